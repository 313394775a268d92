/*
 * Drives the photo tab and the tip upload screen under Robolectric. The geocoder is answered by
 * the shadow below, and the camera is answered by writing a JPEG to the file its intent names. The
 * capture tests open the tab from the main screen, fake a camera result, and read the grid's
 * adapter and the image table. The upload tests build the screen through upload(), step through
 * its checks with send(), and fill dates and types through pick() with day() and item(). They then
 * read the stored tip back from the base class's server and follow it into the other screens that
 * list it.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiqi_kaluo.adapter.ListOneAdapterzb;
import com.example.yiqi_kaluo.aqlite.ImageSqlite;
import com.example.yiqi_kaluo.entity.ImageEntity;
import com.example.yiqi_kaluo.entity.Putongyouhui;
import com.example.yiqi_kaluo.ui.MyGridView;
import com.example.yiqi_kaluo.ui.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The photo tab (obvirel.Xin_tuku) and the tip upload (Xin_scqb_Activity). */
@Config(shadows = PhotoTipTest.Here.class)
public class PhotoTipTest extends AppTest {

	/** The device's geocoder. (The location stand-in asks a new Geocoder for each fix, and Robolectric's
	 *  ShadowGeocoder keeps the answer set by setFromLocation per instance, so it cannot be set from here.) */
	@Implements(Geocoder.class)
	public static class Here {
		/**
		 * Every lookup returns exactly one address whose only line ends in the whole part of the
		 * latitude, and the requested maximum is ignored. The fix at 39.9 set by upload()
		 * therefore yields a line ending in 39, which the upload tests expect on screen and in the
		 * offers list.
		 */
		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			Address a = new Address(Locale.CHINA);
			a.setAddressLine(0, "北京市东城区长安街" + (int) lat);
			return List.of(a);
		}
	}

	/** Answers the camera: writes a small JPEG to the file the intent names. */
	static void shoot(Intent camera) throws Exception {
		// The URI comes from the capture intent the screen started, so the JPEG lands exactly
		// where the screen will look for it; a missing extra would throw on getPath.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			// A 60 by 40 bitmap at quality 90 only has to make the file non-empty; its pixels are
			// never checked.
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
	}

	/** The view of the photo tab opened last (each opening adds a new one to content1). */
	static View tab(Log_Activity main) {
		// Each opening of the photo tab adds a child, so the last child is the current tab. On an
		// empty container the index is -1 and getChildAt returns null.
		ViewGroup content = main.findViewById(R.id.content1);
		return content.getChildAt(content.getChildCount() - 1);
	}

	/**
	 * Takes one photo, leaves the tab and reopens it. It then checks that the fresh tab view still
	 * lists the photo and that going on hands it to the upload screen with its full path and file
	 * name.
	 */
	@Test
	public void photoTabKeepsTakenPhotosAndGoesOnWithThem() throws Exception {
		Log_Activity main = Robolectric.buildActivity(Log_Activity.class).setup().get();
		main.findViewById(R.id.xin_paizhao).performClick();
		// A condition that is already true gives the tab's pending work a pass through waitFor
		// before the view is searched.
		waitFor(() -> true);
		tab(main).findViewById(R.id.tuku_paizhao).performClick();
		// The tap must start the camera for a result. The intent is kept because shoot() and
		// receiveResult both need the same one.
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shoot(camera);
		// The result is delivered only after the file exists, which is what lets this capture
		// count.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(1, ((GridView) tab(main).findViewById(R.id.tuku_grid)).getAdapter().getCount());

		// Switching to another footer tab and back builds a new tab view. The count below can only
		// be 1 if the photo was stored, not merely held by the old view.
		main.findViewById(R.id.onefooter).performClick();
		main.findViewById(R.id.xin_paizhao).performClick();
		waitFor(() -> true);
		assertEquals(1, ((GridView) tab(main).findViewById(R.id.tuku_grid)).getAdapter().getCount());
		tab(main).findViewById(R.id.tuku_xiayibu).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Xin_scqb_Activity.class.getName(), next.getComponent().getClassName());
		// The unchecked cast holds because the tab puts an ArrayList of ImageEntity under "list".
		ArrayList<ImageEntity> list = (ArrayList<ImageEntity>) next.getSerializableExtra("list");
		assertEquals(1, list.size());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The save directory holds the whole file path, not its parent folder, while the image
		// name is the bare file name.
		assertEquals(photo.getPath(), list.get(0).getSaveDir());
		assertEquals(photo.getName(), list.get(0).getImgName());
	}

	/**
	 * Covers two ways a capture must leave no trace: RESULT_OK with nothing written, and
	 * RESULT_CANCELED with a written file. Both the image table and the grid must stay empty.
	 */
	@Test
	public void cancelledOrEmptyCaptureStoresNothing() throws Exception {
		Log_Activity main = Robolectric.buildActivity(Log_Activity.class).setup().get();
		main.findViewById(R.id.xin_paizhao).performClick();
		waitFor(() -> true);
		tab(main).findViewById(R.id.tuku_paizhao).performClick();
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null); // nothing written to the file
		// The file is written only now, so only the cancel result below keeps it out of storage.
		shoot(camera);
		shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
		// Reads the image table directly, so a row stored without reaching the grid would still
		// fail the test.
		assertEquals(0, new ImageSqlite(RuntimeEnvironment.getApplication()).getAllImage().size());
		assertEquals(0, ((GridView) tab(main).findViewById(R.id.tuku_grid)).getAdapter().getCount());
	}

	/** A photo on disk and the upload screen opened with it, the device at a known fix. */
	Xin_scqb_Activity upload() throws Exception {
		// The name is fixed and lives in the cache directory, so a second upload() in one test
		// overwrites the same file.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20150101_120000.jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ImageEntity photo = new ImageEntity();
		photo.setSaveDir(f.getPath());
		photo.setImgName(f.getName());
		ArrayList<ImageEntity> list = new ArrayList<ImageEntity>(List.of(photo));
		// A GPS fix stamped with the current time is made the last known location before the
		// screen is built. The geocoder shadow then turns latitude 39.9 into an address ending in
		// 39.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// The photo list goes in under "list", the same key the photo tab uses when it starts this
		// screen.
		Xin_scqb_Activity a = Robolectric.buildActivity(Xin_scqb_Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), Xin_scqb_Activity.class).putExtra("list", list)).setup().get();
		waitFor(() -> true);
		return a;
	}

	/** Taps the view, lets the screen it starts for a result answer, and hands that answer back. */
	static <T extends Activity> void pick(Activity from, int id, Class<T> cls, Consumer<T> act) {
		from.findViewById(id).performClick();
		// The target is read from the started-for-result record, so a plain startActivity would
		// fail here.
		Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), i.getComponent().getClassName());
		// The picker is built from the very intent it was started with, so any extras it reads are
		// the caller's.
		T to = Robolectric.buildActivity(cls, i).setup().get();
		waitFor(() -> true);
		act.accept(to);
		// The picker must finish itself after the action. Its result code and data are then handed
		// to the caller as if it had returned.
		assertTrue(to.isFinishing());
		shadowOf(from).receiveResult(i, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	static void item(Activity picker, int list, int position) {
		ListView l = picker.findViewById(list);
		// Uses the adapter's own row view for that position and passes the position as the item id
		// too.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
	}

	/** Taps a day of January 2015 in the calendar grid (row 0 is the week-day names; 1 Jan is a Thursday). */
	static void day(Calendar_Activity c, int day) {
		View grid = c.findViewById(R.id.calendar);
		// Cells run row by row from Sunday. Day 1 sits in column 4 because 1 January 2015 is a
		// Thursday, hence day + 3. For day 15 the cell is 18, giving column 18 % 7 = 4 and date
		// row 18 / 7 = 2.
		int cell = day + 3;
		// The grid is split into seven equal rows, the week-day header plus six weeks.
		float w = grid.getWidth() / 7f, h = grid.getHeight() / 7f;
		// Adding 1 skips the header row and 0.5 aims at the cell's centre, so day 15 is touched at
		// x = 4.5w and y = 3.5h.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
				(cell % 7 + 0.5f) * w, (cell / 7 + 1.5f) * h, 0));
	}

	static void send(Activity a, String toast) {
		a.findViewById(R.id.xin_qingbaofasong).performClick();
		// Waits on the latest toast's text. Two sends expecting the same text would need the
		// toasts cleared between them, or the first toast would satisfy the second wait.
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Walks the upload screen's checks in order (content, then start date, then end date) until a
	 * send succeeds. It then follows the stored tip into my tips and the ordinary offers list.
	 */
	@Test
	public void uploadsATipThatShowsInMyTipsAndOrdinaryOffers() throws Exception {
		login();
		Xin_scqb_Activity a = upload();
		// The photo grid is the first child of the add-photo layout and lists the one photo passed
		// in.
		MyGridView grid = (MyGridView) ((ViewGroup) a.findViewById(R.id.addphoto_linearlayout)).getChildAt(0);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("北京市东城区长安街39", text(a, R.id.dingweidangqianweizhi_dw));

		send(a, "情报内容不能为空");
		((TextView) a.findViewById(R.id.xin_tuneirong)).setText("超市鸡蛋半价");
		send(a, "活动开始时间不能为空");
		// day() taps 15 January, which the field shows as 2015-01-15.
		pick(a, R.id.kaishishijiananniu, Calendar_Activity.class, c -> day(c, 15));
		assertEquals("2015-01-15", text(a, R.id.kaishishijian));
		send(a, "活动结束时间不能为空");
		pick(a, R.id.jieshushijiananniu, Calendar_Activity.class, c -> day(c, 20));
		assertEquals("2015-01-20", text(a, R.id.jieshushijian));
		// Picking row 1 of the type list fills the first condition label and is stored as YHType
		// 1. Row 2 of the time list below is stored as YHTime 2.
		pick(a, R.id.xin_manjiusong, Xin_youhuileixingxuanze_Activity.class, p -> item(p, R.id.leixing_list, 1));
		assertEquals("降价或促销", text(a, R.id.tiaojian_1));
		pick(a, R.id.xin_yigeyueyinei, Xin_youhuishijianxuanze_Activity.class, p -> item(p, R.id.shijian_list, 2));
		assertEquals("半年", text(a, R.id.tiaojian_2));

		send(a, "情报发送成功");
		assertTrue(a.isFinishing());
		// Takes the first Intelligence row whose Content matches. Its PhotoPath holds one
		// comma-separated entry per photo, here exactly one.
		Map<String, String> tip = server.first("Intelligence", "Content", "超市鸡蛋半价");
		assertEquals(List.of(USER, "1", "2", "2015-01-15", "2015-01-20"),
				List.of(tip.get("UserID"), tip.get("YHType"), tip.get("YHTime"), tip.get("DatBeg"), tip.get("DatEnd")));
		assertEquals(1, tip.get("PhotoPath").split(",").length);

		Wodeqingbao_Activity mine = Robolectric.buildActivity(Wodeqingbao_Activity.class).setup().get();
		ViewGroup shown = mine.findViewById(R.id.qingbaoxianshikuang);
		// My tips fills in asynchronously, so both the first tip and its photo are awaited before
		// being read.
		waitFor(() -> shown.getChildCount() > 0);
		assertEquals("超市鸡蛋半价", text(mine, R.id.qb_biaoti));
		ImageView photo = mine.findViewById(R.id.duodotuaa);
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);

		Two2_Pages_Activity offers = Robolectric.buildActivity(Two2_Pages_Activity.class).setup().get();
		ViewGroup banks = offers.findViewById(R.id.lilayoutyinhangk);
		waitFor(() -> banks.getChildCount() > 0);
		// Only the bank row carrying the ordinary-offers label is tapped. The offers list then
		// switches to the ListOneAdapterzb adapter, which is awaited below.
		for (int i = 0; i < banks.getChildCount(); i++)
			if (text(banks.getChildAt(i), R.id.tvxinyongkacunfang).equals("普通优惠")) banks.getChildAt(i).performClick();
		ListView rows = ((PullToRefreshListView) offers.findViewById(R.id.list)).getRefreshableView();
		waitFor(() -> rows.getAdapter() instanceof ListOneAdapterzb);
		// The first offer must be the tip just sent, matched both by id and by the geocoded
		// address.
		Putongyouhui listed = (Putongyouhui) rows.getAdapter().getItem(0);
		assertEquals(List.of(tip.get("IntelligenceID"), "北京市东城区长安街39"), List.of(listed.getIntelligenceID(), listed.getAddress()));
	}

	/**
	 * Without any picks the labels keep their defaults, and the tip is stored with YHType and
	 * YHTime 0. A second screen sent after going offline shows the failure toast and stays open.
	 */
	@Test
	public void defaultLabelsStillSendAndAFailedSendKeepsTheScreen() throws Exception {
		login();
		Xin_scqb_Activity a = upload();
		assertEquals("满200送50", text(a, R.id.tiaojian_1));
		((TextView) a.findViewById(R.id.xin_tuneirong)).setText("免费试吃");
		((TextView) a.findViewById(R.id.kaishishijian)).setText("2015-01-01");
		((TextView) a.findViewById(R.id.jieshushijian)).setText("2015-01-31");
		// Dates typed straight into the fields are accepted just as picked ones are.
		send(a, "情报发送成功");
		Map<String, String> tip = server.first("Intelligence", "Content", "免费试吃");
		assertEquals(List.of("0", "0"), List.of(tip.get("YHType"), tip.get("YHTime")));

		Xin_scqb_Activity b = upload();
		offline();
		((TextView) b.findViewById(R.id.xin_tuneirong)).setText("免费试吃");
		((TextView) b.findViewById(R.id.kaishishijian)).setText("2015-01-01");
		((TextView) b.findViewById(R.id.jieshushijian)).setText("2015-01-31");
		send(b, "失败");
		// A failed send must not finish the screen.
		assertFalse(b.isFinishing());
	}
}
