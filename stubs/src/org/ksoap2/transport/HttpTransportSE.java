// Stand-in for ksoap2's HttpTransportSE (not served by any registry here): opens HTTP connections to the service URL.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * No call method here, unlike ksoap2's, so nothing sends a SOAP envelope.
 */
public class HttpTransportSE {
	protected String url;
	protected int timeout = 20000;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	protected ServiceConnection getServiceConnection() throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		return new ServiceConnection() {
			@Override
			public void disconnect() {
				connection.disconnect();
			}
		};
	}

	public void reset() {
	}
}
