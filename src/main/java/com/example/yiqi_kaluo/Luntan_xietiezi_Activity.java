/*
 * Lets the user write a forum post with a title, body text and pictures picked from the gallery,
 * then sends it. Each picked image is read from its file path, downscaled, JPEG-compressed and
 * Base64-encoded. The encoded text goes into TU_d and the display name into TU_m. A separate
 * ImageEntity goes into checkList, which feeds the grid. Submitting checks the title, then the
 * content, joins both lists and sends them through NewSender. Replies come back through
 * MyPost.post: code "1" closes the screen, and anything else shows the server message.
 */
package com.example.yiqi_kaluo;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.yiqi_kaluo.adapter.GridImgAdapter;
import com.example.yiqi_kaluo.entity.ImageEntity;
import com.example.yiqi_kaluo.entity.TZshangchuan;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.TZshangchuan1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.kobjects.base64.Base64;

public class Luntan_xietiezi_Activity extends BaseActivity {

	/**
	 * Tapping this row closes the screen without sending anything.
	 */
	private LinearLayout woyaofabutiezifanhui;// 返回
	private LinearLayout xietieziwancheng;// 提交帖子
	private EditText tiezileirong;// 帖子内容
	private EditText tieziming;// 帖子名称
	private GridView xietiezitu;// 写帖子图片
	/**
	 * Backs the grid adapter, with one ImageEntity per picked image, in pick order.
	 */
	private ArrayList<ImageEntity> checkList;// 编辑图片
	private GridImgAdapter adapter;// 写帖子图片的适配器
	private static final int REQUESTCODE = 1; // 请求码
	private String TU_DIZHI;// 写帖子图片地址
	private String TU_MING;// 写帖子图片名称
	/**
	 * Holds Base64 image data, not paths. It grows in step with TU_m, so index i in both lists
	 * belongs to the same pick.
	 */
	private ArrayList<String> TU_d = new ArrayList<String>();
	private ArrayList<String> TU_m = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luntan_xietiezi_log);
		checkList = new ArrayList<ImageEntity>();
		initview();
		Click();
	}

	private void initview() {
		woyaofabutiezifanhui = (LinearLayout) findViewById(R.id.woyaofabutiezifanhui);
		xietieziwancheng = (LinearLayout) findViewById(R.id.xietieziwancheng);

		tiezileirong = (EditText) findViewById(R.id.tiezileirong);
		tieziming = (EditText) findViewById(R.id.tieziming);
		xietiezitu = (GridView) findViewById(R.id.xietiezitu);
		adapter = new GridImgAdapter(checkList, this);
		xietiezitu.setAdapter(adapter);

	}

	public void Click() {
		woyaofabutiezifanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		xietiezitu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 点击最后一项时选择图片
				if (position == xietiezitu.getCount() - 1) {
					// Only the last grid cell opens the picker; other cells do nothing. The result
					// comes back to onActivityResult under REQUESTCODE.
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					// 开启Crop
					intent.putExtra("crop", true);
					// 返回数据
					intent.putExtra("return-data", true);
					startActivityForResult(intent, REQUESTCODE);
				}

			}
		});
		xietieziwancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toString() here is never null, so the length check decides. The title is checked
				// first, so at most one toast shows per tap.
				if (tieziming.getText().toString() == null
						|| tieziming.getText().toString().length() == 0) {
					Toast tos = Toast.makeText(getApplicationContext(), "题目不能为空",
							Toast.LENGTH_LONG);
					tos.show();
				} else {
					if (tiezileirong.getText().toString() == null
							|| tiezileirong.getText().toString().length() == 0) {
						Toast tos = Toast.makeText(getApplicationContext(),
								"信息内容不能为空", Toast.LENGTH_LONG);
						tos.show();
					} else {
						getsubmit();
					}
				}
			}
		});

	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Other request codes and cancelled picks (resultCode not RESULT_OK) change nothing.
		case REQUESTCODE:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				// 要查询的字段
				String[] projection = { MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DISPLAY_NAME };
				// 查询游标
				ContentResolver cr = this.getContentResolver();
				// Looks up the file path and display name for the picked uri. If the cursor is
				// null, nothing is added to any list.
				Cursor cursor = cr.query(uri, projection, null, null, null);
				if (cursor != null) {
					int dataColumn = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// Only the first row is read.
					cursor.moveToFirst();
					Log.e("图片路径", cursor.getString(dataColumn));
					// Encodes the file once for the submit list; the grid entity below encodes it
					// again for its own buffer.
					TU_DIZHI = bitmapToString(cursor.getString(dataColumn));
					TU_d.add(TU_DIZHI);
					Log.e("图片名",
							cursor.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
					TU_MING = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
					TU_m.add(TU_MING);
					// cursor的getString()方法必须在cursor关闭之前使用
					String picPath = cursor.getString(dataColumn);

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 10;
					ImageEntity ie = new ImageEntity();
					ie.setImgName(cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
					ie.setUploadBuffer(bitmapToString(picPath));
					ie.setSaveDir(picPath);

					// The adapter is rebuilt over the same list so the grid shows the new entry.
					checkList.add(ie);
					adapter = new GridImgAdapter(checkList, this);
					xietiezitu.setAdapter(adapter);
					// Closed only after every getString call, since reads fail once the cursor is
					// closed.
					cursor.close();
				}
			}
			break;

		}
	}

	/**
	 * 压缩图片并转换为Base64字符串
	 * 
	 * @param filePath 图片路径
	 * @return String
	 */
	private String bitmapToString(String filePath) {
		Bitmap bm = decodeBitmap(filePath);/* 调用decodeBitmap()处理压缩 */
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 40 trades detail for a shorter Base64 string in the request.
		bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		byte[] buffer = baos.toByteArray();
		return Base64.encode(buffer);/* 再使用 Base64.encode将数据转换成为String */
	}

	/**
	 * 实现对图片的压缩。需要参数为图片路径
	 * 
	 * @return Bitmap
	 */
	public Bitmap decodeBitmap(String url) {

		// 首先不加载图片,仅获取图片尺寸
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
		options.inJustDecodeBounds = true;
		// 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
		BitmapFactory.decodeFile(url, options);
		float realWidth = options.outWidth;
		float realHeight = options.outHeight;
		System.out.println("真实图片高度：" + realHeight + "宽度:" + realWidth);
		// The longer side decides the scale, so portrait and landscape images shrink alike.
		if (realHeight > realWidth) {
			realWidth = realHeight;
		}
		// Example: a 3000x4000 image gives 4000/200 = 20, so the decoder keeps about one pixel in
		// 20 per side. Images under 200 px give 0, which becomes 1 below.
		int scale = (int) ((realWidth / 200));
		// scale=1表示不缩放
		if (scale <= 0) {
			scale = 1;
		}
		options.inSampleSize = scale;
		// 设置为false,解析Bitmap对象加入到内存中
		options.inJustDecodeBounds = false;
		// The second pass actually decodes pixels, using the sample size from the bounds-only
		// first pass.
		Bitmap bitmap = BitmapFactory.decodeFile(url, options);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		System.out.println("缩略图高度：" + h + "宽度:" + w);
		return bitmap;
	}

	private void getsubmit() {
		final TZshangchuan1 mTZshangchuan;
		String nameLst = "";
		String imagesLst = "";
		// Each entry gets a trailing comma: two images "a" and "b" give "a,b,". With no pictures,
		// both strings stay empty.
		for (int i = 0; i < TU_d.size(); i++) {
			imagesLst = imagesLst + TU_d.get(i) + ",";
		}
		for (int i = 0; i < TU_m.size(); i++) {
			nameLst = nameLst + TU_m.get(i) + ",";
		}
		// The first argument is an empty string and the user id comes from getUserId_2. The title
		// and content are passed as typed.
		mTZshangchuan = new TZshangchuan1("", getUserId_2(), tieziming.getText()
				.toString(), tiezileirong.getText().toString(), imagesLst, nameLst);
		new NewSender().send(mTZshangchuan, new RequestListener<TZshangchuan>() {

			@Override
			public void onReceived(BaseResultEntity<TZshangchuan> result,
					IRequest<?> message) {
				final BaseResultEntity<TZshangchuan> mresult = result;
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						TZshangchuan baseEntity = mresult.getRespSingResult();
						// Only code "1" counts as success and closes the screen, dropping the
						// draft.
						if (baseEntity.getCode().equals("1")) {
							finish();

						} else {
							Toast.makeText(getApplicationContext(),
									baseEntity.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onError(final Exception e, IRequest<?> message) {
				// Failures leave the form untouched, so the user can tap submit again.
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});

			}
		});

	}

}
