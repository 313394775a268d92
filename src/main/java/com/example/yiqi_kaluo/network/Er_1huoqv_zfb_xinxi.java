/*
 * Fetches a user's stored Alipay details by UserID and maps each reply array element to an
 * Er_huoqv_zfb_xinxi. The constructor adds the single parameter and getFunctionName supplies the
 * server function name. results slices out the bracketed array, reads five string fields per
 * element, and returns an Er_huoqv_zfb_xinxi that also holds the list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Er_huoqv_zfb_xinxi;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Er_1huoqv_zfb_xinxi extends ChauffeurBaseRequest<Er_huoqv_zfb_xinxi>{

	public Er_1huoqv_zfb_xinxi(String UserID){

		// UserID is the only parameter this request adds.
		paremeters.add(new BasicNameValuePair("UserID", UserID));
}

@Override
public String getFunctionName() {
	return "BasUserAlipayGet";
}


@Override
public BaseResultEntity<Er_huoqv_zfb_xinxi> results(String result_json) {
    List<Er_huoqv_zfb_xinxi> respResults = new ArrayList<Er_huoqv_zfb_xinxi>();
    Er_huoqv_zfb_xinxi roott = new Er_huoqv_zfb_xinxi();
    String json = result_json;
    // Everything outside the first "[" and last "]" is removed, so r[{"AlipayID":"5"}]s becomes
    // [{"AlipayID":"5"}]. A reply without brackets throws into the catch.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // If the array is empty, the result keeps respMessage and respResult unset; element 0
        // equal to the string "{}" is skipped the same way.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Er_huoqv_zfb_xinxi respEntity = new Er_huoqv_zfb_xinxi();

                // All five keys must be present in every element, because any missing one throws
                // and empties the result.
                respEntity.setAlipayID(jsonresult.getString("AlipayID"));
                respEntity.setUserID(jsonresult.getString("UserID"));
                respEntity.setAAccount(jsonresult.getString("AAccount"));
                respEntity.setAPassword(jsonresult.getString("APassword"));
                respEntity.setATrueName(jsonresult.getString("ATrueName"));
                respResults.add(respEntity);

            }
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // Any failure leaves an empty list and no message.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Er_huoqv_zfb_xinxi>());
    }

    return roott;
}
}
