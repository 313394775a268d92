/*
 * Deletes the Alipay details stored for a user and reads Code/Message pairs back from the reply
 * array. The constructor adds UserID to paremeters and getFunctionName supplies the server
 * function name. results extracts the bracketed array and builds Er_shanchu_zhifubaoxinxi items
 * inside an Er_shanchu_zhifubaoxinxi that is returned as the BaseResultEntity.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Er_shanchu_zhifubaoxinxi;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Er_1shanchu_zhifubaoxinxi extends ChauffeurBaseRequest<Er_shanchu_zhifubaoxinxi>{

	public Er_1shanchu_zhifubaoxinxi(String UserID){

		// UserID is the only key sent by this request.
		paremeters.add(new BasicNameValuePair("UserID", UserID));
}

@Override
public String getFunctionName() {
	return "BasUserAlipayDel";
}


@Override
public BaseResultEntity<Er_shanchu_zhifubaoxinxi> results(String result_json) {
    List<Er_shanchu_zhifubaoxinxi> respResults = new ArrayList<Er_shanchu_zhifubaoxinxi>();
    Er_shanchu_zhifubaoxinxi roott = new Er_shanchu_zhifubaoxinxi();
    String json = result_json;
    // The text from the first "[" to the last "]" inclusive is kept, so d[{"Code":"1"}] gives
    // [{"Code":"1"}]. A reply without them throws into the catch.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // An empty array, or element 0 being the string "{}", returns the holder with nothing set.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Er_shanchu_zhifubaoxinxi respEntity = new Er_shanchu_zhifubaoxinxi();
                // Both keys are required per element; one missing key discards all items.
                respEntity.setCode(jsonresult.getString("Code"));
                respEntity.setMessage(jsonresult.getString("Message"));
                respResults.add(respEntity);

            }
            // The fixed success text is written only after the loop finishes.
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // Errors give an empty list and leave respMessage unset.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Er_shanchu_zhifubaoxinxi>());
    }

    return roott;
}
}
