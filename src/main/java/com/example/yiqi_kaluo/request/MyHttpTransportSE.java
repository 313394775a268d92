/*
 * ksoap2 transport that remembers the connection its base class opens, so reset() can also
 * disconnect it.
 */
package com.example.yiqi_kaluo.request;

import java.io.IOException;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;

public class MyHttpTransportSE extends HttpTransportSE {
	
	private ServiceConnection serviceConnection;
	
	boolean debug = true;
	final String TAG = MyHttpTransportSE.class.getSimpleName();

	public MyHttpTransportSE(String url) {
		super(url);
	}
	
	public MyHttpTransportSE(String url, int timeout) throws IOException {
		super(url, timeout);
	}
	@Override
	protected ServiceConnection getServiceConnection() throws IOException {
		// Only the latest connection is kept; each call replaces the previous reference.
		serviceConnection =  super.getServiceConnection();
		return serviceConnection;
	}

	@Override
	public void reset() {
		super.reset();
		// 尚未建立连接时没有可断开的连接
		if (serviceConnection == null)
			return;
		try {
			// A failed disconnect is logged and swallowed, so reset still returns normally.
			serviceConnection.disconnect();
		} catch (IOException e) {
			PrintLog.i(TAG, "reset()方法调用出现异常");
			e.printStackTrace();
		}
	}
	
	
}
