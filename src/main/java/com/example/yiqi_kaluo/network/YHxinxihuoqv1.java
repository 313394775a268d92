/*
 * Requests user information from the server. The constructor queues the strNo and strSearch pairs
 * in the inherited parameter list, and getFunctionName supplies the remote function name
 * "BasUserGet". results turns the raw reply text into a fresh YHxinxihuoqv holder. Its result list
 * gets one YHxinxihuoqv per array element, each filled with thirteen string fields, and its
 * message is "成功" only when every element parsed.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.YHxinxihuoqv;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * yonghuxinxihuoqv,用户信息获取
 */
public class YHxinxihuoqv1 extends ChauffeurBaseRequest<YHxinxihuoqv>{

	public YHxinxihuoqv1(String strNo,String strSearch) {
		paremeters.add(new BasicNameValuePair("strNo", strNo));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}

	@Override
	public String getFunctionName() {
		return "BasUserGet";
	}
	/**
	 * Keeps the text from the first "[" to the last "]" and parses that as a JSON array, so any
	 * wrapper around the array is ignored. For example, "x[{...}]y" becomes "[{...}]". A null
	 * input, a missing bracket, a non-object element or a missing key throws, and the catch then
	 * drops every row already built.
	 */
	@Override
	public BaseResultEntity<YHxinxihuoqv> results(String json) {
		List<YHxinxihuoqv>list = new ArrayList<YHxinxihuoqv>();
		YHxinxihuoqv yHxinxihuoqv = new YHxinxihuoqv();
		try {
			json = json.substring(json.indexOf("["),
					json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				// Matches only a first element that is the string "{}". This case and an empty
				// array both return the holder with neither message nor result set.
				if ((jsonArray.get(0)).equals("{}")) {
					return yHxinxihuoqv;
				}
			} else {
				return yHxinxihuoqv;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				YHxinxihuoqv yHxinxihuoqvs = new YHxinxihuoqv();
				yHxinxihuoqvs.setPhoto2(jsonObject.getString("photo2"));
				yHxinxihuoqvs.setUserName(jsonObject.getString("UserName"));
				yHxinxihuoqvs.setSex(jsonObject.getString("Sex"));
				yHxinxihuoqvs.setAddress(jsonObject.getString("Address"));
				yHxinxihuoqvs.setDengjiImage(jsonObject.getString("DengjiImage"));
				yHxinxihuoqvs.setAge(jsonObject.getString("Age"));
				yHxinxihuoqvs.setTel(jsonObject.getString("Tel"));
				yHxinxihuoqvs.setJob(jsonObject.getString("Job"));
				yHxinxihuoqvs.setTote(jsonObject.getString("Tote"));
				yHxinxihuoqvs.setYue(jsonObject.getString("Yue"));
				yHxinxihuoqvs.setTakeAddress(jsonObject.getString("TakeAddress"));
				yHxinxihuoqvs.setUserOriginType(jsonObject.getString("UserOriginType"));
				yHxinxihuoqvs.setGroupDesc(jsonObject.getString("GroupDesc"));
				list.add(yHxinxihuoqvs);
			}
			yHxinxihuoqv.setRespMessage("成功");
			yHxinxihuoqv.setRespResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			yHxinxihuoqv.setRespResult(new ArrayList<YHxinxihuoqv>());
		}
		return yHxinxihuoqv;
	}

}
