/*
 * Base for the app's activities: onCreate removes the window title and opens the preferences file,
 * after which subclasses can read or remove the stored user id and two account values. It also
 * offers a toast, a confirm dialog and an image-to-Base64 helper. Subclasses must call
 * super.onCreate before any preference helper, since the handles are null until then.
 */
package com.example.yiqi_kaluo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.Window;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

public class BaseActivity extends FragmentActivity {
	// 登录数据保存的名字
	public static final String PREFERENCES_NAME = "Yiqi_KaLuo";
	// 当前登录的用户id键
	public static final String USERID = "userid";
	// 支付宝账号键
	public static final String ZFBID = "zfbid";
	// 支付宝密码键
	public static final String MIMA_ZHIFUBAO = "mima_zhibubao";

	/**
	 * All three handles open the same preferences file, so they share one store and differ only in
	 * the key each helper uses.
	 */
	private SharedPreferences userInfo;
	private SharedPreferences zhifubao_hao;
	private SharedPreferences zhifubao_mima_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Has to run before a subclass sets its content view, which is why it comes straight after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		userInfo = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		zhifubao_hao = getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		zhifubao_mima_ = getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	/* 获取 */
	public String getUserId_2() {

		// Returns an empty string when nothing is stored, so callers test for emptiness rather
		// than null.
		return userInfo.getString(USERID, "");
	}

	/* 删除 */
	public void delUserId() {
		userInfo.edit().remove(USERID).commit();
	}

	/* 获取 */
	public String getZfbId() {

		return zhifubao_hao.getString(ZFBID, "");
	}

	/* 删除 */
	public void delZfbaId() {
		zhifubao_hao.edit().remove(ZFBID).commit();
	}

	/* 获取 */
	public String getZfb_mimaId() {

		return zhifubao_mima_.getString(MIMA_ZHIFUBAO, "");
	}

	/* 删除 */
	public void delZfb_mimaId() {
		zhifubao_mima_.edit().remove(MIMA_ZHIFUBAO).commit();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public boolean showDialog(String title, String msg,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (!ValidateUtil.isNull(title)) {
			builder.setTitle(title);
		} else {
			builder.setTitle("系统提示");
		}

		builder.setMessage(msg);

		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", null);
		builder.create().show();
		// Returns false whatever the user picks; the choice reaches the caller only through
		// listener, and 取消 has no listener, so it just closes the dialog.
		return false;
	}

	/**
	 * 读取图片文件，压缩为JPEG后转换为base64
	 */
	public static String encodeBase64File(String path) throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// Decodes at reduced size to save memory; on OutOfMemoryError it retries once with factor
		// 5, and a second failure propagates to the caller.
		opts.inSampleSize = 3;
		Bitmap bm = null;
		try {
			bm = BitmapFactory.decodeFile(path, opts);

		} catch (OutOfMemoryError e) {
			opts.inSampleSize = 5;
			bm = BitmapFactory.decodeFile(path, opts);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		bm.recycle();
		System.gc();
		// DEFAULT inserts line breaks into the output, so the text spans several lines for large
		// images.
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
}
