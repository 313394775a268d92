/*
 * Sends four account fields (UserID, AAccount, ATrueName, APassword) as name/value pairs under
 * BasUserAlipayAdd and reads the reply as Code/Message entries. results isolates the JSON array in
 * the reply, maps each element, and on any exception returns an empty list instead.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Er_zengjiazhifubaozhanghao;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Er_1zengjiazhifubaozhanghaohemima extends ChauffeurBaseRequest<Er_zengjiazhifubaozhanghao>{

	public Er_1zengjiazhifubaozhanghaohemima(String UserID,String AAccount,String ATrueName,String APassword){
		 paremeters.add(new BasicNameValuePair("UserID", UserID));
		 paremeters.add(new BasicNameValuePair("AAccount", AAccount));
		 paremeters.add(new BasicNameValuePair("ATrueName", ATrueName));
		 paremeters.add(new BasicNameValuePair("APassword", APassword));
	}

	
	@Override
	public String getFunctionName() {
		return "BasUserAlipayAdd";
	}

	@Override
	public BaseResultEntity<Er_zengjiazhifubaozhanghao> results(String json) {
		List<Er_zengjiazhifubaozhanghao> child = new ArrayList<Er_zengjiazhifubaozhanghao>();
		Er_zengjiazhifubaozhanghao roott =new Er_zengjiazhifubaozhanghao();
		try {
			// For a reply like x[{"Code":"1","Message":"m"}]y, only the bracketed array is parsed;
			// a reply without brackets makes substring throw.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// On an empty array the result is returned with neither the success message nor a list
			// set.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Er_zengjiazhifubaozhanghao respResult = new Er_zengjiazhifubaozhanghao();
					// A missing Code or Message key throws, and the whole result falls back to an
					// empty list.
					respResult.setCode(jsonObject.getString("Code"));
					respResult.setMessage(jsonObject.getString("Message"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Er_zengjiazhifubaozhanghao>());
		}

		return roott;
	}

}
