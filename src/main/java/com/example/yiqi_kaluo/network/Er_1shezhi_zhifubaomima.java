/*
 * Adds Alipay details for a user, sending account, real name and password, and parses the
 * Code/Message reply array. The constructor appends four pairs to the inherited paremeters list,
 * and getFunctionName names the server function. results cuts out the bracketed array and returns
 * an Er_shezhi_zhifubaomima filled with one item per element, or an empty list on failure.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Er_shezhi_zhifubaomima;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Er_1shezhi_zhifubaomima extends ChauffeurBaseRequest<Er_shezhi_zhifubaomima>{
	public Er_1shezhi_zhifubaomima(String UserID,String AAccount,String ATrueName,String APassword){

		// Pairs are appended in this order: UserID, AAccount, ATrueName, APassword. Note that the
		// order differs from a straight reading of the names, since ATrueName comes before
		// APassword.
		paremeters.add(new BasicNameValuePair("UserID", UserID));
		paremeters.add(new BasicNameValuePair("AAccount", AAccount));
		paremeters.add(new BasicNameValuePair("ATrueName", ATrueName));
		paremeters.add(new BasicNameValuePair("APassword", APassword));
}

@Override
public String getFunctionName() {
	return "BasUserAlipayAdd";
}


@Override
public BaseResultEntity<Er_shezhi_zhifubaomima> results(String result_json) {
    List<Er_shezhi_zhifubaomima> respResults = new ArrayList<Er_shezhi_zhifubaomima>();
    Er_shezhi_zhifubaomima roott = new Er_shezhi_zhifubaomima();
    String json = result_json;
    // The first "[" through the last "]" are kept, so e[{"Code":"0"}]f becomes [{"Code":"0"}].
    // Without brackets, parsing throws and the catch runs.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // With no elements, or with element 0 equal to the string "{}", respMessage and respResult
        // stay unset.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Er_shezhi_zhifubaomima respEntity = new Er_shezhi_zhifubaomima();
                // Code and Message must both exist in every element, or the loop aborts.
                respEntity.setCode(jsonresult.getString("Code"));
                respEntity.setMessage(jsonresult.getString("Message"));
                respResults.add(respEntity);

            }
            // Set only after the whole array parsed.
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // Any exception replaces the result with an empty list.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Er_shezhi_zhifubaomima>());
    }

    return roott;
}
}
