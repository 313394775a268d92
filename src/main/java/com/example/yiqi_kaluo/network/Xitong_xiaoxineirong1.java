/*
 * Loads system messages through "BasUserMsgGet", sending strNo and strSearch. results slices the
 * reply to its outermost JSON array and builds one Xitong_xiaoxineirong per element from ID,
 * Content2, PostDate and TypeMemo. The list is attached to a separate Xitong_xiaoxineirong that is
 * returned as the result.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Xitong_xiaoxineirong;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Xitong_xiaoxineirong1 extends ChauffeurBaseRequest<Xitong_xiaoxineirong> {

	public Xitong_xiaoxineirong1(String strNo, String strSearch) {
         // The key here is "strNO" with a capital O, unlike the "strNo" key in the bank, card and
         // comment requests. Changing its case changes the pair that is actually sent.
         paremeters.add(new BasicNameValuePair("strNO", strNo));
         paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	@Override
	public String getFunctionName() {
		return "BasUserMsgGet";
	}
	@Override
	public BaseResultEntity<Xitong_xiaoxineirong> results(String result) {
       List<Xitong_xiaoxineirong> getResult = new ArrayList<Xitong_xiaoxineirong>();
       Xitong_xiaoxineirong rt = new Xitong_xiaoxineirong();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Xitong_xiaoxineirong respResult = new Xitong_xiaoxineirong();
                respResult.setID(jsonObj.getString("ID"));
                respResult.setContent2(jsonObj.getString("Content2"));
                // PostDate is read as a plain string with getString, so no date parsing happens
                // here and the text is kept exactly as the reply gives it.
                respResult.setPostDate(jsonObj.getString("PostDate"));
                respResult.setTypeMemo(jsonObj.getString("TypeMemo"));
                
                getResult.add(respResult);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Xitong_xiaoxineirong>());
       }
    return rt;
}
}
