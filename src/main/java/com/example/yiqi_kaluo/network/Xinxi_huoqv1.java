/*
 * Fetches comments for goods through "GoodsCommentGet", sending strNo and strSearch as pairs of
 * the same names. results slices the reply to its outermost JSON array and copies each element's
 * Photo2, UserName, Content and GroupDesc into an Xinxi_huoqv. These are gathered on a separate
 * Xinxi_huoqv that is returned as the result container.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Xinxi_huoqv;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Xinxi_huoqv1 extends ChauffeurBaseRequest<Xinxi_huoqv> {

	/**
	 * Both values are added unchanged, each under its own parameter name.
	 */
	public Xinxi_huoqv1(String strNo, String strSearch) {
         paremeters.add(new BasicNameValuePair("strNo", strNo));
         paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	@Override
	public String getFunctionName() {
		return "GoodsCommentGet";
	}
	@Override
	public BaseResultEntity<Xinxi_huoqv> results(String result) {
       List<Xinxi_huoqv> getResult = new ArrayList<Xinxi_huoqv>();
       Xinxi_huoqv rt = new Xinxi_huoqv();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Xinxi_huoqv respResult = new Xinxi_huoqv();
                 // Each element must carry all four keys. One missing key makes getString throw,
                 // which discards the entries built so far and leaves the empty list from the
                 // catch.
                 respResult.setPhoto2(jsonObj.getString("Photo2"));
                 respResult.setUserName(jsonObj.getString("UserName"));
                 respResult.setContent(jsonObj.getString("Content"));
                 respResult.setGroupDesc(jsonObj.getString("GroupDesc"));
               
                getResult.add(respResult);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Xinxi_huoqv>());
       }
    return rt;
}
}
