/*
 * Fetches the forum posts a user has published, using the remote function name
 * "KyhUserTopicMyGet". It turns the returned JSON array into Luntantiezi rows with fourteen string
 * fields each. The rows are gathered in the result list of a separate Luntantiezi holder, marked
 * "成功" only when the loop finished.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Luntantiezi;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * zonghejiaoyiguanli-fabudetiezi,发布的帖子
 */
public class ZJfabudetiezi1 extends ChauffeurBaseRequest<Luntantiezi>{

	public ZJfabudetiezi1(String UserID,String PageIndex) {
		// The user ID is sent under the key "strNo" and the page index under "strSearch". The
		// server sees only these key names, not the parameter names.
		paremeters.add(new BasicNameValuePair("strNo", UserID));
		paremeters.add(new BasicNameValuePair("strSearch", PageIndex));
	}

	@Override
	public String getFunctionName() {
		return "KyhUserTopicMyGet";
	}
	@Override
	public BaseResultEntity<Luntantiezi> results(String json) {
		List<Luntantiezi>list = new ArrayList<Luntantiezi>();
		Luntantiezi luntantiezi = new Luntantiezi();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				// An empty array, or a first element that is the string "{}", returns the holder
				// without message or result.
				if ((jsonArray.get(0)).equals("{}")) {
					return luntantiezi;
				}
			} else {
				return luntantiezi;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Luntantiezi luntantiezis = new Luntantiezi();
				luntantiezis.setUserName(jsonObject.getString("UserName"));
				luntantiezis.setPushDate(jsonObject.getString("PushDate"));
				luntantiezis.setTitle(jsonObject.getString("Title"));
				luntantiezis.setContent(jsonObject.getString("Content"));
				luntantiezis.setUpvote(jsonObject.getString("Upvote"));
				luntantiezis.setCommentInt(jsonObject.getString("CommentInt"));
				luntantiezis.setSex(jsonObject.getString("Sex"));
				luntantiezis.setTopicID(jsonObject.getString("TopicID"));
				luntantiezis.setPhoto(jsonObject.getString("Photo"));
				luntantiezis.setDengjiImage(jsonObject.getString("DengjiImage"));
				luntantiezis.setImageUrl(jsonObject.getString("ImageUrl"));
				// isPraise and isCollect are read from lowercase keys. Every one of the fourteen
				// keys must be present, or getString throws and the result list is emptied.
				luntantiezis.setIsPraise(jsonObject.getString("isPraise"));
				luntantiezis.setIsCollect(jsonObject.getString("isCollect"));
				luntantiezis.setUserTopicImg(jsonObject.getString("UserTopicImg"));
				list.add(luntantiezis);
			}
			luntantiezi.setRespMessage("成功");
			luntantiezi.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			luntantiezi.setRespResult(new ArrayList<Luntantiezi>());
		}
		return luntantiezi;
	}

}
