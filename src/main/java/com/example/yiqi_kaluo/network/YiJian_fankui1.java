/*
 * Sends a feedback entry, UserID and Content, under the remote function name "ObiectSave". It
 * reads the reply as Code/Message pairs, each wrapped in its own Denglu inside the result list of
 * a separate Denglu holder.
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
 * yijian-fankui 意见-反馈
 */
public class YiJian_fankui1 extends ChauffeurBaseRequest<Denglu>{

	public YiJian_fankui1(String userID,String content) {
		paremeters.add(new BasicNameValuePair("UserID", userID));
		paremeters.add(new BasicNameValuePair("Content", content));
	}

	@Override
	public String getFunctionName() {
		return "ObiectSave";
	}
	@Override
	public BaseResultEntity<Denglu> results(String json) {
		List<Denglu>list = new ArrayList<Denglu>();
		Denglu denglu = new Denglu();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				// An empty array or a first element that is the string "{}" returns the holder
				// with nothing set. Any other element lacking Code or Message throws in the loop,
				// and the holder ends with an empty result list.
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
