/*
 * Loads the detail record of a discount offer. It sends strNo and strSearch under the remote
 * function name "KyhChannelGoodsGet". results turns each element of the returned array into a
 * Youhuixinxi_xiangxileirong carrying details, content, brand, address and coordinates. It gathers
 * them in the result list of a separate holder of the same type, whose message is "成功" when every
 * element parsed.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Youhuixinxi_xiangxileirong;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * youhuixinxi_xiangxileirong,优惠信息详细信息
 */
public class Youhuixinxi_xiangxileirong1 extends ChauffeurBaseRequest<Youhuixinxi_xiangxileirong>{

	public Youhuixinxi_xiangxileirong1(String strNo,String strSearch) {
		paremeters.add(new BasicNameValuePair("strNo", strNo));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}

	@Override
	public String getFunctionName() {
		return "KyhChannelGoodsGet";
	}
	@Override
	public BaseResultEntity<Youhuixinxi_xiangxileirong> results(String json) {
		List<Youhuixinxi_xiangxileirong>list = new ArrayList<Youhuixinxi_xiangxileirong>();
		Youhuixinxi_xiangxileirong youhuixinxi_xiangxileirong = new Youhuixinxi_xiangxileirong();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				if ((jsonArray.get(0)).equals("{}")) {
					return youhuixinxi_xiangxileirong;
				}
			} else {
				return youhuixinxi_xiangxileirong;
			}
			// Builds one row per array element. An element that is not an object, or that lacks
			// any of the six keys, aborts the loop. The catch then returns an empty list rather
			// than the rows parsed so far.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Youhuixinxi_xiangxileirong youhuixinxi_xiangxileirongs = new Youhuixinxi_xiangxileirong();
				youhuixinxi_xiangxileirongs.setDetails(jsonObject.getString("Details"));
				youhuixinxi_xiangxileirongs.setContent(jsonObject.getString("Content"));
				youhuixinxi_xiangxileirongs.setBrand(jsonObject.getString("Brand"));
				youhuixinxi_xiangxileirongs.setAddress(jsonObject.getString("Address"));
				// Coordinates are read from the lowercase keys "lng" and "lat" and kept as strings
				// exactly as the server wrote them.
				youhuixinxi_xiangxileirongs.setLng(jsonObject.getString("lng"));
				youhuixinxi_xiangxileirongs.setLat(jsonObject.getString("lat"));
				list.add(youhuixinxi_xiangxileirongs);
			}
			youhuixinxi_xiangxileirong.setRespMessage("成功");
			youhuixinxi_xiangxileirong.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			youhuixinxi_xiangxileirong.setRespResult(new ArrayList<Youhuixinxi_xiangxileirong>());
		}
		return youhuixinxi_xiangxileirong;
	}

}
