/*
 * Sends a collect-topic call named "TopicCollect" with the user and topic IDs, then reads the
 * reply's JSON array into Denglu objects holding Code and Message. The returned Denglu is only a
 * container. Its list is set after the loop, so callers see the elements only if every one parses.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

//收藏帖子的方法
public class ShouCangtiezi extends ChauffeurBaseRequest<Denglu> {
	public ShouCangtiezi(String UserID, String TopicID) {
        paremeters.add(new BasicNameValuePair("UserID", UserID));
        paremeters.add(new BasicNameValuePair("TopicID", TopicID));
	}
	@Override
	public String getFunctionName() {
		return "TopicCollect";
	}
	@Override
	public BaseResultEntity<Denglu> results(String result) {
       List<Denglu> getResult = new ArrayList<Denglu>();
       Denglu rt = new Denglu();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       // An empty array skips the loop, so the container gets neither a message nor a list here.
       // Callers must handle that case as well as the empty list from the catch.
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
