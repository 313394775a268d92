/*
 * Sends a login name and password and parses the reply array into Denglu items carrying Code and
 * Message. The flow is the same as the other requests here: the constructor fills paremeters,
 * getFunctionName names the server function, and results extracts the bracketed array and builds a
 * Denglu that is returned as the BaseResultEntity.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Denglu1 extends ChauffeurBaseRequest<Denglu>{

	/**
	 * LoginName goes in before LoginPwd, and both are stored exactly as given.
	 */
	public Denglu1(String LoginName,String LoginPwd){
		paremeters.add(new BasicNameValuePair("LoginName", LoginName));
		paremeters.add(new BasicNameValuePair("LoginPwd", LoginPwd));

}

@Override
public String getFunctionName() {
	return "BasUserLogin";
}


@Override
public BaseResultEntity<Denglu> results(String result_json) {
    List<Denglu> respResults = new ArrayList<Denglu>();
    Denglu roott = new Denglu();
    String json = result_json;
    // Text outside the first "[" and last "]" is dropped, for example x[{"Code":"0"}] becomes
    // [{"Code":"0"}]. Missing brackets throw and end in the catch.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // An empty array returns the holder with respMessage and respResult never set.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Denglu respEntity = new Denglu();
                respEntity.setCode(jsonresult.getString("Code"));
                respEntity.setMessage(jsonresult.getString("Message"));
                respResults.add(respEntity);

            }
            // Reached only if every element had both keys.
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // Failure yields an empty list, never partial results.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Denglu>());
    }

    return roott;
}
}
