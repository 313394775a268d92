/*
 * Sends a request by HTTP POST on a fresh background thread and reports the outcome to the
 * listener. The URL is the request's connection address, a slash and its function name. The
 * request's parameters form the body, the reply text goes to request.results for parsing, and the
 * parsed respMessage chooses between onReceived and onError. Both callbacks run on the worker
 * thread.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.request.HttpParameter;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.ISender;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

/**
 * 
 * 发送请求的对象,完成http的底层通信,以及对网络异常的捕获.
 *
 */
public class NewSender implements ISender {
	
	//是否为测试模式
	public static boolean isTestMode = false;

	@Override
	public void send(IRequest request, RequestListener<?> listener) {
		
		// Each call starts its own thread, so concurrent sends run in parallel and their callbacks
		// come in no fixed order.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String connectionAddr = request.getConnectionAddr();
				String functionName = request.getFunctionName();
				
				//请求路径和函数
				String dst = connectionAddr+"/"+functionName;
				
				System.out.println("请求地址及参数："+dst);
				

				HttpPost post = new HttpPost(dst);
				
				HttpParameter.setHttpEntity(post, request.getParemeters());
				HttpClient c = HttpParameter.getClient();
				HttpResponse response = null;
				try {
					response = c.execute(post);
					if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
						
						//服务器正常
						StringBuilder sb = new StringBuilder();
						BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						String line = reader.readLine();
						// readLine drops line breaks, so a body of "[{" and "}]" on two lines
						// reaches results as "[{}]".
						while(line!=null){
							sb.append(line);
							line=reader.readLine();
						}
						System.out.println("返回数据:" + sb.toString());
						
						BaseResultEntity results = request.results(sb.toString());
						
						if(!ValidateUtil.isNull(results.getRespMessage())){
							
							//如果返回了没有错误,当前返回的respMessage中应该是“成功”二字
							String successRespMessage ="成功";
							String successUpClientRespMessage = "最新客户端版本,不需升级";
							String noDataRespMessage = "无数据";
							String emptyRespMessage = "没有数据";
							String doneRespMessage = "执行成功";
// The five accepted texts all count as success. The parsers shown here set "成功" on their success
// path, and any other non-empty text is forwarded as the error message.
if(results.getRespMessage().equals(successRespMessage)||results.getRespMessage().equals(successUpClientRespMessage)||results.getRespMessage().equals(noDataRespMessage)||results.getRespMessage().equals(emptyRespMessage)||results.getRespMessage().equals(doneRespMessage)){
								listener.onReceived(results, request);
							}else{
								//服务器返回的异常信息.
								listener.onError(new Exception(results.getRespMessage()), request);
							}
						
						}else{
							listener.onError(new Exception(results.getRespMessage()), request);
						}
						
						
					}else{
						// Any status other than 200 is reported without reading the body.
						listener.onError(new RequestException("服务器异常"), request);
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					listener.onError(new RequestException("服务器连接失败"), request);
				} catch (IOException e) {
					e.printStackTrace();
					listener.onError(new RequestException("服务器连接失败"), request);
				}catch(Exception ex){
					ex.printStackTrace();
					listener.onError(new RequestException("数据错误!"), request);
				}

			}

		}).start();
		
	}

}
