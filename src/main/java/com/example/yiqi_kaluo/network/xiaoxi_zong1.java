/*
 * Builds the BasUserMsgIntGet call from strNO and strSearch, and turns its JSON reply into an
 * entity holding one GoodsCoun item per array element.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.xiaoxi_zong;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class xiaoxi_zong1 extends ChauffeurBaseRequest<xiaoxi_zong> {
	
	public xiaoxi_zong1(String strNO,String strSearch) {
		super();
		paremeters.add(new BasicNameValuePair("strNO", strNO));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
			
	@Override
	public String getFunctionName() {
		return "BasUserMsgIntGet";
	}
	@Override
	//解析json String
		public BaseResultEntity<xiaoxi_zong> results(String results) {
		List<xiaoxi_zong> ListXiaoXi_Zong = new ArrayList<xiaoxi_zong>();
		xiaoxi_zong XiaoXi_Zong = new xiaoxi_zong();
		try {
				// Keeps only the text from the first "[" to the last "]", so x[{"GoodsCoun":"5"}]y
				// yields one element with GoodsCoun "5"; with no "[" the substring throws and the
				// catch runs.
				results = results.substring(results.indexOf("["), results.lastIndexOf("]") + 1);	
				JSONArray array = new JSONArray(results);
				// An empty array leaves the returned entity with neither a message nor a result
				// list set.
				if(array.length()>0&&!array.get(0).equals("{}"))
				{
					for(int i=0;i<array.length();i++){
						JSONObject obj = array.getJSONObject(i);
						xiaoxi_zong respResult= new xiaoxi_zong();
						respResult.setGoodsCoun(obj.getString("GoodsCoun"));//总数
						ListXiaoXi_Zong.add(respResult);
					}
					XiaoXi_Zong.setRespMessage("成功");
					XiaoXi_Zong.setRespResult(ListXiaoXi_Zong);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Any failure, including a missing GoodsCoun key, drops the partial list and sets
				// an empty one.
				XiaoXi_Zong.setRespResult(new ArrayList<xiaoxi_zong>());
			}
			return XiaoXi_Zong;
		}
}
