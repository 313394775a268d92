/*
 * Builds a request named "KyhTopicMyCollectDel" that carries a collect id and a user id, and turns
 * the reply text into a list of Denglu items, each holding a Code and a Message.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Woshoucangdetiezi_shanchu1 extends ChauffeurBaseRequest<Denglu>{
	/**
	 * The first argument is sent under the key "CollectID", not "Collect".
	 */
	public Woshoucangdetiezi_shanchu1(String Collect,String UserID){
		paremeters.add(new BasicNameValuePair("CollectID", Collect));
		paremeters.add(new BasicNameValuePair("UserID", UserID));
	}
	@Override
	public String getFunctionName() {
		return "KyhTopicMyCollectDel";
	}
	@Override
	public BaseResultEntity<Denglu> results(String arg) {
		List<Denglu> usItems = new ArrayList<Denglu>();
		Denglu baseResultEntity = new Denglu();	
		try {
			// Takes everything from the first '[' to the last ']'. For example,
			// x[{"Code":"1","Message":"ok"}]y yields one item with Code "1" and Message "ok".
			String aa = arg.substring(arg.indexOf("["), arg.lastIndexOf("]") + 1);
			JSONArray list = new JSONArray(aa);
			// An empty array returns the bare entity with no message or result list set.
			if(list.length()<=0
			||list.get(0).equals("{}")){
				return baseResultEntity;
			}
			for (int i = 0; i < list.length(); i++) {
				JSONObject data = list.getJSONObject(i);
				Denglu userItem = new Denglu();
				userItem.setCode(data.getString("Code"));
				userItem.setMessage(data.getString("Message"));
				usItems.add(userItem);
			}
			baseResultEntity.setRespMessage("成功");
			baseResultEntity.setRespResult(usItems);
		} catch (Exception e) {
			e.printStackTrace();
			baseResultEntity.setRespResult(new ArrayList<Denglu>());
			return baseResultEntity;
		}
		return baseResultEntity;
	}

}
