/*
 * Sends one phone number pair under SendAuthCode and reads the reply as Code/Message entries. Any
 * parsing exception yields an empty result list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Huoqvyzm;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Huoqvyzm1 extends ChauffeurBaseRequest<Huoqvyzm>{

	public Huoqvyzm1(String telNo){
		 paremeters.add(new BasicNameValuePair("telNo", telNo));
		
	}
	
	@Override
	public String getFunctionName() {
		return "SendAuthCode";
	}

	@Override
	public BaseResultEntity<Huoqvyzm> results(String json) {
		List<Huoqvyzm> child = new ArrayList<Huoqvyzm>();
		Huoqvyzm roott =new Huoqvyzm();
		try {
			// Isolates the array between the first '[' and the last ']'; a reply without brackets
			// throws here.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// An empty array leaves the returned object without a message or list.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Huoqvyzm respResult = new Huoqvyzm();
					// A missing Code or Message throws and discards the whole list.
					respResult.setCode(jsonObject.getString("Code"));
					respResult.setMessage(jsonObject.getString("Message"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Huoqvyzm>());
		}

		return roott;
	}

}
