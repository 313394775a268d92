/*
 * Builds a centered, themed dialog from the progress_dialog layout, optionally fills its message
 * TextView and title, and starts the image animation in that layout once the window gains focus.
 * Each static createDialog call builds a new instance, stores it in the shared static field and
 * returns it. The showDialog methods only forward to createDialog, so a caller still has to call
 * show() on the result.
 */
package com.example.yiqi_kaluo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiqi_kaluo.R;

/** 加载动画对话框 */
public class ProgressDialog extends Dialog {
	public ProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public ProgressDialog(Context context) {
		super(context);
	}

	/**
	 * The one dialog made most recently by a createDialog call is kept here. setTitile, setMessage
	 * and onWindowFocusChanged act on the dialog they are called on.
	 */
	private static ProgressDialog dialog = null;

	public static ProgressDialog createDialog(Context context) {
		// The content view must be set before setMessage, because setMessage looks up its TextView
		// inside it; if it is called earlier, the lookup gives null and the text is dropped.
		dialog = new ProgressDialog(context, R.style.progress_dialog_layout);
		dialog.setContentView(R.layout.progress_dialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	public static ProgressDialog createDialog(Context context, String msg) {
		dialog = new ProgressDialog(context, R.style.progress_dialog_layout);
		dialog.setContentView(R.layout.progress_dialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		if (!ValidateUtil.isNull(msg)) {
			dialog.setMessage(msg);
		}
		return dialog;
	}

	public static ProgressDialog createDialog(Context context, int resId, String title, String msg) {
		// Unlike the other two factories, this one takes the theme from the caller.
		dialog = new ProgressDialog(context, resId);
		dialog.setContentView(R.layout.progress_dialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		if (!ValidateUtil.isNull(title)) {
			dialog.setTitile(title);
		}
		if (!ValidateUtil.isNull(msg)) {
			dialog.setMessage(msg);
		}
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The static field is null only until the first createDialog call; after that the check
		// passes for every instance.
		if (dialog == null)
			return;
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		// The cast needs the image view's background to be an AnimationDrawable; starting it when
		// focus arrives means the view is already attached to a window.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}

	public ProgressDialog setTitile(String strTitle) {
		setTitle(strTitle);
		return this;
	}

	public ProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		// Null when the content view lacks this id; the message is then ignored and the dialog is
		// still returned for chaining.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}

	public static ProgressDialog showDialog(Context context, String msg) {

		// Returns a built but hidden dialog, because nothing here calls show().
		return createDialog(context, msg);
	}

	public static ProgressDialog showDialog(Context context) {

		return createDialog(context, "加载中");
	}
}
