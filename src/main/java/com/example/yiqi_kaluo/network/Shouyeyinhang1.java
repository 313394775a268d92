/*
 * Requests a bank list through the function "BankGet", sending strNo and strSearch under keys of
 * the same names. results extracts the outermost JSON array from the reply and maps each element's
 * BankID, BankDesc, ImageUrl and Code into a Shouyeyinghang. The filled list goes on a separate
 * Shouyeyinghang returned as the result, and respMessage is set to "成功" only after all elements
 * parse.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Shouyeyinhang1 extends ChauffeurBaseRequest<Shouyeyinghang> {

	public Shouyeyinhang1(String strNo, String strSearch) {
         paremeters.add(new BasicNameValuePair("strNo", strNo));
         paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	@Override
	public String getFunctionName() {
		return "BankGet";
	}
	@Override
	public BaseResultEntity<Shouyeyinghang> results(String result) {
       List<Shouyeyinghang> getResult = new ArrayList<Shouyeyinghang>();
       Shouyeyinghang rt = new Shouyeyinghang();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Shouyeyinghang respResult = new Shouyeyinghang();
                
                // All four keys must be present on every element. JSONObject.getString throws for
                // a missing key, the catch replaces the whole result with an empty list, and no
                // partial list survives.
                respResult.setBankID(jsonObj.getString("BankID"));
                respResult.setBankDesc(jsonObj.getString("BankDesc"));
                respResult.setImageUrl(jsonObj.getString("ImageUrl"));
                respResult.setCode(jsonObj.getString("Code"));
                
                getResult.add(respResult);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Shouyeyinghang>());
       }
    return rt;
}
}
