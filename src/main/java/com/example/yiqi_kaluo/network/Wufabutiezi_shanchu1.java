/*
 * Deletes one of the user's topics via "KyhTopicMyDel", sending TopicID before UserID, the reverse
 * of the order ShouCangtiezi uses. The reply's outermost JSON array is mapped element by element
 * into Denglu objects with Code and Message. Those are attached to a separate Denglu that is
 * returned as the result.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Wufabutiezi_shanchu1 extends ChauffeurBaseRequest<Denglu> {
	public Wufabutiezi_shanchu1(String TopicID, String UserID) {
        paremeters.add(new BasicNameValuePair("TopicID", TopicID));
        paremeters.add(new BasicNameValuePair("UserID", UserID));
	}
	@Override
	public String getFunctionName() {
		return "KyhTopicMyDel";
	}
	@Override
	public BaseResultEntity<Denglu> results(String result) {
       List<Denglu> getResult = new ArrayList<Denglu>();
       Denglu rt = new Denglu();
	try {
       // For a reply of {"d":[{"Code":"x","Message":"y"}]}, the slice keeps only the bracketed
       // part. That gives a one-element array and one Denglu in the list.
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Denglu zhucesss = new Denglu();   //一个实体类
               
                zhucesss.setCode(jsonObj.getString("Code"));
                zhucesss.setMessage(jsonObj.getString("Message"));  
               getResult.add(zhucesss);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Denglu>());
       }
    return rt;
}
}
