/*
 * Posts a comment on goods through "GoodsCommentSave", sending the goods ID, user ID, comment text
 * and an image URL. results extracts the outermost JSON array from the reply and turns each
 * element's Code and Message into an Xinxi_shangchuan. These are listed on a separate
 * Xinxi_shangchuan returned as the result.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Xinxi_shangchuan;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Xinxi_shangchuan1 extends ChauffeurBaseRequest<Xinxi_shangchuan> {

	/**
	 * The pairs are added as GoodsID, UserID, Content, ImageUrl; the "str" prefixes of the Java
	 * parameter names are not part of the keys.
	 */
	public Xinxi_shangchuan1(String strGoodsID, String strUserID,String strContent,String strImageUrl) {
         paremeters.add(new BasicNameValuePair("GoodsID", strGoodsID));
         paremeters.add(new BasicNameValuePair("UserID", strUserID));
         paremeters.add(new BasicNameValuePair("Content", strContent));
         paremeters.add(new BasicNameValuePair("ImageUrl", strImageUrl));
	}
	@Override
	public String getFunctionName() {
		return "GoodsCommentSave";
	}
	@Override
	public BaseResultEntity<Xinxi_shangchuan> results(String result) {
       List<Xinxi_shangchuan> getResult = new ArrayList<Xinxi_shangchuan>();
       Xinxi_shangchuan rt = new Xinxi_shangchuan();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       // The +1 is needed because substring's end index is exclusive. Without it the closing "]"
       // would be dropped, the JSONArray constructor would throw, and the result would be the
       // empty list.
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Xinxi_shangchuan respResult = new Xinxi_shangchuan();
                respResult.setCode(jsonObj.getString("Code"));
                respResult.setMessage(jsonObj.getString("Message"));
              
                getResult.add(respResult);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Xinxi_shangchuan>());
       }
    return rt;
}
}
