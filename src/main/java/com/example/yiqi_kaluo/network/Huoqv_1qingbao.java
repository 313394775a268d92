/*
 * Queries with strNo, strSearch and UserID, then maps each element of the reply's JSON array to a
 * Huoqv_qingbao with fourteen text fields. results takes the substring between the first '[' and
 * the last ']', parses it, and sets the success message and list only when the array has entries.
 * Any exception, including a missing key in any element, replaces the result with an empty list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Huoqv_qingbao;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Huoqv_1qingbao  extends ChauffeurBaseRequest<Huoqv_qingbao> {
	
	public Huoqv_1qingbao(String strNo,String strSearch,String UserID){
		 paremeters.add(new BasicNameValuePair("strNo", strNo));
		 paremeters.add(new BasicNameValuePair("strSearch", strSearch));
		 paremeters.add(new BasicNameValuePair("UserID", UserID)); 
	}
	
	@Override
	public String getFunctionName() {
		return "MyIntelligenceGet";
	}

	@Override
	public BaseResultEntity<Huoqv_qingbao> results(String json) {
		List<Huoqv_qingbao> child = new ArrayList<Huoqv_qingbao>();
		Huoqv_qingbao roott =new Huoqv_qingbao();
		try {
			// For {"x":[{...},{...}]} this yields the two-element array; without a '[' the call
			// throws and the catch handles it.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// The block is skipped for an empty array or one whose first element is the string
			// "{}", leaving the result unset.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Huoqv_qingbao respResult = new Huoqv_qingbao();
					// Every one of the fourteen keys must be present in every element, or
					// getString throws and the whole list is discarded.
					respResult.setAddress(jsonObject.getString("Address"));
					respResult.setPhotoPath(jsonObject.getString("PhotoPath"));
					respResult.setDatBeg(jsonObject.getString("DatBeg"));
				    respResult.setDatEnd(jsonObject.getString("DatEnd"));
					respResult.setIntelligenceID(jsonObject.getString("IntelligenceID"));
					respResult.setUserID(jsonObject.getString("UserID"));
					respResult.setContent(jsonObject.getString("Content"));
					respResult.setBrandName(jsonObject.getString("BrandName"));
					respResult.setTel(jsonObject.getString("Tel"));
					respResult.setCreateDate(jsonObject.getString("CreateDate"));
					respResult.setMemo(jsonObject.getString("Memo"));
					// The key is lowercase "isPraise", while the setter is setIsPraise; JSON keys
					// are case-sensitive, so the reply must use this spelling.
					respResult.setIsPraise(jsonObject.getString("isPraise"));
					respResult.setUserName(jsonObject.getString("UserName"));
					respResult.setYHTypeMemo(jsonObject.getString("YHTypeMemo"));
				    child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Huoqv_qingbao>());
		}
		
		return roott;
	}

	
}
