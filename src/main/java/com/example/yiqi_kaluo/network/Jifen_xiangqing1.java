/*
 * Fetches a user's score details by UserID and maps each element of the reply array to a
 * Jifen_xiangqing holding three score pairs: CardScore, QDScore and LTScore, each with its monthly
 * string. The constructor queues the single form parameter, and results returns the entries inside
 * one Jifen_xiangqing holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Jifen_xiangqing;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Jifen_xiangqing1 extends ChauffeurBaseRequest<Jifen_xiangqing>{
	public Jifen_xiangqing1(String UserID) {
		this.paremeters.add(new BasicNameValuePair("UserID",UserID));
	}

	@Override
	public String getFunctionName() {
		return "UserScoreXQGet";
	}

	@Override
	public BaseResultEntity<Jifen_xiangqing> results(String jsonString) {
		List<Jifen_xiangqing> list = new ArrayList<Jifen_xiangqing>();
		Jifen_xiangqing roott =  new Jifen_xiangqing();
		try {
			// Slices from the first '[' to the last ']', dropping any wrapper text. With no '['
			// present, indexOf gives -1, substring throws and the catch takes over.
			String jiele=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(jiele);
				// An empty array skips the block, so the holder comes back with neither
				// respMessage nor respResult set.
				if (array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Jifen_xiangqing entity = new Jifen_xiangqing();
						entity.setCardScore(json.getString("CardScore"));
						entity.setStr_CardMonthScore(json.getString("str_CardMonthScore"));
						entity.setQDScore(json.getString("QDScore"));
						entity.setStr_QDMonthScore(json.getString("str_QDMonthScore"));
						entity.setLTScore(json.getString("LTScore"));
						entity.setStr_LTMonthScore(json.getString("str_LTMonthScore"));
						list.add(entity);
					}
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Jifen_xiangqing>());
		}
		return roott;
	}
}
