/*
 * Fetches bank card choices filtered by strNo and strSearch and turns them into KaZhong entries,
 * each holding a CardID and CardDesc. Unlike the array-slicing parsers beside it, results parses a
 * whole JSON object, reads its respResult0 array and wraps the entries in one KaZhong holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.KaZhong;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class KaZhong1 extends ChauffeurBaseRequest<KaZhong> {

	public KaZhong1(String strNo, String strSearch) {
		this.paremeters.add(new BasicNameValuePair("strNo", strNo));
		this.paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	@Override
	public String getFunctionName() {
		return "KsyBankCardsGet";
	}

	@Override
	public BaseResultEntity<KaZhong> results(String jsonString) {
		List<KaZhong> list = new ArrayList<KaZhong>();
		KaZhong roott = new KaZhong();
		try {
			// This parser slices from the first '{' to the last '}' and reads the array under
			// respResult0. A missing key throws and gives an empty respResult.
			//截取{}中间的字符串 并新赋值
			String jietwo = jsonString.substring(jsonString.indexOf("{"), jsonString.lastIndexOf("}")+1);
			//解析jsonString
			JSONObject jsonObject = new JSONObject(jietwo);
			//查找json中的key值
			JSONArray array = jsonObject.getJSONArray("respResult0");
			//判断
			if(array.length()>0&&!array.get(0).equals("{}")){
			for(int i=0; i<array.length();i++){
				JSONObject json = array.getJSONObject(i);
				KaZhong entity = new KaZhong();
				entity.setCardID(json.getString("CardID"));
				entity.setCardDesc(json.getString("CardDesc"));
				list.add(entity);
				}
			// Setting "成功" lets NewSender pass the holder to onReceived. Every other path leaves
			// respMessage unset.
			roott.setRespMessage("成功");
			roott.setRespResult(list);
				return roott;
			}
		} catch (Exception e) {
				e.printStackTrace();
				roott.setRespResult(new ArrayList<KaZhong>());
		}
		// Reached when respResult0 is empty or parsing failed. After a failure respResult is an
		// empty list; otherwise it is never set.
		return roott;
		
		
	}

}
