/*
 * Fetches score-mall entries for a number and a search string, and turns the JSON array in the
 * reply into BFshangcheng items. The constructor fills the inherited paremeters list and
 * getFunctionName gives the server function name. results parses the reply text into one
 * BFshangcheng, which is also the returned result holder; its respResult gets one entry per array
 * element. Because that holder is returned as BaseResultEntity<BFshangcheng>, BFshangcheng must be
 * assignable to that type.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.BFshangcheng;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class BFshangcheng1 extends ChauffeurBaseRequest<BFshangcheng>{

	/**
	 * The pairs are appended in this order, strNo before strSearch, and the keys keep this exact
	 * case.
	 */
	public BFshangcheng1(String strNo,String strSearch){

		paremeters.add(new BasicNameValuePair("strNo", strNo));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
}

@Override
public String getFunctionName() {
	return "KyhScoreMallGet";
}


@Override
public BaseResultEntity<BFshangcheng> results(String result_json) {
    List<BFshangcheng> respResults = new ArrayList<BFshangcheng>();
    BFshangcheng roott = new BFshangcheng();
    String json = result_json;
    // Keeps the text from the first "[" to the last "]" inclusive, so x[{"Motif":"a"}]y becomes
    // [{"Motif":"a"}]. If either bracket is absent, the substring call or the JSONArray
    // constructor throws, and the catch below handles it.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // An empty array leaves respMessage and respResult unset. The second test fails only when
        // element 0 is the JSON string "{}"; a JSONObject element never equals that String.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                BFshangcheng respEntity = new BFshangcheng();
                // getString throws when a key is missing, which abandons the whole loop and goes
                // to the catch.
                respEntity.setBegdate(jsonresult.getString("Begdate"));
                respEntity.setMallImg(jsonresult.getString("MallImg"));
                respEntity.setMotif(jsonresult.getString("Motif"));
                respEntity.setGetScore(jsonresult.getString("GetScore"));
                respResults.add(respEntity);

            }
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        e.printStackTrace();
        roott.setRespResult(new ArrayList<BFshangcheng>());
    }

    return roott;
}
}
