/*
 * Fetches a two-level channel list and builds MSFenlei entries, each carrying its own list of
 * ChildrenEntity. results slices out the outer array, then for each element parses the children
 * value as a second array and attaches the mapped children before adding the parent. The parents
 * are returned inside a single MSFenlei holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.ChildrenEntity;
import com.example.yiqi_kaluo.entity.MSFenlei;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MSFlei1 extends ChauffeurBaseRequest<MSFenlei>{

	public MSFlei1(String strNo,String strSearch) {
		this.paremeters.add(new BasicNameValuePair("strNo", strNo));
		this.paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}

	@Override
	public String getFunctionName() {
		return "KyhChannelGet";
	}

	@Override
	public BaseResultEntity<MSFenlei> results(String jsonString) {
		List<MSFenlei> list = new ArrayList<MSFenlei>();
		MSFenlei roott =  new MSFenlei();
		try {
			String yao=jsonString.substring(jsonString.indexOf("["), jsonString.lastIndexOf("]")+1);
			JSONArray array = new JSONArray(yao);
				if(array.length()>0&&!array.get(0).equals("{}")) {
					for(int i=0; i<array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						MSFenlei entity = new MSFenlei();
						entity.setChannelDesc(json.getString("ChannelDesc"));
						entity.setChannelID(json.getString("ChannelID"));
						
						// children is fetched as text and parsed again into its own array. A
						// missing key throws and empties the whole result, not just this parent.
						JSONArray carray = new JSONArray(json.getString("children"));
						ArrayList<ChildrenEntity>clist = new ArrayList<ChildrenEntity>();
						// When the children array is empty, this parent still receives the empty
						// clist through setList, so every parent built here gets a list.
						if(carray.length()>0&&!carray.get(0).equals("{}")) {
							for(int j=0; j<carray.length(); j++) {
								JSONObject cjson = carray.getJSONObject(j);
								ChildrenEntity childrenEntity = new ChildrenEntity();
								childrenEntity.setChannelDesc(cjson.getString("ChannelDesc"));
								childrenEntity.setChannelID(cjson.getString("ChannelID"));
								clist.add(childrenEntity);
							}
						}
						entity.setList(clist);
						list.add(entity);
					}
					roott.setRespMessage("成功");
					roott.setRespResult(list);
					return roott;
				}
		} catch (Exception e) {
			e.printStackTrace();
			roott.setRespResult(new ArrayList<MSFenlei>());
		}
		return roott;
		
		
	}

}
