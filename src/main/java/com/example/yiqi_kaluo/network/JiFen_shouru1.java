/*
 * Sends a UserID under UserScoreShouRuGet and turns each element of the reply's JSON array into a
 * JiFen_shouru with Score, CreateDate, ScoreType and ID. A missing key or malformed reply is
 * caught and gives an empty list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.JiFen_shouru;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class JiFen_shouru1 extends ChauffeurBaseRequest<JiFen_shouru>{

	public JiFen_shouru1(String UserID){
		 paremeters.add(new BasicNameValuePair("UserID", UserID));
		
	}
	
	@Override
	public String getFunctionName() {
		return "UserScoreShouRuGet";
	}

	@Override
	public BaseResultEntity<JiFen_shouru> results(String json) {
		List<JiFen_shouru> child = new ArrayList<JiFen_shouru>();
		JiFen_shouru roott =new JiFen_shouru();
		try {
			// Only the span from the first '[' to the last ']' is parsed; a reply with no array
			// makes substring throw.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// For an empty array, the result object comes back with no message or list set.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					JiFen_shouru respResult = new JiFen_shouru();
					// All four values are read as text; any absent key throws and empties the
					// result.
					respResult.setScore(jsonObject.getString("Score"));
					respResult.setCreateDate(jsonObject.getString("CreateDate"));
					respResult.setScoreType(jsonObject.getString("ScoreType"));
					respResult.setID(jsonObject.getString("ID"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<JiFen_shouru>());
		}

		return roott;
	}

}
