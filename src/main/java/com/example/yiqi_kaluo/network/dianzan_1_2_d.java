/*
 * Sends a like for a goods item, with the goods ID and user ID, under the remote function name
 * "GoodsPraise". It reads the reply array into dianzan_1_2 rows of Code and Message, gathered in
 * the result list of a separate dianzan_1_2 holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.dianzan_1_2;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * dianzan_1-2-d,点赞
 */
public class dianzan_1_2_d extends ChauffeurBaseRequest<dianzan_1_2>{

	public dianzan_1_2_d(String goodID,String userID) {
		// The goodID argument travels under the key "GoodsID".
		paremeters.add(new BasicNameValuePair("GoodsID", goodID));
		paremeters.add(new BasicNameValuePair("UserID", userID));
	}

	@Override
	public String getFunctionName() {
		return "GoodsPraise";
	}
	@Override
	public BaseResultEntity<dianzan_1_2> results(String json) {
		List<dianzan_1_2>list = new ArrayList<dianzan_1_2>();
		// The local variable shares the class's simple name. Where the name appears as an
		// expression in this method it means this variable, while type positions such as the
		// loop's new dianzan_1_2() still resolve to the class.
		dianzan_1_2 dianzan_1_2 = new dianzan_1_2();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				// An empty array or a first element that is the string "{}" returns this holder
				// with nothing set.
				if ((jsonArray.get(0)).equals("{}")) {
					return dianzan_1_2;
				}
			} else {
				return dianzan_1_2;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				dianzan_1_2 dianzan_1_2s = new dianzan_1_2();
				dianzan_1_2s.setCode(jsonObject.getString("Code"));
				dianzan_1_2s.setMessage(jsonObject.getString("Message"));
				list.add(dianzan_1_2s);
			}
			dianzan_1_2.setRespMessage("成功");
			dianzan_1_2.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			dianzan_1_2.setRespResult(new ArrayList<dianzan_1_2>());
		}
		return dianzan_1_2;
	}

}
