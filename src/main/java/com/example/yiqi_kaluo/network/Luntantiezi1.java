/*
 * Loads one page of forum topics and maps each topic to a Luntantiezi with fourteen string fields,
 * from author name and sex to praise and collect flags. The four constructor arguments become form
 * parameters in a fixed order. results slices the array out of the reply, builds one entry per
 * element and returns them inside a single Luntantiezi holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Luntantiezi;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Luntantiezi1 extends ChauffeurBaseRequest<Luntantiezi>{

	/**
	 * All four values are sent as strings, so the caller must already have formatted paging state
	 * such as isPullUp and pageIndex.
	 */
	public Luntantiezi1(String strDate,String  isPullUp,
			String pageIndex,
			String UserID) {
		this.paremeters.add(new BasicNameValuePair("strDate",strDate));
		this.paremeters.add(new BasicNameValuePair("isPullUp",isPullUp));
		this.paremeters.add(new BasicNameValuePair("pageIndex",pageIndex));
		this.paremeters.add(new BasicNameValuePair("UserID",UserID));
	}

	@Override
	public String getFunctionName() {
		return "GetTopic_page";
	}

	@Override
	public BaseResultEntity<Luntantiezi> results(String jsonString) {
		List<Luntantiezi> list = new ArrayList<Luntantiezi>();
		Luntantiezi roott =  new Luntantiezi();
		try {
			String yao=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(yao);
				if (array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Luntantiezi entity = new Luntantiezi();
						
						// Every key is read with getString, so one topic lacking any of these
						// fourteen keys throws and the whole page comes back as an empty
						// respResult.
						entity.setUserName(json.getString("UserName"));
						entity.setPushDate(json.getString("PushDate"));
						entity.setTitle(json.getString("Title"));
						entity.setContent(json.getString("Content"));
						entity.setUpvote(json.getString("Upvote"));
						entity.setCommentInt(json.getString("CommentInt"));
						entity.setSex(json.getString("Sex"));
						entity.setTopicID(json.getString("TopicID"));
						entity.setPhoto(json.getString("Photo"));
						entity.setDengjiImage(json.getString("DengjiImage"));
						entity.setImageUrl(json.getString("ImageUrl"));
						entity.setIsPraise(json.getString("isPraise"));
						entity.setGroupDesc(json.getString("GroupDesc"));
						entity.setIsCollect(json.getString("isCollect"));
						
						list.add(entity);
					}
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Luntantiezi>());
		}
		// Reached for an empty array or after a failure. Only the success path sets respMessage.
		return roott;
	}



}
