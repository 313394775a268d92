/*
 * Saves a user topic through "KyhUserTopicSave", sending an ID, the user ID, title, content, and
 * two list strings for images and names. results cuts the reply to its outermost JSON array and
 * maps each element's Code and Message into a TZshangchuan. These are collected on a separate
 * TZshangchuan returned as the result. Any exception, whether from slicing, parsing or a missing
 * key, is printed and replaced by an empty list.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.TZshangchuan;
import com.example.yiqi_kaluo.request.ChauffeurBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class TZshangchuan1 extends ChauffeurBaseRequest<TZshangchuan> {
	/**
	 * Six values are sent; the key for strTitle is lowercase "title" while the others start with a
	 * capital.
	 */
	public TZshangchuan1(String strID, String strUserID, String strTitle, String strContent, String strImagesLst, String strNameLst) {
        paremeters.add(new BasicNameValuePair("ID", strID));
        paremeters.add(new BasicNameValuePair("UserID", strUserID));
        paremeters.add(new BasicNameValuePair("title", strTitle));
        paremeters.add(new BasicNameValuePair("Content", strContent));
        // ImagesLst and NameLst each travel as a single string. Any joining of several images or
        // names into one value is left to the caller.
        paremeters.add(new BasicNameValuePair("ImagesLst", strImagesLst));
        paremeters.add(new BasicNameValuePair("NameLst", strNameLst));
	}
	@Override
	public String getFunctionName() {
		return "KyhUserTopicSave";
	}
	@Override
    public BaseResultEntity<TZshangchuan> results(String result) {
           List<TZshangchuan> getResult = new ArrayList<TZshangchuan>();
           TZshangchuan rt = new TZshangchuan();
    	try {
           int i_Start = result.indexOf("[");
           int i_End = result.lastIndexOf("]");
           result = result.substring(i_Start, i_End+1);
        
           JSONArray jsonArray = new JSONArray(result);
           // The loop runs only for a non-empty array, and respMessage and respResult are set
           // after it. A reply of "[]" therefore returns the container with neither one set.
           if (jsonArray.length()>0 && (!jsonArray.get(0).equals("{}"))) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(j);//拿到第j条JSON
                    TZshangchuan zhucesss = new TZshangchuan();   //一个实体类
                   
                    zhucesss.setCode(jsonObj.getString("Code"));
                    zhucesss.setMessage(jsonObj.getString("Message"));  
                   getResult.add(zhucesss);
                 }
              rt.setRespMessage("成功");
              rt.setRespResult(getResult);
              }
    	   } catch (Exception e) {
            e.printStackTrace();
            rt.setRespResult(new ArrayList<TZshangchuan>());
           }
        return rt;
    }
}
