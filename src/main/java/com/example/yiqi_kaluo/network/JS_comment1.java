/*
 * Requests comments with strNo and strSearch under TopicComtentGet, then maps each element of the
 * reply's JSON array to a JS_comment with nine text fields. The array is cut out of the reply text
 * between the first '[' and the last ']'. Parsing stops at the first exception, and an empty list
 * is returned.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.JS_comment;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class JS_comment1 extends ChauffeurBaseRequest<JS_comment>{

	public JS_comment1(String strNo,String strSearch){
		 paremeters.add(new BasicNameValuePair("strNo", strNo));
		 paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	
	@Override
	public String getFunctionName() {
		return "TopicComtentGet";
	}

	@Override
	public BaseResultEntity<JS_comment> results(String json) {
		List<JS_comment> child = new ArrayList<JS_comment>();
		JS_comment roott =new JS_comment();
		try {
			// {"r":[{"ID":"1",...}]} becomes [{"ID":"1",...}]; without a '[' the start index is -1
			// and substring throws.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// An empty array sets neither the message nor the list.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					JS_comment respResult = new JS_comment();
					// Keys are case-sensitive; Photo2, UName and the other seven must appear in
					// every element.
					respResult.setPhoto2(jsonObject.getString("Photo2"));
					respResult.setUName(jsonObject.getString("UName"));
					respResult.setSex(jsonObject.getString("Sex"));
					respResult.setDengjiImage(jsonObject.getString("DengjiImage"));
					respResult.setCommentDate(jsonObject.getString("CommentDate"));
					respResult.setContent(jsonObject.getString("Content"));
					respResult.setUserID(jsonObject.getString("UserID"));
					respResult.setID(jsonObject.getString("ID"));
					respResult.setTopicID(jsonObject.getString("TopicID"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			// Discards partly parsed comments in favour of an empty list.
			e.printStackTrace();
			roott.setRespResult(new ArrayList<JS_comment>());
		}

		return roott;
	}

}
