/*
 * Loads a bank list from "BasBankGet" rather than the "BankGet" used by Shouyeyinhang1, with the
 * same strNo and strSearch pairs and the same parsing into Shouyeyinghang. The reply is cut to its
 * outermost array and each element becomes one entry. The entries are attached to a separate
 * Shouyeyinghang that serves as the returned container.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

//加载银行列表的方法
public class Shouyeyinhang11 extends ChauffeurBaseRequest<Shouyeyinghang> {
	public Shouyeyinhang11(String strNo, String strSearch) {
        paremeters.add(new BasicNameValuePair("strNo", strNo));
        paremeters.add(new BasicNameValuePair("strSearch", strSearch));
	}
	@Override
	public String getFunctionName() {
		return "BasBankGet";
	}
	@Override
	public BaseResultEntity<Shouyeyinghang> results(String result) {
       List<Shouyeyinghang> getResult = new ArrayList<Shouyeyinghang>();
       Shouyeyinghang rt = new Shouyeyinghang();
	try {
       // If the reply has no "[", the start index is -1 and substring throws. If the last "]"
       // comes before the first "[", as in "]x[" where i_Start is 2 and i_End is 0, substring
       // throws too. Both cases end as an empty list from the catch.
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Shouyeyinghang respResult = new Shouyeyinghang();
               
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
