/*
 * Base for the app's support fragments: onCreate opens the same preferences file as BaseActivity,
 * and getUserId reads the stored user id, giving an empty string when none is saved. It also
 * offers a toast, a string-resource lookup and the same image-to-Base64 helper.
 */
package com.example.yiqi_kaluo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

public class BaseFragment extends Fragment {

	// 登录数据保存的名字
	public static final String PREFERENCES_NAME = "Yiqi_KaLuo";
	// 当前用户id键
	public static final String USERID = "userid";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needs the fragment attached to its activity, which holds in onCreate; calling getUserId
		// before this point fails on the null handle.
		userInfo = getActivity().getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	// 本地存储登入者ID
	private SharedPreferences userInfo;

	public String getUserId() {

		return userInfo.getString(USERID, "");
	}

	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	public String getStr(int strId) {
		return getResources().getString(strId);
	}

	/**
	 * 读取图片文件，压缩为JPEG后转换为base64
	 */
	public static String encodeBase64File(String path) throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// Same decoding steps as BaseActivity.encodeBase64File: sample factor 3, then one retry at
		// 5 after OutOfMemoryError.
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
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
}
