/*
 * Requests a cash withdrawal to a stored Alipay entry, given user, Alipay id, amount and password,
 * and reads Code/Message pairs back from the reply array. The constructor fills paremeters and
 * getFunctionName gives the server function name. results parses the bracketed array into
 * Er_tixianjin items held by an Er_tixianjin that is returned as the BaseResultEntity.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Er_tixianjin;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Er_1tixianjin extends ChauffeurBaseRequest<Er_tixianjin>{

	public Er_1tixianjin(String UserID,String AlipayID,String Money,String Password){

		// Money is sent as the string it is given; no number formatting or range check happens
		// here.
		paremeters.add(new BasicNameValuePair("UserID", UserID));
		paremeters.add(new BasicNameValuePair("AlipayID", AlipayID));
		paremeters.add(new BasicNameValuePair("Money", Money));
		paremeters.add(new BasicNameValuePair("Password", Password));
}

@Override
public String getFunctionName() {
	return "BasUserAlipayTX";
}


@Override
public BaseResultEntity<Er_tixianjin> results(String result_json) {
    List<Er_tixianjin> respResults = new ArrayList<Er_tixianjin>();
    Er_tixianjin roott = new Er_tixianjin();
    String json = result_json;
    // Keeps the text from the first "[" to the last "]", for example g[{"Message":"m"}]h becomes
    // [{"Message":"m"}]. If a bracket is missing, it throws and falls to the catch.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // An empty array returns the holder with neither message nor list set.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Er_tixianjin respEntity = new Er_tixianjin();
                // A missing key throws, so partial results never reach the caller.
                respEntity.setCode(jsonresult.getString("Code"));
                respEntity.setMessage(jsonresult.getString("Message"));
                respResults.add(respEntity);

            }
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // On failure, the caller sees an empty list and no message.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Er_tixianjin>());
    }

    return roott;
}
}
