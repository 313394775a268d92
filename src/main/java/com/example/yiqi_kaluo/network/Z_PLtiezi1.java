/*
 * Posts a reply to a forum topic comment under the remote function name "TopicSonCommentSave". It
 * reads back the server's Code/Message pairs, each as its own Denglu in the result list of a
 * Denglu holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * zonghejiaoyiguanli-pingltiezi,评论帖子
 * 参数: ID,TopicID,UserID,ReturnID,Content
 */
public class Z_PLtiezi1 extends ChauffeurBaseRequest<Denglu>{

	public Z_PLtiezi1( String id,String topic,String userId, String returnid,String content) {
		paremeters.add(new BasicNameValuePair("ID", id));
		paremeters.add(new BasicNameValuePair("TopicID", topic));
		paremeters.add(new BasicNameValuePair("UserID", userId));
		paremeters.add(new BasicNameValuePair("ReturnID", returnid));
		paremeters.add(new BasicNameValuePair("Content", content));
	}

	@Override
	public String getFunctionName() {
		return "TopicSonCommentSave";
	}
	@Override
	public BaseResultEntity<Denglu> results(String json) {
		List<Denglu>list = new ArrayList<Denglu>();
		Denglu denglu = new Denglu();
		try {
			// Example: the reply "ok[{"Code":"1","Message":"saved"}]" is cut to its bracketed part
			// and parsed as one element. That yields a single Denglu with Code "1". A reply
			// without "[" makes substring throw and leaves an empty result list.
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				// Only the string "{}" as first element, or an empty array, triggers this early
				// return with nothing set on the holder.
				if ((jsonArray.get(0)).equals("{}")) {
					return denglu;
				}
			} else {
				return denglu;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Denglu dengluf = new Denglu();
				dengluf.setCode(jsonObject.getString("Code"));
				dengluf.setMessage(jsonObject.getString("Message"));
				list.add(dengluf);
			}
			denglu.setRespMessage("成功");
			denglu.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			denglu.setRespResult(new ArrayList<Denglu>());
		}
		return denglu;
	}

}
