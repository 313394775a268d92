/*
 * Lets the user take photos into the camera folder, records each saved photo in ImageSqlite and
 * shows every recorded photo in a grid. The next button sends the current list to the upload
 * screen. imgName links a capture to its result: it is set when the camera starts and read back in
 * onActivityResult to find the file.
 */
package obvirel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.Xin_scqb_Activity;
import com.example.yiqi_kaluo.adapter.UpLoadImageAdapter;
import com.example.yiqi_kaluo.aqlite.ImageSqlite;
import com.example.yiqi_kaluo.entity.ImageEntity;
import com.example.yiqi_kaluo.util.BaseFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 图库: 拍照存入本地图库, 显示已拍的照片, 下一步带着照片去上传情报.
 */
public class Xin_tuku extends BaseFragment {

	/**
	 * Matched in onActivityResult to tell the camera's result from any other.
	 */
	private static final int REQUESTCODEONEONE = 12;
	private Button paizhao, xiayibu;
	private GridView tuku;
	private ImageSqlite imageSqlite;
	private ArrayList<ImageEntity> list = new ArrayList<ImageEntity>();

	/**
	 * Read once when the fragment is created; every capture goes to DCIM/Camera on external
	 * storage.
	 */
	private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
	/**
	 * File names are the capture time, to the second, followed by .jpg.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
	private String imgName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.xin_tuku_log, container, false);
		paizhao = (Button) rootView.findViewById(R.id.tuku_paizhao);
		xiayibu = (Button) rootView.findViewById(R.id.tuku_xiayibu);
		tuku = (GridView) rootView.findViewById(R.id.tuku_grid);
		imageSqlite = new ImageSqlite(getActivity());
		showImages();
		Click();
		return rootView;
	}

	private void showImages() {
		// Replaces the list field with a new copy of every stored image and binds a new adapter,
		// so the next button sends exactly what the grid shows.
		list = new ArrayList<ImageEntity>(imageSqlite.getAllImage());
		tuku.setAdapter(new UpLoadImageAdapter(list, getActivity()));
	}

	public void Click() {
		paizhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mkdirs creates the folder if it is missing, and its result is ignored.
				new File(saveDir).mkdirs();
				imgName = format.format(new Date()) + ".jpg";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write the full image to this file instead of
				// returning a thumbnail in the result data.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(saveDir, imgName)));
				startActivityForResult(intent, REQUESTCODEONEONE);
			}
		});
		xiayibu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), Xin_scqb_Activity.class);
				// An ArrayList selects the Serializable overload of putExtra, so the entities are
				// serialized into the intent.
				intent.putExtra("list", list);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// String.valueOf turns a null imgName into "null", so a result with no capture started
		// from this instance checks for a file of that name instead of throwing.
		File file = new File(saveDir, String.valueOf(imgName));
		// All three conditions must hold, so a cancelled capture or one that wrote no file saves
		// nothing.
		if (requestCode == REQUESTCODEONEONE && resultCode == Activity.RESULT_OK && file.exists()) {
			ImageEntity image = new ImageEntity();
			image.setSaveDir(file.getPath());
			image.setImgName(imgName);
			// The database is the source of truth: showImages reloads the grid from it rather than
			// appending to the list.
			imageSqlite.save(image);
			showImages();
		}
	}
}
