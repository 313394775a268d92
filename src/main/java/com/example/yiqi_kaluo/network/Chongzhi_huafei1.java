/*
 * Saves a conversion record built from six values and reads back Code/Message pairs from the reply
 * array. The constructor fills the inherited paremeters list and getFunctionName supplies the
 * server function name. results cuts the array out of the reply text and fills a Chongzhi_huafei,
 * which also serves as the returned BaseResultEntity holding one item per array element.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Chongzhi_huafei;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Chongzhi_huafei1 extends ChauffeurBaseRequest<Chongzhi_huafei>{

	/**
	 * The six pairs are appended in argument order, and each key matches its argument name
	 * exactly, including case.
	 */
	public Chongzhi_huafei1(String ConvertID,String UserID,String ScoreMallID,String AddressID,String ConvertTote,String mobile){
		paremeters.add(new BasicNameValuePair("ConvertID",ConvertID));
		paremeters.add(new BasicNameValuePair("UserID", UserID));
		paremeters.add(new BasicNameValuePair("ScoreMallID", ScoreMallID));
		paremeters.add(new BasicNameValuePair("AddressID", AddressID));
		paremeters.add(new BasicNameValuePair("ConvertTote", ConvertTote));
		paremeters.add(new BasicNameValuePair("mobile", mobile));

	}

@Override
public String getFunctionName() {
	return "ConvertRecordSave";
}


@Override
public BaseResultEntity<Chongzhi_huafei> results(String result_json) {
    List<Chongzhi_huafei> respResults = new ArrayList<Chongzhi_huafei>();
    Chongzhi_huafei roott = new Chongzhi_huafei();
    String json = result_json;
    // The substring keeps the text from the first "[" to the last "]" inclusive, so
    // abc[{"Code":"1"}]xyz yields [{"Code":"1"}]. A reply without brackets throws and goes to the
    // catch.
    try {
        /** 检索出json格式的字符串 **/
        json = json.substring(
                json.indexOf("["), json.lastIndexOf("]") + 1);
        JSONArray allarrary = new JSONArray(json);
        // If the array is empty, neither setter runs. Parsing is skipped only when element 0 is
        // the literal string "{}", not an empty object.
        if (allarrary.length()>0 && !allarrary.get(0).equals("{}")) {
            for (int i = 0; i < allarrary.length(); i++) {
                JSONObject jsonresult = allarrary.getJSONObject(i);
                Chongzhi_huafei respEntity = new Chongzhi_huafei();
                // A missing "Code" or "Message" key makes getString throw, and the catch then
                // replaces all collected items.
                respEntity.setCode(jsonresult.getString("Code"));
                respEntity.setMessage(jsonresult.getString("Message"));
                respResults.add(respEntity);

            }
            // "成功" is a fixed client-side text, set only after every element parsed; it is not
            // read from the reply.
            roott.setRespMessage("成功");
            roott.setRespResult(respResults);

        }
    } catch (Exception e) {
        // On any failure, respResult becomes an empty list and respMessage stays unset.
        e.printStackTrace();
        roott.setRespResult(new ArrayList<Chongzhi_huafei>());
    }

    return roott;
}
}
