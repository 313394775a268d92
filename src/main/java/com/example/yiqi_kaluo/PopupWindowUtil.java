package com.example.yiqi_kaluo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class PopupWindowUtil {

	/**
	 * A full-screen, focusable popup around view; it takes outside touches, which needs a
	 * background.
	 */
	public static PopupWindow getPopupWindow(Context context, View view) {
		PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
		return popupWindow;
	}
}
