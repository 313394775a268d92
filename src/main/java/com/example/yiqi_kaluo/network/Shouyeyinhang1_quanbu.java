/*
 * Calls the same "BankGet" function as Shouyeyinhang1 with the same strNo and strSearch pairs, but
 * fills Shouyeyinhang_quanbu objects instead of Shouyeyinghang. Each element of the reply's
 * outermost JSON array supplies BankID, BankDesc, ImageUrl and Code. The entries are attached to a
 * separate Shouyeyinhang_quanbu that is returned as the result container.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Shouyeyinhang_quanbu;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Shouyeyinhang1_quanbu extends ChauffeurBaseRequest<Shouyeyinhang_quanbu> {
	public Shouyeyinhang1_quanbu(String strNo, String strSearch) {
        paremeters.add(new BasicNameValuePair("strNo", strNo));
        paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	@Override
	public String getFunctionName() {
		return "BankGet";
	}
	/**
	 * Returning rt compiles only because Shouyeyinhang_quanbu is assignable to
	 * BaseResultEntity<Shouyeyinhang_quanbu>. The same class therefore serves both as the list
	 * item and as the wrapper holding respMessage and respResult.
	 */
	@Override
	public BaseResultEntity<Shouyeyinhang_quanbu> results(String result) {
       List<Shouyeyinhang_quanbu> getResult = new ArrayList<Shouyeyinhang_quanbu>();
       Shouyeyinhang_quanbu rt = new Shouyeyinhang_quanbu();
	try {
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Shouyeyinhang_quanbu respResult = new Shouyeyinhang_quanbu();
               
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
        // Only the empty list is set here, so respMessage stays unset, just as it does when the
        // reply's array is empty.
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Shouyeyinhang_quanbu>());
       }
    return rt;
}
}
