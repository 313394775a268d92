package com.example.yiqi_kaluo.request;

import android.util.Log;

/**
 * 日志输出.
 */
public class PrintLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
