/*
 * Loads a page of ordinary offers matching strSearch for a user. Each array element becomes a
 * Putongyouhui with photo, type memo, user name, content, address, IntelligenceID and praise flag.
 * results wraps the entries in one holder marked "成功" only when the array is non-empty and every
 * element parsed.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Putongyouhui;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Putong_1youhui extends ChauffeurBaseRequest<Putongyouhui>{

	public Putong_1youhui(String PageIndex,String strSearch,String UserID) {
		// The page key is sent as "PageIndex" with a capital P, unlike the pageIndex key of the
		// topic request.
		this.paremeters.add(new BasicNameValuePair("PageIndex", PageIndex));
		this.paremeters.add(new BasicNameValuePair("strSearch", strSearch));
		this.paremeters.add(new BasicNameValuePair("UserID",UserID));
	}

	@Override
	public String getFunctionName() {
		return "GetGoods_ptYH";
	}

	@Override
	public BaseResultEntity<Putongyouhui> results(String jsonString) {
		List<Putongyouhui> list = new ArrayList<Putongyouhui>();
		Putongyouhui roott =  new Putongyouhui();
		try {
			String yao=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(yao);
				if (array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Putongyouhui entity = new Putongyouhui();
						entity.setPhotoPath(json.getString("PhotoPath"));
						entity.setYHTypeMemo(json.getString("YHTypeMemo"));
						entity.setUserName(json.getString("UserName"));
						entity.setContent(json.getString("Content"));
						entity.setAddress(json.getString("Address"));
						entity.setIntelligenceID(json.getString("IntelligenceID"));
						// The lowercase key isPraise must match the reply exactly. getString
						// throws on a missing key, and the catch then empties the whole result.
						entity.setIsPraise(json.getString("isPraise"));
						list.add(entity);
					}
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Putongyouhui>());
		}
		return roott;
	}
}
