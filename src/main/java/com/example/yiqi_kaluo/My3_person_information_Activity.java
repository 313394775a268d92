/*
 * Profile screen made of label and edit-field pairs bound from person_information_log. The back
 * text closes it. Tapping the avatar opens the system content picker for images with request code
 * 11. onActivityResult resolves the picked URI to a file path through the content resolver,
 * decodes that file and sets it as the avatar background.
 */
package com.example.yiqi_kaluo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class My3_person_information_Activity extends Activity {
	private TextView tvfanhui;// 返回
	private ImageView ivtu;  //头像
	private TextView tvid;// id
	private TextView tvxingbie;//姓名
	private TextView tvdengji;//等级
	private TextView tvchangzhudi;  //常住地
	private TextView tvshangchuantouxiang;//头像
	private TextView tvxingbie1;//性别
	private TextView tvnianling;// 年龄
	private TextView tvshoujihao;// 手机号
	private TextView tvaihao;// 爱好
	private TextView tvzhiye;// 职业
	private EditText edtid;// id
	private EditText edtxingbie;// 姓名
	private EditText edtdengji;// 等级
	private EditText edtchangzhudi;// 常住地
	private EditText edtxingbie1;// 性别
	private EditText edtnianling;  //年龄
	private EditText edtshoujihao;//手机号
	private EditText edtaihao;//爱好
	private EditText edtzhiye;//职业
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_information_log);
		initview();
		Click();
	}
	private void initview(){
		tvfanhui = (TextView) findViewById(R.id.tvfanhui);
		ivtu = (ImageView) findViewById(R.id.ivtu);
		tvid = (TextView) findViewById(R.id.tvid);
		edtid = (EditText) findViewById(R.id.edtid);
		tvxingbie = (TextView) findViewById(R.id.tvxingbie);
		// The layout ID is spelled edtxingbei, unlike the field name; renaming either side must
		// keep them matched.
		edtxingbie = (EditText) findViewById(R.id.edtxingbei);
		tvdengji = (TextView) findViewById(R.id.tvdengji);
		edtdengji = (EditText) findViewById(R.id.edtdengji);
		tvchangzhudi = (TextView) findViewById(R.id.tvchangzhudi);
		edtchangzhudi = (EditText) findViewById(R.id.edtchangzhudi);
		tvshangchuantouxiang = (TextView) findViewById(R.id.tvshangchuantouxiang);
		tvxingbie1 = (TextView) findViewById(R.id.tvxingbie1);
		edtxingbie1= (EditText) findViewById(R.id.edtxingbie1);
		tvnianling = (TextView) findViewById(R.id.tvnianling);
		edtnianling = (EditText) findViewById(R.id.edtnianling);
		tvshoujihao = (TextView) findViewById(R.id.tvshoujihao);
		edtshoujihao = (EditText) findViewById(R.id.edtshoujihao);
		tvaihao = (TextView) findViewById(R.id.tvaihao);
		edtaihao = (EditText) findViewById(R.id.edtaihao);
		tvzhiye = (TextView) findViewById(R.id.tvzhiye);
		edtzhiye = (EditText) findViewById(R.id.edtzhiye);
	}
	
	public void Click(){
		tvfanhui.setOnClickListener(new OnClickListener() {// 返回
		@Override
		public void onClick(View view) {
		finish();
		}
			});
		ivtu.setOnClickListener(new OnClickListener() {// 头像选择
			@Override
			public void onClick(View view) {
				// CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);  //打开文件夹系统Intent.ACTION_GET_CONTENT    ACTION_PICK    是打开图片系统
				i.addCategory(Intent.CATEGORY_OPENABLE);  //获取固定格式文件输入流
				i.setType("image/*");  //类型和格式设置
				i.putExtra("crop", true);  //  剪切
				i.putExtra("return-data", true);  //返回数据
				// This code must match the case in onActivityResult, or the picked image is
				// ignored.
				startActivityForResult(i, 11); //打开系统相册，请求码11
			}
		});
	}
	@SuppressLint("NewApi")  //setBackground需要较高API
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	switch(requestCode){
		case 11:
			// A cancelled pick or any other result code leaves the avatar unchanged.
			if(resultCode ==RESULT_OK)
			{	
				Uri uri = data.getData(); //获取照片uri路径   
				// The Audio.Media DATA and DISPLAY_NAME constants are the shared MediaStore column
				// names, so the same query applies to image URIs.
				String[] proj = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME };
				Cursor cursor = getContentResolver().query(uri, proj, null, null, null);                
                // The image is loaded only when the query returns a cursor with a first row and a
                // DATA column. No cursor, no rows or no such column means nothing is shown.
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) != -1) {  
                	 int actual_image_column_index = cursor.getColumnIndexOrThrow(proj[0]);  
                     cursor.moveToFirst();  
                     Log.e("图片路径", cursor.getString(actual_image_column_index));
                     Log.e("图片名", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                     String picPath = cursor.getString(actual_image_column_index);
                     String picName= cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                   
                     BitmapFactory.Options option = new BitmapFactory.Options();                 
                     // A value of 1 decodes at full size; 2 would halve each side and keep a
                     // quarter of the pixels.
                     option.inSampleSize = 1;   //缩放比例       
                     Bitmap bitmap = BitmapFactory.decodeFile(picPath,option); 
                     Drawable drawable = new BitmapDrawable(bitmap);
		             // setBackground needs a newer API level, hence the lint suppression above.
		             ivtu.setBackground(drawable);
				}
				// Closed whether or not an image was loaded, so the cursor is released on every
				// path.
				if (cursor != null) {
					cursor.close();
				}
}
		break;
	default:
		break;
		}
	}	
}
