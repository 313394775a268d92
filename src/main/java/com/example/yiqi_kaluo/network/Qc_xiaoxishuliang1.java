/*
 * Deletes one user message through KyhUserMsgDel and reads the reply's Code and Message pairs into
 * Denglu entries held by a single Denglu result.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Qc_xiaoxishuliang1 extends ChauffeurBaseRequest<Denglu>{

	/**
	 * Sends UserID and the ID of the message to delete.
	 */
	public Qc_xiaoxishuliang1(String UserID, String ID) {
		this.paremeters.add(new BasicNameValuePair("UserID", UserID));
		this.paremeters.add(new BasicNameValuePair("ID", ID));
	}

	@Override
	public String getFunctionName() {
		// NewSender joins this name to the connection address with a slash, giving a path that
		// ends in /KyhUserMsgDel.
		return "KyhUserMsgDel";
	}

	@Override
	public BaseResultEntity<Denglu> results(String jsonString) {
		List<Denglu> list = new ArrayList<Denglu>();
		Denglu roott =  new Denglu();
		try {
			String yao=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(yao);
				// An empty array means no status came back, so the holder is returned without a
				// respMessage.
				if (array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Denglu entity = new Denglu();
						entity.setCode(json.getString("Code"));
						entity.setMessage(json.getString("Message"));
						list.add(entity);
					}
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Denglu>());
		}
		return roott;
	}



}
