/*
 * Fetches offer details for strNO, filtered by strSearch and UserID, and maps each array element
 * to a Putongyouhui_xiangqing. Its twelve string fields cover address, photo, begin and end dates,
 * phone, brand and poster. The entries are returned inside one holder whose respMessage is "成功"
 * only when the array is non-empty and every element parsed.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Putongyouhui_xiangqing;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Putongyouhui_1xiangqing extends ChauffeurBaseRequest<Putongyouhui_xiangqing>{

	public Putongyouhui_1xiangqing(String strNO,String strSearch,String UserID) {
		// The key is spelled strNO with a capital O, unlike the strNo key used by the card and
		// channel requests.
		this.paremeters.add(new BasicNameValuePair("strNO", strNO));
		this.paremeters.add(new BasicNameValuePair("strSearch", strSearch));
		this.paremeters.add(new BasicNameValuePair("UserID",UserID));
	}

	@Override
	public String getFunctionName() {
		return "MyIntelligenceGet";
	}

	@Override
	public BaseResultEntity<Putongyouhui_xiangqing> results(String jsonString) {
		List<Putongyouhui_xiangqing> list = new ArrayList<Putongyouhui_xiangqing>();
		Putongyouhui_xiangqing roott =  new Putongyouhui_xiangqing();
		try {
			String yao=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(yao);
				if (array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Putongyouhui_xiangqing entity = new Putongyouhui_xiangqing();
						entity.setIntelligenceID(json.getString("IntelligenceID"));
						entity.setAddress(json.getString("Address"));
						entity.setPhotoPath(json.getString("PhotoPath"));
						// DatBeg, DatEnd and CreateDate stay as the raw strings from the reply; no
						// date parsing happens here.
						entity.setDatBeg(json.getString("DatBeg"));
						entity.setDatEnd(json.getString("DatEnd"));
						entity.setUserID(json.getString("UserID"));
						entity.setContent(json.getString("Content"));
						entity.setBrandName(json.getString("BrandName"));
						entity.setTel(json.getString("Tel"));
						entity.setCreateDate(json.getString("CreateDate"));
						entity.setYHTypeMemo(json.getString("YHTypeMemo"));
						entity.setUserName(json.getString("UserName"));
						list.add(entity);
					}
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			// A failure on any element discards the entries already added. The holder then has an
			// empty respResult and no respMessage.
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Putongyouhui_xiangqing>());
		}
		return roott;
	}

}
