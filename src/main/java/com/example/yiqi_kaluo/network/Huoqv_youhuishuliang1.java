/*
 * Sends distance, search text and a longitude/latitude pair, then reads one GoodsCoun value from
 * each element of the reply's JSON array into an xiaoxi_zong result. Parsing failures are caught
 * and produce an empty list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.xiaoxi_zong;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Huoqv_youhuishuliang1 extends ChauffeurBaseRequest<xiaoxi_zong>{

	public Huoqv_youhuishuliang1(String distance,String strSearch,String strLng,String strLat){
		 // All four values are sent as strings; nothing here checks or converts the coordinates.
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
	public BaseResultEntity<xiaoxi_zong> results(String json) {
		List<xiaoxi_zong> child = new ArrayList<xiaoxi_zong>();
		xiaoxi_zong roott =new xiaoxi_zong();
		try {
			// From the first '[' to the last ']': {"a":[{"GoodsCoun":"3"}]} parses to one element
			// whose count text is "3".
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					xiaoxi_zong respResult = new xiaoxi_zong();
					// The key is spelled exactly "GoodsCoun"; an element without it throws, and
					// the result becomes empty.
					respResult.setGoodsCoun(jsonObject.getString("GoodsCoun"));
					child.add(respResult);
				}
				// Set only after every element maps.
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<xiaoxi_zong>());
		}

		return roott;
	}

}
