// Stand-in for kobjects' Base64 (not served by any registry here): standard alphabet, CRLF after every 60 characters.
package org.kobjects.base64;

public class Base64 {
	public static String encode(byte[] data) {
		return java.util.Base64.getMimeEncoder(60, new byte[] { '\r', '\n' }).encodeToString(data);
	}
}
