/*
 * Exercises the points tab and the screens behind it against the base class's server. These
 * include sign-in by shaking, the ranking, the mall, prize records, points detail, card binding,
 * and the pay-account and withdrawal flow. Screens are built with open(), and navigation is
 * checked with click() and opens(), which wait for the next started activity. Balances are read
 * back from the server's User row. The zfbid and mima_zhibubao preference keys decide whether
 * withdrawal goes to the account-adding screen or straight to withdrawal, so several tests set
 * them in a fixed order. The shake tests share the sensor shadow and accelerometer that rock()
 * stores in fields.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.YHxinxihuoqv;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The points tab, the points screens and the Alipay wallet. */
public class PointsTest extends AppTest {

	/**
	 * Builds the screen through setup with the given intent; the one-argument form passes null.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, null);
	}

	/** Clicks the view and returns the screen it started. */
	static Intent click(Activity a, View v) {
		// The started activity is polled because some taps start the next screen only after a
		// request returns. The one-element array lets the lambda hand the intent out.
		v.performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	static void opens(Activity a, int id, Class<?> screen) {
		assertEquals(screen.getName(), click(a, a.findViewById(id)).getComponent().getClassName());
	}

	/**
	 * Returns the server's User row for that id; the tests compare its Yue and Tote fields after
	 * each action.
	 */
	Map<String, String> user(String id) {
		return server.first("User", "UserID", id);
	}

	/**
	 * Each entry of the points tab starts its own screen. The exchange entry also carries the
	 * user's YHxinxihuoqv with a Tote of 350.
	 */
	@Test
	public void pointsTabOpensEachScreen() {
		login();
		Log_Activity main = open(Log_Activity.class);
		main.findViewById(R.id.jifenleyuan).performClick();
		// The tab's views are added after the click, so the test waits until the sign-in entry
		// exists.
		waitFor(() -> main.findViewById(R.id.leyuan_qiandao) != null);
		opens(main, R.id.leyuan_qiandao, Rock_Activity.class);
		opens(main, R.id.leyuan_paihangbang, Xin_jifenpaihangbang_Activity.class);
		opens(main, R.id.leyuan_shangcheng, Binfenshangcheng_Activity.class);
		opens(main, R.id.leyuan_jiangpin, JiangPin_chonghuan_Activity.class);
		opens(main, R.id.leyuan_jifenxiangqing, Leyuan_jifenxiangqing_Activity.class);
		opens(main, R.id.leyuan_bangzhu, Leyuan_bangzhu_Activity.class);
		Intent exchange = click(main, main.findViewById(R.id.leyuan_jifenchonghuan));
		assertEquals(Leyuan_jifenchonghuan_Activity.class.getName(), exchange.getComponent().getClassName());
		assertEquals("350", ((YHxinxihuoqv) exchange.getSerializableExtra("yh")).getTote());
	}

	/** Two accelerometer readings far apart make a shake; the sign-in follows two seconds later. */
	static void shake(ShadowSensorManager sensors, Sensor accelerometer) {
		// The second reading differs from the first by 25, 10 and 0 on the three axes.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 10, 9.8f }).build());
		// The looper is advanced 2100 ms, just past the two-second delay, so the delayed sign-in
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}

	/**
	 * Set by rock() and read by shake(), so any test that shakes must call rock() first.
	 */
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	/** The shake screen of the logged-in user, not yet set up, with an accelerometer and the sign-in sound. */
	private ActivityController<Rock_Activity> rock() {
		login();
		// The controller is only built, not set up, so the sensor and sound are in place before
		// the screen's creation runs.
		ActivityController<Rock_Activity> c = Robolectric.buildActivity(Rock_Activity.class);
		sensors = shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE));
		// The accelerometer is added to the shadow manager so the screen has one to register
		// against.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		// the device's media player needs to know the sign-in sound
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + c.get().getPackageName() + "/" + R.raw.awe),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		return c;
	}

	/**
	 * After setup, one shake signs in: the balance goes from 25000 to 25010 and the total from 350
	 * to 360. A second shake the same day only shows the already-signed toast and leaves 25010.
	 */
	@Test
	public void shakeSignsInOnceADay() {
		ActivityController<Rock_Activity> c = rock();
		MediaPlayer[] sound = new MediaPlayer[1];
		// The create listener grabs the player the screen makes, so its state can be checked after
		// the sign-in.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = player);
		c.setup();
		shake(sensors, accelerometer);
		toast("签到成功");
		// the sound is let go once it has played
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound[0]).getState());
		assertEquals("25010", user(USER).get("Yue"));
		assertEquals("360", user(USER).get("Tote"));
		// Clearing toasts keeps the earlier success toast from satisfying the next wait.
		ShadowToast.reset();
		shake(sensors, accelerometer);
		toast("今天已签到");
		assertEquals("25010", user(USER).get("Yue"));

		Leyuan_jifenxiangqing_Activity detail = open(Leyuan_jifenxiangqing_Activity.class);
		// The detail's sign-in figure rises from 10 to 20 after today's sign-in, and j2_ reads 10.
		waitFor(() -> text(detail, R.id.qd_jf).equals("20"));
		assertEquals("10", text(detail, R.id.j2_));
	}

	@Test
	public void leavingRightAfterAShakeSignsNotIn() {
		// Sends the shake readings, then tears the screen down before the two-second delay
		// elapses. The listener must be gone and the balance must stay 25000.
		ActivityController<Rock_Activity> c = rock();
		c.setup();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 10, 9.8f }).build());
		// Destroying before idling is the point of the test: the delayed sign-in must not reach
		// the server after the screen is gone.
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		// mShakeListener is read straight from the screen to check that the manager no longer
		// holds it.
		assertFalse(sensors.hasListener(c.get().mShakeListener));
		assertEquals("25000", user(USER).get("Yue"));
	}

	/**
	 * The board shows the user's 350, the top three with names and scores, then eight list rows
	 * starting at rank 4.
	 */
	@Test
	public void rankingShowsBoardMyPlaceAndLinks() {
		login();
		Xin_jifenpaihangbang_Activity board = open(Xin_jifenpaihangbang_Activity.class);
		waitFor(() -> text(board, R.id.xin_wodejifen).equals("350"));
		// The six top-three fields are joined and compared as one string, name then score for
		// first, second and third.
		assertEquals("小王900小李820小张760", text(board, R.id.xin_yiming_m) + text(board, R.id.xin_yiming_s)
				+ text(board, R.id.xin_erming_m) + text(board, R.id.xin_erming_s) + text(board, R.id.xin_sanming_m) + text(board, R.id.xin_sanming_s));
		ViewGroup rows = board.findViewById(R.id.paihangmingdan_);
		assertEquals(8, rows.getChildCount());
		assertEquals("4小刘640", text(rows.getChildAt(0), R.id.panghang_j) + text(rows.getChildAt(0), R.id.paihang_xm) + text(rows.getChildAt(0), R.id.shuliang_sl));
		assertEquals("我以上榜", text(board, R.id.xin_zhifushangbang));
		opens(board, R.id.xin_qvchonghuan, Binfenshangcheng_Activity.class);
		opens(board, R.id.xin_qvtixian, Xin_2zengjiazhifuzhanghang_Activity.class);
		// an account with no pay password still needs setting up
		prefs().edit().putString("zfbid", "x").commit();
		opens(board, R.id.xin_qvtixian, Xin_2zengjiazhifuzhanghang_Activity.class);
		prefs().edit().putString("mima_zhibubao", "x").commit();
		// Only once both keys are set does withdrawal open directly.
		opens(board, R.id.xin_qvtixian, Xin_7yuertixian_Activity.class);
	}

	@Test
	public void rankingOfFewerThanTenUsers() {
		login();
		// The predicate picks the rows to delete: every user who is neither the named leader nor
		// the test user.
		server.delete("User", u -> !u.get("UserName").equals("小王") && !u.get("UserID").equals(USER));
		Xin_jifenpaihangbang_Activity board = open(Xin_jifenpaihangbang_Activity.class);
		waitFor(() -> text(board, R.id.xin_wodejifen).equals("350"));
		assertEquals("小王900测试用户350", text(board, R.id.xin_yiming_m) + text(board, R.id.xin_yiming_s)
				+ text(board, R.id.xin_erming_m) + text(board, R.id.xin_erming_s));
		assertEquals(0, rows(board, R.id.paihangmingdan_));
		assertEquals("我以上榜", text(board, R.id.xin_zhifushangbang));
	}

	@Test
	public void mallTopUpIsChargedWhatTheScreenShows() throws IOException {
		login();
		Binfenshangcheng_Activity mall = open(Binfenshangcheng_Activity.class);
		// The left column fills asynchronously, so the test waits for all five items before
		// checking the right column's four.
		waitFor(() -> rows(mall, R.id.zuobiankuang) == 5);
		assertEquals(4, rows(mall, R.id.youbiankuang));
		View first = ((ViewGroup) mall.findViewById(R.id.zuobiankuang)).getChildAt(0);
		assertEquals("10元话费4000", text(first, R.id.spjs) + text(first, R.id.sui_shangpin));
		// The item tap's started intent opens the top-up screen for that item.
		Shangpinxianshi_Activity topUp = open(Shangpinxianshi_Activity.class, click(mall, first));
		assertEquals("4000", text(topUp, R.id.binfenshuliang_));
		topUp.findViewById(R.id.queding_chonghuan).performClick();
		// Checks run phone number first, then amount, each stopping at the first empty field.
		assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) topUp.findViewById(R.id.shoujihao_)).setText("13912345678");
		topUp.findViewById(R.id.queding_chonghuan).performClick();
		assertEquals("充换金额不能为空", ShadowToast.getTextOfLatestToast());
		// The picker must be opened and an operator chosen before an amount is tapped.
		topUp.findViewById(R.id.dianji_xuanze).performClick();
		topUp.findViewById(R.id.yidong_).performClick();
		// 50元 shows 40000, more than the user's 25000 (the item's own price is 20000)
		topUp.findViewById(R.id.wushi).performClick();
		topUp.findViewById(R.id.queding_chonghuan).performClick();
		toast("积分不足");
		ShadowToast.reset();
		topUp.findViewById(R.id.shi).performClick();
		topUp.findViewById(R.id.queding_chonghuan).performClick();
		toast("兑换成功");
		assertEquals("21000", user(USER).get("Yue"));
		// The record is found by its Address field, which carries the chosen operator. It stores
		// the 4000 charged, the phone number in its title and state 2.
		Map<String, String> record = server.first("ConvertRecord", "Address", "中国移动");
		assertEquals("4000|充值号码 13912345678|2", record.get("Tote") + "|" + record.get("Title") + "|" + record.get("State"));
		offline();
		// After going offline, the same confirm tap must report a connection failure.
		toast(topUp, R.id.queding_chonghuan, "服务器连接失败");
	}

	@Test
	public void prizeRecordsByStateOpenDetailAndLogistics() {
		JiangPin_chonghuan_Activity list = open(JiangPin_chonghuan_Activity.class);
		waitFor(() -> rows(list, R.id.quanbukuang) == 3);
		// Each pair is a state tab and the status view that must be visible in the one remaining
		// row.
		int[][] tabs = { { R.id.daishouhuo, R.id.yifahuo }, { R.id.daifahuo, R.id.weifahuo }, { R.id.yiwancheng, R.id.yiwancheng } };
		for (int[] tab : tabs) {
			list.findViewById(tab[0]).performClick();
			assertEquals(1, rows(list, R.id.quanbukuang));
			assertTrue(((ViewGroup) list.findViewById(R.id.quanbukuang)).getChildAt(0).findViewById(tab[1]).getVisibility() == View.VISIBLE);
		}
		list.findViewById(R.id.daishouhuo).performClick();
		View row = ((ViewGroup) list.findViewById(R.id.quanbukuang)).getChildAt(0);
		// Name, logistics points and total are joined: the item, 30 and 230.
		assertEquals("保温杯30230", text(row, R.id.chming) + text(row, R.id.chwuliubinfen) + text(row, R.id.chzongbinfen));
		// The detail screen is built from the intent the row's detail button starts, and it in
		// turn starts the logistics screen.
		Chonghuandanxiangqing_Activity detail = open(Chonghuandanxiangqing_Activity.class, click(list, row.findViewById(R.id.chonghuandanxiangqing)));
		assertEquals("保温杯北京市朝阳区", text(detail, R.id.mingz) + text(detail, R.id.cs));
		Wuliuxiangqing_Activity logistics = open(Wuliuxiangqing_Activity.class, click(detail, detail.findViewById(R.id.wuliuxiangqing)));
		// The back button finishes the logistics screen.
		logistics.findViewById(R.id.wuliuxiangqingfanhui).performClick();
		assertTrue(logistics.isFinishing());
	}

	@Test
	public void pointsDetailBySource() {
		login();
		Leyuan_jifenxiangqing_Activity detail = open(Leyuan_jifenxiangqing_Activity.class);
		waitFor(() -> text(detail, R.id.xyk_jf).equals("240"));
		assertEquals("10|100|0|0|0", text(detail, R.id.qd_jf) + "|" + text(detail, R.id.lt_jf) + "|" + text(detail, R.id.j1_)
				+ "|" + text(detail, R.id.j2_) + "|" + text(detail, R.id.j3_));
		detail.findViewById(R.id.qiandao_).performClick();
		// Opening the sign-in box leaves the xyk box hidden, and a second tap hides the sign-in
		// box again.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.wdqdjf_k).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.wdxyk_k).getVisibility());
		detail.findViewById(R.id.qiandao_).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.wdqdjf_k).getVisibility());
	}

	@Test
	public void exchangeShowsTotalAndTheAddedCard() {
		login();
		YHxinxihuoqv yh = new YHxinxihuoqv();
		yh.setTote("350");
		Leyuan_jifenchonghuan_Activity exchange = open(Leyuan_jifenchonghuan_Activity.class, new Intent().putExtra("yh", yh));
		assertEquals("350", text(exchange, R.id.chonghuanwodezongjifenxianshi));
		exchange.findViewById(R.id.chonghuanzengjiabangdingka).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(exchange).getNextStartedActivityForResult();
		assertEquals(11, request.requestCode);
		Leyuan_zengjiaxinyongka_Activity add = open(Leyuan_zengjiaxinyongka_Activity.class, request.intent);
		// The bank list loads asynchronously; its first row is the bank picked below.
		waitFor(() -> rows(add, R.id.zengjiakalist) == 4);
		((ViewGroup) add.findViewById(R.id.zengjiakalist)).getChildAt(0).performClick();
		int[] fields = { R.id.edtjifenshurudeyinhangkahao, R.id.edtjifenshurudexingming, R.id.edtjifenshenfenzhenghao, R.id.edtjifenshoujihaoma };
		// The same digits go into all four fields, and the screen accepts them.
		for (int f : fields) ((TextView) add.findViewById(f)).setText("6222000011112222");
		add.findViewById(R.id.jifenqueding).performClick();
		// Finishing follows a server reply, so it is awaited.
		waitFor(add::isFinishing);
		assertEquals(2, shadowOf(add).getResultCode());
		// The result is handed back with the request's own intent and code 2, as a real return
		// would deliver it.
		shadowOf(exchange).receiveResult(request.intent, 2, shadowOf(add).getResultIntent());
		// The screen then hides layout1, shows the added-card box, and its first row names the
		// bank picked at row 0.
		assertEquals(View.GONE, exchange.findViewById(R.id.layout1).getVisibility());
		assertEquals(View.VISIBLE, exchange.findViewById(R.id.zengjiayinhangkayincangkuang).getVisibility());
		assertEquals("工商银行", text(((ViewGroup) exchange.findViewById(R.id.zengjiayinghangkaneirong)).getChildAt(0), R.id.tv2));
	}

	@Test
	public void helpOpensAndCloses() {
		Leyuan_bangzhu_Activity help = open(Leyuan_bangzhu_Activity.class);
		// The back button finishes the help screen.
		help.findViewById(R.id.jifenbangzhufanhui).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void myPointsHistoryAndManagement() {
		login();
		Xin_6wodejifen_Activity mine = open(Xin_6wodejifen_Activity.class);
		waitFor(() -> text(mine, R.id.wdjf_jifenshuliang).equals("25000"));
		opens(mine, R.id.xin_aqsz, Xin_9xiugeiwangjimima_Activity.class);
		opens(mine, R.id.xin_jifenjilu, Wo_binfen_Activity.class);
		Wo_binfen_Activity history = open(Wo_binfen_Activity.class);
		// Income and spending load separately, so both counts are awaited; the combined list is
		// awaited afterwards for the same reason.
		waitFor(() -> rows(history, R.id.shouru_k) == 3 && rows(history, R.id.xiaohao_k) == 1);
		View spent = ((ViewGroup) history.findViewById(R.id.xiaohao_k)).getChildAt(0);
		assertEquals("230保温杯", text(spent, R.id.fenshu_x) + text(spent, R.id.neirong_x));
		assertEquals("10签到", text(((ViewGroup) history.findViewById(R.id.shouru_k)).getChildAt(0), R.id.fenshu_)
				+ text(((ViewGroup) history.findViewById(R.id.shouru_k)).getChildAt(0), R.id.neirong_));
		waitFor(() -> rows(history, R.id.quanbu_k) == 4);
		// Each tab button shows its own box and hides the other two.
		int[][] tabs = { { R.id.shouru_, R.id.shouru_k }, { R.id.xiaohao_, R.id.xiaohao_k }, { R.id.quanbu_, R.id.quanbu_k } };
		for (int[] tab : tabs) {
			history.findViewById(tab[0]).performClick();
			for (int box : new int[] { R.id.quanbu_k, R.id.shouru_k, R.id.xiaohao_k })
				assertEquals(box == tab[1] ? View.VISIBLE : View.GONE, history.findViewById(box).getVisibility());
		}

		opens(mine, R.id.xin_jfgl, Xin_3jifenguanli_Activity.class);
		Xin_3jifenguanli_Activity manage = open(Xin_3jifenguanli_Activity.class);
		waitFor(() -> text(manage, R.id.jifenshuliang).equals("25000"));
		opens(manage, R.id.qvchonghuan_anniu, Binfenshangcheng_Activity.class);
		// Management's withdraw link follows the same two keys as the ranking but sets them in the
		// opposite order, so a pay password alone is not enough.
		opens(manage, R.id.qvtixian_anniu, Xin_2zengjiazhifuzhanghang_Activity.class);
		// a pay password with no account still needs setting up
		prefs().edit().putString("mima_zhibubao", "x").commit();
		opens(manage, R.id.qvtixian_anniu, Xin_2zengjiazhifuzhanghang_Activity.class);
		prefs().edit().putString("zfbid", "x").commit();
		opens(manage, R.id.qvtixian_anniu, Xin_7yuertixian_Activity.class);

		// with no spending, 全部 still lists the income
		server.delete("ConvertRecord", r -> USER.equals(r.get("UserID")));
		// With the user's convert records deleted, the all tab holds only the three income rows.
		Wo_binfen_Activity incomeOnly = open(Wo_binfen_Activity.class);
		waitFor(() -> rows(incomeOnly, R.id.quanbu_k) == 3);
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; this is the file whose zfbid and mima_zhibubao keys the tests
		// set and read.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Yiqi_KaLuo", 0);
	}

	/** Types the password into Xin_5 and again into its popup. */
	static void setPayPassword(Xin_5shezhizhifumima_Activity screen, String first, String again) {
		((TextView) screen.findViewById(R.id.password_text)).setText(first);
		// The confirm field lives in the latest popup window. Setting its text alone triggers the
		// comparison, since the caller sees the toast or the next screen straight after.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) popup.getContentView().findViewById(R.id.password_text)).setText(again);
	}

	@Test
	public void addAlipayAccountThenSetPayPassword() {
		login();
		Xin_2zengjiazhifuzhanghang_Activity add = open(Xin_2zengjiazhifuzhanghang_Activity.class);
		add.findViewById(R.id.queding).performClick();
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.zhifubao_zhanghao)).setText("pay@example.com");
		add.findViewById(R.id.queding).performClick();
		assertEquals("姓名", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.zhenshixingming)).setText("测试用户");
		Intent next = click(add, add.findViewById(R.id.queding));
		assertEquals(Xin_5shezhizhifumima_Activity.class.getName(), next.getComponent().getClassName());
		toast("账号增加成功");
		// zfbid must hold the AlipayID the server gave the new row.
		assertEquals(server.first("Alipay", "UserID", USER).get("AlipayID"), prefs().getString("zfbid", ""));

		Xin_5shezhizhifumima_Activity pay = open(Xin_5shezhizhifumima_Activity.class, next);
		setPayPassword(pay, "123456", "654321");
		assertEquals("两次密码输入不一致请重新输入", ShadowToast.getTextOfLatestToast());
		setPayPassword(pay, "123456", "123456");
		assertEquals(Xin_7yuertixian_Activity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		// The password reaches preferences only after the server answers, hence the wait.
		waitFor(() -> !prefs().getString("mima_zhibubao", "").isEmpty());
		Map<String, String> a = server.first("Alipay", "UserID", USER);
		assertEquals("pay@example.com|测试用户|123456", a.get("AAccount") + "|" + a.get("ATrueName") + "|" + a.get("APassword"));
	}

	@Test
	public void addAlipayAccountReportsARefusalOrAFailure() throws IOException {
		// no user logged in: the service refuses
		Xin_2zengjiazhifuzhanghang_Activity add = open(Xin_2zengjiazhifuzhanghang_Activity.class);
		((TextView) add.findViewById(R.id.zhifubao_zhanghao)).setText("pay@example.com");
		((TextView) add.findViewById(R.id.zhenshixingming)).setText("测试用户");
		toast(add, R.id.queding, "请先登录");
		// The same tap made offline reports a connection failure instead.
		offline();
		toast(add, R.id.queding, "服务器连接失败");
	}

	/**
	 * Puts a bound account with id H1 for the test user straight into the server, with the given
	 * pay password.
	 */
	void bindAlipay(String password) {
		server.insert("Alipay", Map.of("AlipayID", "H1", "UserID", USER, "AAccount", "pay@example.com", "ATrueName", "测试用户", "APassword", password));
	}

	@Test
	public void withdrawChecksAmountAndPassword() throws IOException {
		login();
		bindAlipay("123456");
		Xin_7yuertixian_Activity withdraw = open(Xin_7yuertixian_Activity.class);
		waitFor(() -> text(withdraw, R.id.zf_zhanghao_7).equals("pay@example.com"));
		assertEquals("测试用户", text(withdraw, R.id.zf_zhanghao_7_1));
		withdraw.findViewById(R.id.tixian_anniu_7).performClick();
		assertEquals("提现金额不能少于10元", ShadowToast.getTextOfLatestToast());
		((TextView) withdraw.findViewById(R.id.yuexianshi_7)).setText("9.5");
		withdraw.findViewById(R.id.tixian_anniu_7).performClick();
		assertEquals("提现金额不能少于10元", ShadowToast.getTextOfLatestToast());
		((TextView) withdraw.findViewById(R.id.yuexianshi_7)).setText("50");
		Intent confirm = click(withdraw, withdraw.findViewById(R.id.tixian_anniu_7));
		assertEquals("H1", confirm.getStringExtra("ZFBID"));

		Xin_8shuruzhifumima_Activity pay = open(Xin_8shuruzhifumima_Activity.class, confirm);
		pay.findViewById(R.id.queding_tixian).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		((TextView) pay.findViewById(R.id.password_text_shuru)).setText("111111");
		View confirmButton = pay.findViewById(R.id.queding_tixian);
		confirmButton.performClick();
		// no second tap while the first is under way
		assertFalse(confirmButton.isClickable());
		toast("支付密码错误");
		// After a refusal the button is usable again; after success it stays disabled while the
		// screen finishes.
		assertTrue(confirmButton.isClickable());
		((TextView) pay.findViewById(R.id.password_text_shuru)).setText("123456");
		confirmButton.performClick();
		toast("提现成功");
		assertTrue(pay.isFinishing());
		assertFalse(confirmButton.isClickable());
		assertEquals("24950", user(USER).get("Yue"));
		assertEquals("50", server.first("AlipayTX", "UserID", USER).get("Money"));

		// a reply with no rows
		System.setProperty("webservice.address", fixedServer(200, "[]"));
		Xin_8shuruzhifumima_Activity again = open(Xin_8shuruzhifumima_Activity.class, confirm);
		((TextView) again.findViewById(R.id.password_text_shuru)).setText("123456");
		toast(again, R.id.queding_tixian, "失败");
	}

	@Test
	public void forgotPasswordSetsANewOneAndChangeDeletesTheAccount() {
		login();
		bindAlipay("111111");
		// zfbid is set to the bound row's id, as adding an account would have done.
		prefs().edit().putString("zfbid", "H1").commit();
		Xin_9xiugeiwangjimima_Activity safety = open(Xin_9xiugeiwangjimima_Activity.class);
		Xin_4wangjimima_Activit forgot = open(Xin_4wangjimima_Activit.class, click(safety, safety.findViewById(R.id.wangji_mima)));
		Xin_5shezhizhifumima_Activity pay = open(Xin_5shezhizhifumima_Activity.class, click(forgot, forgot.findViewById(R.id.wangjimima_xiayibu)));
		setPayPassword(pay, "222222", "222222");
		waitFor(() -> !prefs().getString("mima_zhibubao", "").isEmpty());
		assertEquals("222222", server.first("Alipay", "UserID", USER).get("APassword"));
		assertEquals("pay@example.com", server.first("Alipay", "UserID", USER).get("AAccount"));

		opens(safety, R.id.xiugai_mima, Xin_2zengjiazhifuzhanghang_Activity.class);
		// Both keys are compared as one concatenation, so the check passes only if neither
		// remains.
		assertEquals("", prefs().getString("zfbid", "") + prefs().getString("mima_zhibubao", ""));
		// The server row disappears asynchronously, hence the wait.
		waitFor(() -> server.first("Alipay", "UserID", USER) == null);
	}
}
