/*
 * Records a sign-in for the given UserID through QiaoDaoScoreSave. The reply's Code and Message
 * pairs are parsed into Qiandao entries wrapped in one Qiandao holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Qiandao;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Qiandao1 extends ChauffeurBaseRequest<Qiandao>{

	public Qiandao1(String UserID) {
		this.paremeters.add(new BasicNameValuePair("UserID",UserID));
		
	}

	@Override
	public String getFunctionName() {
		return "QiaoDaoScoreSave";
	}

	@Override
	public BaseResultEntity<Qiandao> results(String jsonString) {
		List<Qiandao> list = new ArrayList<Qiandao>();
		Qiandao roott =  new Qiandao();
		try {
			// Only the text between the first '[' and the last ']' is parsed, so keys outside the
			// array are ignored.
			String yao=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(yao);
				if (array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Qiandao entity = new Qiandao();
						entity.setCode(json.getString("Code"));
						entity.setMessage(json.getString("Message"));
						list.add(entity);
					}
					// "成功" is set whatever the Code values are. Whether the sign-in itself was
					// accepted is left in each entry's Code and Message.
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Qiandao>());
		}
		return roott;
	}



}
