/*
 * Unwraps a TextView to its text, trims any CharSequence, and checks any other object only for
 * null, so 0 or an empty list counts as not empty.
 */
package com.example.yiqi_kaluo.util;

import android.widget.TextView;

/**
 * 判空.
 */
public class ValidateUtil {
	/* null, 空白文字, 以及文字为空的输入框都算空 */
	public static boolean isNull(Object o) {
		if (o instanceof TextView) {
			o = ((TextView) o).getText();
		}
		if (o instanceof CharSequence) {
			return o.toString().trim().length() == 0;
		}
		return o == null;
	}
}
