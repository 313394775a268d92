/*
 * Sends ID and UserID under BasUserCardDel and reads the reply as Code/Message entries in a Denglu
 * result. Any parse exception gives an empty list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class JieChu_bangdingyinhangka1  extends ChauffeurBaseRequest<Denglu>{

	public JieChu_bangdingyinhangka1(String ID,String UserID){
		 // ID is added before UserID, following the parameter order.
		 paremeters.add(new BasicNameValuePair("ID", ID));
		 paremeters.add(new BasicNameValuePair("UserID", UserID));
		
	}
	
	@Override
	public String getFunctionName() {
		return "BasUserCardDel";
	}

	@Override
	public BaseResultEntity<Denglu> results(String json) {
		List<Denglu> child = new ArrayList<Denglu>();
		Denglu roott =new Denglu();
		try {
			// Cuts out the array between the first '[' and the last ']';
			// [{"Code":"1","Message":"m"}] yields one entry.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// An empty array returns the object with no message or list set.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Denglu respResult = new Denglu();
					respResult.setCode(jsonObject.getString("Code"));
					respResult.setMessage(jsonObject.getString("Message"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			// Entries read before the failure are dropped, and respResult is set to an empty list.
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Denglu>());
		}

		return roott;
	}

}
