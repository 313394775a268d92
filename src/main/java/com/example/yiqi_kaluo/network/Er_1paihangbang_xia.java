/*
 * Fetches a user ranking list, adds no parameters of its own, and parses a JSON object rather than
 * a bare array. results reads the server's message and the array under "respResult0", turns each
 * element into an Er_paihangbang_xia, and returns an Er_paihangbang_xia holding both. No
 * constructor is declared, so paremeters keeps whatever the base class starts it with.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Er_paihangbang_xia;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Er_1paihangbang_xia extends ChauffeurBaseRequest<Er_paihangbang_xia>{



@Override
public String getFunctionName() {
	return "UserRankingList";
}

//respMessage Expose里的东西  respResult0 list里的内容
@Override
public BaseResultEntity<Er_paihangbang_xia> results(String result_json) {
    List<Er_paihangbang_xia> respResults = new ArrayList<Er_paihangbang_xia>();
    Er_paihangbang_xia roott = new Er_paihangbang_xia();
    String json = result_json;
    // The substring spans the first "{" to the last "}", so
    // t{"respMessage":"ok","respResult0":[]}u becomes the bare object. Missing braces throw into
    // the catch.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("{"), json.lastIndexOf("}") + 1);
        JSONObject object = new JSONObject(json);
        // The server's message is stored first, so it survives an empty array; a missing
        // "respMessage" key throws before the array is read.
        roott.setRespMessage(object.getString("respMessage"));
        JSONArray allarrary = object.getJSONArray("respResult0");
        // With an empty "respResult0", the returned object keeps the server message but has no
        // respResult set.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Er_paihangbang_xia respEntity = new Er_paihangbang_xia();
                // The keys "autoid" and "photo2" are lowercase in the reply, unlike the other
                // keys.
                respEntity.setAutoID(jsonresult.getString("autoid"));
                respEntity.setUserName(jsonresult.getString("UserName"));
                respEntity.setUserID(jsonresult.getString("UserID"));
                respEntity.setLoginName(jsonresult.getString("LoginName"));
                respEntity.setTote(jsonresult.getString("Tote"));
                respEntity.setPhoto2(jsonresult.getString("photo2"));
                respResults.add(respEntity);

            }
            // Replaces the server's message with the fixed text once at least one row has parsed.
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // On failure, respResult is an empty list, while any server message already stored stays.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Er_paihangbang_xia>());
    }

    return roott;
}
}
