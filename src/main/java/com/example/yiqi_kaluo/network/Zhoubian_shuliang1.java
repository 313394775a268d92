/*
 * Sends a distance, a search text and a longitude/latitude pair under the remote function name
 * "ZhouBianGoodsCountGet". It reads each returned array element's GoodsCoun value into a
 * Zhoubian_shuliang row, collected in the result list of a separate Zhoubian_shuliang holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Zhoubian_shuliang;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * zhoubian_shuliang获取商品数量
 */
public class Zhoubian_shuliang1 extends ChauffeurBaseRequest<Zhoubian_shuliang>{

	public Zhoubian_shuliang1(String distance, String strSearch,String strLng,String strLat) {
		paremeters.add(new BasicNameValuePair("distance", distance));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
		paremeters.add(new BasicNameValuePair("strLng", strLng));
		paremeters.add(new BasicNameValuePair("strLat", strLat));
	}

	@Override
	public String getFunctionName() {
		return "ZhouBianGoodsCountGet";
	}
	@Override
	public BaseResultEntity<Zhoubian_shuliang> results(String json) {
		List<Zhoubian_shuliang>list = new ArrayList<Zhoubian_shuliang>();
		Zhoubian_shuliang zhoubian_shuliang = new Zhoubian_shuliang();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				// An empty array or a first element that is the string "{}" returns the holder
				// with no message and no result.
				if ((jsonArray.get(0)).equals("{}")) {
					return zhoubian_shuliang;
				}
			} else {
				return zhoubian_shuliang;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Zhoubian_shuliang zhoubian_shuliangs = new Zhoubian_shuliang();
				// The value is read under the exact key "GoodsCoun" and stays a string. When
				// parsing fails, callers receive an empty result list, not a zero count.
				zhoubian_shuliangs.setGoodsCoun(jsonObject.getString("GoodsCoun"));
				list.add(zhoubian_shuliangs);
			}
			zhoubian_shuliang.setRespMessage("成功");
			zhoubian_shuliang.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			zhoubian_shuliang.setRespResult(new ArrayList<Zhoubian_shuliang>());
		}
		return zhoubian_shuliang;
	}

}
