/*
 * Packs profile fields into the inherited parameter list for BasUserSave and reads the reply as
 * Code/Message entries in a Denglu result. The constructor only stores pairs; results later cuts
 * the JSON array out of the reply text and builds one Denglu per element. Any parse exception
 * yields an empty result list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GeRenxinxishangchuan  extends ChauffeurBaseRequest<Denglu>{

	public GeRenxinxishangchuan(String UserName,String Age,String Diqv,String Tel,String Address,String Job,
			String UserID,String Sex,String Photo,String PhotoName,String TakeAddress){
		 // List order follows these add calls, not the parameter order: UserID goes first although
		 // it is the seventh parameter.
		 paremeters.add(new BasicNameValuePair("UserID", UserID));
		 paremeters.add(new BasicNameValuePair("UserName", UserName));
		 paremeters.add(new BasicNameValuePair("Sex", Sex));
		 paremeters.add(new BasicNameValuePair("Age", Age));
		 paremeters.add(new BasicNameValuePair("Tel", Tel));
		 paremeters.add(new BasicNameValuePair("Job", Job));
		 paremeters.add(new BasicNameValuePair("Address", Address));
		 paremeters.add(new BasicNameValuePair("TakeAddress", TakeAddress));
		 paremeters.add(new BasicNameValuePair("Photo", Photo));
		 paremeters.add(new BasicNameValuePair("PhotoName", PhotoName));
		
	}
	
	@Override
	public String getFunctionName() {
		return "BasUserSave";
	}

	@Override
	public BaseResultEntity<Denglu> results(String json) {
		List<Denglu> child = new ArrayList<Denglu>();
		Denglu roott =new Denglu();
		try {
			// Slices from the first '[' to the last ']', so {"r":[{"Code":"1","Message":"a"}]}
			// parses as a one-element array.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// If the array is empty, nothing is set on the result object.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Denglu respResult = new Denglu();
					// Both keys are required; if either is missing, getString throws and the loop
					// stops.
					respResult.setCode(jsonObject.getString("Code"));
					respResult.setMessage(jsonObject.getString("Message"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			// Entries parsed before the failure are dropped and the result becomes an empty list.
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Denglu>());
		}

		return roott;
	}

}
