/*
 * Fetches a page of discount offers. The constructor sends seven string values (distance, page
 * index, search text, longitude, latitude, user ID and sort order) under the remote function name
 * "GoodsGet_OrderBy". results maps each element of the returned JSON array to a Youhuixinxi with
 * nine string fields. It collects them into the result list of a separate Youhuixinxi holder,
 * marked "成功" when all parsed.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Youhuixinxi;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * youhuixinxi-huo qv,获取优惠信息
 */
public class Youhuixinxi1 extends ChauffeurBaseRequest<Youhuixinxi>{

	public Youhuixinxi1(String distance,String PageIndex,String strSearch,String strLng,String strLat,String UserID,String strOrderBy) {
		paremeters.add(new BasicNameValuePair("distance", distance));
		paremeters.add(new BasicNameValuePair("PageIndex", PageIndex));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
		paremeters.add(new BasicNameValuePair("strLng", strLng));
		paremeters.add(new BasicNameValuePair("strLat", strLat));
		paremeters.add(new BasicNameValuePair("UserID", UserID));
		paremeters.add(new BasicNameValuePair("strOrderBy", strOrderBy));
	}

	@Override
	public String getFunctionName() {
		return "GoodsGet_OrderBy";
	}
	@Override
	public BaseResultEntity<Youhuixinxi> results(String json) {
		List<Youhuixinxi>list = new ArrayList<Youhuixinxi>();
		Youhuixinxi youhuixinxi = new Youhuixinxi();
		try {
			// Only the outermost bracketed span is parsed, so text before "[" or after "]" is
			// discarded. With no "[" in the reply, indexOf gives -1, substring throws, and the
			// catch sets an empty list.
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				if ((jsonArray.get(0)).equals("{}")) {
					return youhuixinxi;
				}
			} else {
				return youhuixinxi;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Youhuixinxi youhuixinxis = new Youhuixinxi();
				youhuixinxis.setGoodsImageUrl(jsonObject.getString("GoodsImageUrl"));
				youhuixinxis.setMallDesc(jsonObject.getString("MallDesc"));
				youhuixinxis.setDiscount(jsonObject.getString("Discount"));
				youhuixinxis.setChannelName(jsonObject.getString("ChannelName"));
				youhuixinxis.setCommCount(jsonObject.getString("CommCount"));
				youhuixinxis.setGoodsID(jsonObject.getString("GoodsID"));
				youhuixinxis.setBankimgLog(jsonObject.getString("BankimgLog"));
				youhuixinxis.setDiscountKm(jsonObject.getString("DiscountKm"));
				// This key is lowercase "isPraise", unlike the capitalised keys around it. If any
				// of the nine keys is absent, getString throws and the whole page comes back as an
				// empty list.
				youhuixinxis.setIsPraise(jsonObject.getString("isPraise"));
				list.add(youhuixinxis);
			}
			youhuixinxi.setRespMessage("成功");
			youhuixinxi.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			youhuixinxi.setRespResult(new ArrayList<Youhuixinxi>());
		}
		return youhuixinxi;
	}

}
