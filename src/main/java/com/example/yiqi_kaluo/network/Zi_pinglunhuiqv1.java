/*
 * Retrieves the child comments of an item identified by ID, under the remote function name
 * "GetTopicSonComment". Each returned array element becomes a Zi_pinglunhuiqv holding ReturnName,
 * UserName and Content, collected in the result list of a separate Zi_pinglunhuiqv holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Zi_pinglunhuiqv;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * zi_pingluhuiqv,子评论回取
 */
public class Zi_pinglunhuiqv1 extends ChauffeurBaseRequest<Zi_pinglunhuiqv>{

	public Zi_pinglunhuiqv1(String ID, String StrSearch) {
		// The key is capitalised "StrSearch", unlike the "strSearch" key sent by
		// Zhoubian_shuliang1 and ZJshoucangdetiezi1.
		paremeters.add(new BasicNameValuePair("ID", ID));
		paremeters.add(new BasicNameValuePair("StrSearch", StrSearch));
	}

	@Override
	public String getFunctionName() {
		return "GetTopicSonComment";
	}
	@Override
	public BaseResultEntity<Zi_pinglunhuiqv> results(String json) {
		List<Zi_pinglunhuiqv>list = new ArrayList<Zi_pinglunhuiqv>();
		Zi_pinglunhuiqv zi_pinglunhuiqv = new Zi_pinglunhuiqv();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				if ((jsonArray.get(0)).equals("{}")) {
					return zi_pinglunhuiqv;
				}
			} else {
				return zi_pinglunhuiqv;
			}
			// All three keys must be present in every element. One missing key throws, and the
			// catch discards the rows already added, leaving an empty result list.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Zi_pinglunhuiqv zi_pinglunhuiqvs = new Zi_pinglunhuiqv();
				zi_pinglunhuiqvs.setReturnName(jsonObject.getString("ReturnName"));
				zi_pinglunhuiqvs.setUserName(jsonObject.getString("UserName"));
				zi_pinglunhuiqvs.setContent(jsonObject.getString("Content"));
				list.add(zi_pinglunhuiqvs);
			}
			zi_pinglunhuiqv.setRespMessage("成功");
			zi_pinglunhuiqv.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			zi_pinglunhuiqv.setRespResult(new ArrayList<Zi_pinglunhuiqv>());
		}
		return zi_pinglunhuiqv;
	}

}
