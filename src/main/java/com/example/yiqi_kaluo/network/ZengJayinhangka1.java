/*
 * Saves a bank card record for a user under the remote function name "BasUserCardSave". The
 * constructor queues ten name-value pairs, and results reads the reply array into ZengJayinhangka
 * rows holding Code and Message. These rows go into the result list of a separate ZengJayinhangka
 * holder, marked "成功" only when every element parsed.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.ZengJayinhangka;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * zengjayinhangka-caozuo，银行卡操作
 */
public class ZengJayinhangka1 extends ChauffeurBaseRequest<ZengJayinhangka>{

	// BankName is accepted but not sent
	public ZengJayinhangka1(String BankName,String CardNo,String UserName,String Dignity,String Tel,String CardScore,String ID,String CardID,String UserID,String BankID,String BankCardType) {
		// Pairs are sent in this order, which differs from the constructor's argument order.
		// UserID and CardID come first, followed by the card details, ID, BankID and BankCardType.
		paremeters.add(new BasicNameValuePair("UserID", UserID));  
		paremeters.add(new BasicNameValuePair("CardID", CardID));
		paremeters.add(new BasicNameValuePair("CardNo", CardNo));
		paremeters.add(new BasicNameValuePair("UserName", UserName));
		paremeters.add(new BasicNameValuePair("Dignity", Dignity));
		paremeters.add(new BasicNameValuePair("Tel", Tel));
		paremeters.add(new BasicNameValuePair("CardScore", CardScore));
		paremeters.add(new BasicNameValuePair("ID", ID));
		paremeters.add(new BasicNameValuePair("BankID", BankID));
		paremeters.add(new BasicNameValuePair("BankCardType", BankCardType));
	}

	@Override
	public String getFunctionName() {
		return "BasUserCardSave";
	}
	@Override
	public BaseResultEntity<ZengJayinhangka> results(String json) {
		List<ZengJayinhangka>list = new ArrayList<ZengJayinhangka>();
		ZengJayinhangka zengJayinhangka = new ZengJayinhangka();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				if ((jsonArray.get(0)).equals("{}")) {
					return zengJayinhangka;
				}
			} else {
				return zengJayinhangka;
			}
			// Any element missing Code or Message throws JSONException. The catch then sets an
			// empty result list and leaves the message unset.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ZengJayinhangka zengJayinhangkas = new ZengJayinhangka();
				zengJayinhangkas.setCode(jsonObject.getString("Code"));
				zengJayinhangkas.setMessage(jsonObject.getString("Message"));
				list.add(zengJayinhangkas);
			}
			zengJayinhangka.setRespMessage("成功");
			zengJayinhangka.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			zengJayinhangka.setRespResult(new ArrayList<ZengJayinhangka>());
		}
		return zengJayinhangka;
	}

}
