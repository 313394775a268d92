package com.example.yiqi_kaluo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框: six hidden digits.
 */
public class PasswordInputView2 extends EditText {

	public PasswordInputView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
