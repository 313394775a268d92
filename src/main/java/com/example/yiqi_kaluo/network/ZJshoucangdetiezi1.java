/*
 * Fetches the forum posts a user has collected, via the remote function name
 * "KyhUserTopicCollectGet". Each array element becomes a Luntantiezi filled with fifteen string
 * fields, collected in the result list of a separate Luntantiezi holder. Compared with
 * ZJfabudetiezi1, rows here also carry TopicImgage and CollectID but not UserTopicImg.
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
 * zonghejiaoyiguanli_shoucangdetiezi,收藏的帖子
 */
public class ZJshoucangdetiezi1 extends ChauffeurBaseRequest<Luntantiezi>{

	public ZJshoucangdetiezi1(String UserID,String strSearch) {
		// The user ID goes out under the key "strNo"; strSearch is passed through as given.
		paremeters.add(new BasicNameValuePair("strNo", UserID));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}

	@Override
	public String getFunctionName() {
		return "KyhUserTopicCollectGet";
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
				// Returns the bare holder, with no message or result, for an empty array or a
				// first element that is the string "{}".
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
				// Read under the exact key "TopicImgage". If that key is absent from any element,
				// the lookup throws and the catch replaces the whole list with an empty one.
				luntantiezis.setTopicImgage(jsonObject.getString("TopicImgage"));
				luntantiezis.setCollectID(jsonObject.getString("CollectID"));
				luntantiezis.setIsPraise(jsonObject.getString("isPraise"));
				luntantiezis.setIsCollect(jsonObject.getString("isCollect"));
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
