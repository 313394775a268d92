/*
 * Sends twelve user-supplied text fields as name/value pairs and turns the reply into a result
 * holding one Code/Message entry per array element. The constructor fills the inherited paremeters
 * list, and getFunctionName reports the fixed function name. results parses the reply text and
 * catches any exception, which leaves an empty list as the result.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Er_yonghuqingbaoshangchuan;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Er_1yonghuqingbaoshangchuan extends ChauffeurBaseRequest<Er_yonghuqingbaoshangchuan>{

	public Er_1yonghuqingbaoshangchuan(String UserID,String Content,String ImagesLst,String NameLst,
			String Address,String YHType,String YHTime,String BrandName,String Tel,String DatBeg,String DatEnd,String Memo){
		 // Pairs go into the list in call order, so UserID is first and Memo last; each key
		 // matches its parameter name exactly.
		 paremeters.add(new BasicNameValuePair("UserID", UserID));
		 paremeters.add(new BasicNameValuePair("Content", Content));
		 paremeters.add(new BasicNameValuePair("ImagesLst", ImagesLst));
		 paremeters.add(new BasicNameValuePair("NameLst", NameLst));
		 paremeters.add(new BasicNameValuePair("Address", Address));
		 paremeters.add(new BasicNameValuePair("YHType", YHType));
		 paremeters.add(new BasicNameValuePair("YHTime", YHTime));
		 paremeters.add(new BasicNameValuePair("BrandName", BrandName));
		 paremeters.add(new BasicNameValuePair("Tel", Tel));
		 paremeters.add(new BasicNameValuePair("DatBeg", DatBeg));
		 paremeters.add(new BasicNameValuePair("DatEnd", DatEnd));
		 paremeters.add(new BasicNameValuePair("Memo", Memo));
	}

	
	@Override
	public String getFunctionName() {
		return "BasUserIntelligenceSave";
	}

	@Override
	public BaseResultEntity<Er_yonghuqingbaoshangchuan> results(String json) {
		List<Er_yonghuqingbaoshangchuan> child = new ArrayList<Er_yonghuqingbaoshangchuan>();
		Er_yonghuqingbaoshangchuan roott =new Er_yonghuqingbaoshangchuan();
		try {
			// Keeps the text from the first '[' to the last ']' inclusive, dropping any wrapper:
			// {"d":[{"Code":"0","Message":"ok"}]} becomes [{"Code":"0","Message":"ok"}]. With no
			// '[' the start index is -1 and substring throws, which the catch turns into an empty
			// result.
			String jsonText = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
			JSONArray jsonArray = new JSONArray(jsonText);
			// An empty array, or one whose first element is the string "{}", skips the block, so
			// the returned object gets neither respMessage nor respResult here.
			if (jsonArray.length() > 0&& !jsonArray.get(0).equals("{}")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Er_yonghuqingbaoshangchuan respResult = new Er_yonghuqingbaoshangchuan();
					// getString throws when Code or Message is absent, and the catch then discards
					// the entries already parsed.
					respResult.setCode(jsonObject.getString("Code"));
					respResult.setMessage(jsonObject.getString("Message"));
					child.add(respResult);
				}
				roott.setRespMessage("成功");
				roott.setRespResult(child);
			}
		} catch (Exception e) {
			// Replaces the result with a fresh empty list; respMessage stays unset on this path.
			e.printStackTrace();
			roott.setRespResult(new ArrayList<Er_yonghuqingbaoshangchuan>());
		}

		return roott;
	}

}
