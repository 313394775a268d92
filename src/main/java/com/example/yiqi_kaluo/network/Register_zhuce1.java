/*
 * Registers a user: the constructor queues the phone number and password as the "Tel" and "Pwd"
 * pairs, and getFunctionName names "BasUserRegister". results cuts the reply down to its outermost
 * JSON array and turns each element's Code and Message into a Register_zhuce. These are collected
 * into a list on a separate Register_zhuce, which is the container the method returns.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Register_zhuce;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

//注册
public class Register_zhuce1 extends ChauffeurBaseRequest<Register_zhuce> {

	public Register_zhuce1(String strTel, String strPassword) {
        paremeters.add(new BasicNameValuePair("Tel", strTel));
        paremeters.add(new BasicNameValuePair("Pwd", strPassword));
	}
	@Override
	public String getFunctionName() {
		return "BasUserRegister";
	}
	@Override
	public BaseResultEntity<Register_zhuce> results(String result) {
       List<Register_zhuce> getResult = new ArrayList<Register_zhuce>();
       Register_zhuce rt = new Register_zhuce();
	try {
       // Taking the first "[" and the last "]" drops any text around the array. For "ab[{...}]"
       // i_Start is 2, and the end index gets one added because substring excludes its end. With
       // no "[" at all, i_Start is -1 and substring throws into the catch.
       int i_Start = result.indexOf("[");
       int i_End = result.lastIndexOf("]");
       result = result.substring(i_Start, i_End+1);
    
       JSONArray jsonArray = new JSONArray(result);
       if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                Register_zhuce register_zhuce = new Register_zhuce();
                register_zhuce.setCode(jsonObj.getString("Code"));
                register_zhuce.setMessage(jsonObj.getString("Message"));
               getResult.add(register_zhuce);
             }
          rt.setRespMessage("成功");
          rt.setRespResult(getResult);
          }
	   } catch (Exception e) {
        e.printStackTrace();
        rt.setRespResult(new ArrayList<Register_zhuce>());
       }
    return rt;
}
}
