/*
 * Sends a UserID under UserScoreXiaoHaoGet and reads a JSON object reply, unlike the array-slicing
 * used by the sibling requests. It takes the server's respMessage, then maps each element of
 * respResult0 to a JiFen_xiaohao with four text fields. On a non-empty array the message is
 * overwritten with the success text. Any exception yields an empty list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.JiFen_xiaohao;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class JiFen_xiaohao1 extends ChauffeurBaseRequest<JiFen_xiaohao>{

	public JiFen_xiaohao1(String UserID){
		 paremeters.add(new BasicNameValuePair("UserID", UserID));
		
	}
	
	@Override
	public String getFunctionName() {
		return "UserScoreXiaoHaoGet";
	}

	@Override
	public BaseResultEntity<JiFen_xiaohao> results(String json) {
		List<JiFen_xiaohao> child = new ArrayList<JiFen_xiaohao>();
		JiFen_xiaohao roott =new JiFen_xiaohao();
		try {
			// Slices from the first '{' to the last '}', so a wrapper such as
			// x{"respMessage":"m","respResult0":[]}y parses as the inner object.
			String jsonText = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
			JSONObject object = new JSONObject(jsonText);
			// Stored first, so the server message survives when respResult0 is empty and the block
			// below is skipped.
			roott.setRespMessage(object.getString("respMessage"));
			// getJSONArray throws if respResult0 is absent or not an array, which routes to the
			// catch.
			JSONArray jsonArray =object.getJSONArray("respResult0");
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					JiFen_xiaohao respResult = new JiFen_xiaohao();
					respResult.setConvertID(jsonObject.getString("ConvertID"));
					respResult.setConvertTote(jsonObject.getString("ConvertTote"));
					respResult.setMotif(jsonObject.getString("Motif"));
					respResult.setConvertTime(jsonObject.getString("ConvertTime"));
					child.add(respResult);
				}
				// Replaces the server message read above.
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			// respMessage keeps whatever was read before the failure.
			e.printStackTrace();
			roott.setRespResult(new ArrayList<JiFen_xiaohao>());
		}

		return roott;
	}

}
