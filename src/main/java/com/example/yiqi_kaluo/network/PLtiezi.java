/*
 * Posts a comment on a topic by sending TopicID, UserID and Content. The server's Code and Message
 * pairs are read into Denglu entries, which are wrapped in one Denglu holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PLtiezi extends ChauffeurBaseRequest<Denglu>{

	public PLtiezi(String TopicID,String UserID,String Content) {
		this.paremeters.add(new BasicNameValuePair("TopicID",TopicID));
		this.paremeters.add(new BasicNameValuePair("UserID",UserID));
		this.paremeters.add(new BasicNameValuePair("Content",Content));
	}

	@Override
	public String getFunctionName() {
		return "TopicCommentSave";
	}

	@Override
	public BaseResultEntity<Denglu> results(String jsonString) {
		List<Denglu> list = new ArrayList<Denglu>();
		Denglu roott =  new Denglu();
		try {
			// Everything outside the first '[' and the last ']' is discarded before parsing. A
			// reply without a '[' throws and ends in the catch.
			String yao=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(yao);
				if (array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Denglu entity = new Denglu();
						entity.setCode(json.getString("Code"));
						entity.setMessage(json.getString("Message"));
						list.add(entity);
					}
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Denglu>());
		}
		// An empty reply array leaves both respMessage and respResult unset on the returned
		// holder.
		return roott;
	}


}
