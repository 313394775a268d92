/*
 * Looks up areas by number and search text, and turns each reply array element into a Diqv holding
 * area name, id, longitude and latitude. The constructor fills the inherited paremeters list and
 * getFunctionName gives the server function name. results slices out the bracketed array, builds
 * the items, and returns a Diqv that also acts as the result holder.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Diqv;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiQv1 extends ChauffeurBaseRequest<Diqv>{

	public DiQv1(String strNo,String strSearch){

		// strNo is appended before strSearch, using exactly these key names.
		paremeters.add(new BasicNameValuePair("strNo", strNo));
		paremeters.add(new BasicNameValuePair("strSearch", strSearch));
}

@Override
public String getFunctionName() {
	return "AreaGet";
}


@Override
public BaseResultEntity<Diqv> results(String result_json) {
    List<Diqv> respResults = new ArrayList<Diqv>();
    Diqv roott = new Diqv();
    String json = result_json;
    // Keeps the first "[" through the last "]", so p[{"AreaID":"1"}]q becomes [{"AreaID":"1"}]. A
    // reply with no brackets throws and is handled by the catch.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // Items are parsed only when the array has elements and element 0 is not the string "{}".
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Diqv respEntity = new Diqv();
                // All four fields are required; one missing key throws and discards every area
                // parsed so far.
                respEntity.setAreaName(jsonresult.getString("AreaName"));
                respEntity.setAreaID(jsonresult.getString("AreaID"));
                respEntity.setLng(jsonresult.getString("Lng"));
                respEntity.setLat(jsonresult.getString("Lat"));
                respResults.add(respEntity);

            }
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // Any failure returns an empty list with respMessage unset.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Diqv>());
    }

    return roott;
}
}
