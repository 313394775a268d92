/*
 * Fetches a user's cards through "UserCardGet", sending strNo and a search value. results slices
 * the reply to its outermost JSON array and copies eight fields per element into an
 * XinyongChuxuka: user ID, card ID, bank and card descriptions, card number memo, card type and
 * its memo, and ID. These are gathered on a separate XinyongChuxuka returned as the result.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.XinyongChuxuka;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class XinyongChuxuka1 extends ChauffeurBaseRequest<XinyongChuxuka> {

	/**
	 * The second argument is named strSearchName but is sent under the key "strSearch", the same
	 * key the bank and comment list requests use.
	 */
	public XinyongChuxuka1(String strNo, String strSearchName) {
         paremeters.add(new BasicNameValuePair("strNo", strNo));
         paremeters.add(new BasicNameValuePair("strSearch", strSearchName));
	}
	@Override
	public String getFunctionName() {
		return "UserCardGet";
	}
	@Override
	public BaseResultEntity<XinyongChuxuka> results(String result) {
       List<XinyongChuxuka> getResult = new ArrayList<XinyongChuxuka>();
       XinyongChuxuka rt = new XinyongChuxuka();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                XinyongChuxuka respResult = new XinyongChuxuka();
                // Every element must supply all eight keys. A single missing one throws, and the
                // catch replaces the whole list with an empty one.
                respResult.setUserID(jsonObj.getString("UserID"));
                respResult.setCardID(jsonObj.getString("CardID"));
                respResult.setBankDesc(jsonObj.getString("BankDesc"));
                respResult.setCardDesc(jsonObj.getString("CardDesc"));
                respResult.setCardNoMemo(jsonObj.getString("CardNoMemo"));
                respResult.setCardType(jsonObj.getString("CardType"));
                respResult.setCardTypeMemo(jsonObj.getString("CardTypeMemo"));
                respResult.setID(jsonObj.getString("ID"));
                getResult.add(respResult);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<XinyongChuxuka>());
       }
    return rt;
}
}
