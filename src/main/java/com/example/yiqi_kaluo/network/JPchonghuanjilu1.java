/*
 * Requests records with strNo and strSearch under ConvertRecordGet, and maps each element of the
 * reply's JSON array to a JPchonghuanjilu carrying ten text fields. results slices out the array
 * text, parses it, and fills the success message and list only when there are entries. Any
 * exception leaves an empty list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.JPchonghuanjilu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class JPchonghuanjilu1 extends ChauffeurBaseRequest<JPchonghuanjilu>{

	public JPchonghuanjilu1(String strNo,String strSearch){
		 paremeters.add(new BasicNameValuePair("strNo", strNo));
		 paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	
	@Override
	public String getFunctionName() {
		return "ConvertRecordGet";
	}

	@Override
	public BaseResultEntity<JPchonghuanjilu> results(String json) {
		List<JPchonghuanjilu> child = new ArrayList<JPchonghuanjilu>();
		JPchonghuanjilu roott =new JPchonghuanjilu();
		try {
			// For {"d":[{...}]} only [{...}] is parsed; with no '[' substring throws and the catch
			// handles it.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// Skipped for an empty array or a first element equal to the string "{}", so no
			// message or list is set.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					JPchonghuanjilu respResult = new JPchonghuanjilu();
					// All ten keys must exist in each element; one missing key throws and discards
					// every record parsed so far.
					respResult.setUserID(jsonObject.getString("UserID"));
					respResult.setScoreMallID(jsonObject.getString("ScoreMallID"));
					respResult.setMallImg(jsonObject.getString("MallImg"));
					respResult.setMotif(jsonObject.getString("Motif"));
					respResult.setTitle(jsonObject.getString("Title"));
					respResult.setAddress(jsonObject.getString("Address"));
					respResult.setGetScore(jsonObject.getString("GetScore"));
					respResult.setTote(jsonObject.getString("Tote"));
					respResult.setLogistics(jsonObject.getString("Logistics"));
					respResult.setState(jsonObject.getString("State"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			// The result becomes an empty list, and respMessage stays unset.
			e.printStackTrace();
			roott.setRespResult(new ArrayList<JPchonghuanjilu>());
		}

		return roott;
	}

}
