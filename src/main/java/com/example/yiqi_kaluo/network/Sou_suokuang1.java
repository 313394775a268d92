/*
 * Searches goods through "GoodsGet", sending a distance, page index, search text, longitude and
 * latitude as five name-value pairs. results slices the reply down to its outermost JSON array and
 * builds one Youhuixinxi per element. Each one takes its image, mall, discount, channel, comment
 * count, goods ID, bank icon, discount distance and praise fields from the element. The list is
 * stored on a separate Youhuixinxi that the method returns, with respMessage set to "成功" only
 * after every element parses.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Youhuixinxi;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Sou_suokuang1 extends ChauffeurBaseRequest<Youhuixinxi> {

	/**
	 * All five arguments are strings, so the caller must format the page number and coordinates as
	 * text. The order of these lines fixes the order of the pairs, starting with distance and
	 * ending with strLat.
	 */
	public Sou_suokuang1(String distance, String PageIndex,String strSearch,String strLng,String strLat) {
         paremeters.add(new BasicNameValuePair("distance", distance));
         paremeters.add(new BasicNameValuePair("PageIndex", PageIndex));
         paremeters.add(new BasicNameValuePair("strSearch", strSearch));
         paremeters.add(new BasicNameValuePair("strLng", strLng));
         paremeters.add(new BasicNameValuePair("strLat", strLat));
	}
	@Override
	public String getFunctionName() {
		return "GoodsGet";
	}
	@Override
	public BaseResultEntity<Youhuixinxi> results(String result) {
       List<Youhuixinxi> getResult = new ArrayList<Youhuixinxi>();
       Youhuixinxi rt = new Youhuixinxi();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
               Youhuixinxi youhuixinxi = new Youhuixinxi();
                // Each element needs all nine keys, including BankimgLog. One missing key throws,
                // and the whole result comes back as an empty list.
                youhuixinxi.setGoodsImageUrl(jsonObj.getString("GoodsImageUrl"));
                youhuixinxi.setMallDesc(jsonObj.getString("MallDesc"));
                youhuixinxi.setDiscount(jsonObj.getString("Discount"));
                youhuixinxi.setChannelName(jsonObj.getString("ChannelName"));
                youhuixinxi.setCommCount(jsonObj.getString("CommCount"));
                youhuixinxi.setGoodsID(jsonObj.getString("GoodsID"));
 
               youhuixinxi.setBankimgLog(jsonObj.getString("BankimgLog")); //银行的图标
               youhuixinxi.setDiscountKm(jsonObj.getString("DiscountKm"));
               // This key is read as lowercase "isPraise" while the others start with a capital,
               // so the reply must spell it exactly that way.
               youhuixinxi.setIsPraise(jsonObj.getString("isPraise"));
                getResult.add(youhuixinxi);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Youhuixinxi>());
       }
    return rt;
}
}
