/*
 * Exercises the home tab, the message box, the offer list with paging, filters, search and
 * distance sorting, the offer and tip detail screens, the map screen and the user's own tips, all
 * against the seeded stub service. Location comes from a last-known GPS fix set on the shadow
 * LocationManager, and offer lists are built from intents carrying the same extras the home page
 * sends. List replies can overlap, so settles waits for a row count, gives later replies time to
 * land, then checks both the count and that no goods id repeats. Detail screens are built from the
 * intents the lists start, and some assertions read the service's tables directly.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.example.yiqi_kaluo.entity.Huoqv_qingbao;
import com.example.yiqi_kaluo.entity.Putongyouhui;
import com.example.yiqi_kaluo.entity.Youhuixinxi;
import com.example.yiqi_kaluo.ui.PullToRefreshListView;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import obvirel.One1_home_page;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home tab, messages, offer lists, offer and tip details, map, my tips. */
public class HomeOffersTest extends AppTest {

	/** The device's last fix: 116.4 E, 39.9 N, where the seeded offers are. */
	private static void fix() {
		// The shadow LocationManager returns this fix as the GPS last known location; tests set it
		// before building the screen that reads it.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(116.4);
		l.setLatitude(39.9);
		l.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** Clicks the row of the panel that shows the text. */
	private static void pick(Activity a, int panel, String text) {
		// Only direct children of the panel are tried; the first whose subtree has a TextView
		// showing exactly the text is clicked, and no match fails the test.
		ViewGroup g = (ViewGroup) a.findViewById(panel);
		for (int i = 0; i < g.getChildCount(); i++)
			if (shows(g.getChildAt(i), text)) {
				g.getChildAt(i).performClick();
				return;
			}
		throw new AssertionError("no row " + text);
	}

	private static boolean shows(View v, String text) {
		// Only whole-text equality on a TextView counts; any other leaf view yields false.
		if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	@Test
	public void homeTabShowsPickersBadgeAndNearbyCount() {
		fix();
		login();
		Log_Activity a = Robolectric.buildActivity(Log_Activity.class).setup().get();
		// One wait covers all four values because the pickers, badge and nearby count fill from
		// separate replies in any order.
		waitFor(() -> rows(a, R.id.layoutxinyongkaxianshikuang3) == 5 && rows(a, R.id.layoutchengshixianshikuang3) == 3
				&& text(a, R.id.imyoushangjiao).equals("2") && text(a, R.id.tvyouhuishuliang).equals("7"));
		pick(a, R.id.layoutxinyongkaxianshikuang3, "建设银行");
		waitFor(() -> text(a, R.id.tvyouhuishuliang).equals("2"));
		assertEquals("建设银行", text(a, R.id.zhuyetvxinyongka));
		One1_home_page home = (One1_home_page) a.getSupportFragmentManager().findFragmentById(R.id.content1);
		SeekBar bar = (SeekBar) a.findViewById(R.id.seekBar1);
		// setProgress alone does not report a finished drag, so onStopTrackingTouch is called by
		// hand; with the bank filter still on, the nearby count then becomes 6.
		bar.setProgress(5);
		home.onStopTrackingTouch(bar);
		waitFor(() -> text(a, R.id.tvyouhuishuliang).equals("6"));
		pick(a, R.id.layoutchengshixianshikuang3, "海淀区");
		// The district pick updates a separate count field, tvyouhuishuliang1, rather than
		// tvyouhuishuliang.
		waitFor(() -> text(a, R.id.tvyouhuishuliang1).equals("3"));
		assertEquals("海淀区", text(a, R.id.tvchengshixialaxuanze));
	}

	@Test
	public void messageBoxListsAndClearsTheUsersMessages() {
		Log_Activity home = Robolectric.buildActivity(Log_Activity.class).setup().get();
		home.findViewById(R.id.information).performClick();
		// Before login the click shows 请先登录.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		login();
		home.findViewById(R.id.information).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(WoDe_xiaoxi_Activity.class.getName(), open.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(WoDe_xiaoxi_Activity.class, open).setup().get();
		waitFor(() -> rows(a, R.id.information_xiaoxi) == 3);
		// findViewById returns the first match, so this reads the first row's text and the delete
		// below acts on that same row.
		assertEquals("附近有新的优惠", text(a, R.id.neirong_));
		// a row's delete removes that message alone
		a.findViewById(R.id.shanchu_).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(a, R.id.information_xiaoxi) == 2);
		// Only the deleted message is gone from the Message table; USER still has two.
		assertTrue(server.find("Message", r -> r.get("Content2").equals("附近有新的优惠")).isEmpty());
		assertEquals(2, server.find("Message", r -> r.get("UserID").equals(USER)).size());
	}

	@Test
	public void eachCategoryIconOpensItsOfferList() {
		Log_Activity a = Robolectric.buildActivity(Log_Activity.class).setup().get();
		int[] icons = {R.id.im4, R.id.im5, R.id.im7, R.id.im8, R.id.im15, R.id.im17, R.id.im18};
		String[] types = {"休闲", "购物", "美食", "娱乐", "酒店", "丽人", "生活服务"};
		// Each icon must start Two2_Pages_Activity with its type text and a channel id whose
		// Channel row has the same description; each round consumes the started intent.
		for (int i = 0; i < icons.length; i++) {
			a.findViewById(icons[i]).performClick();
			Intent open = shadowOf(a).getNextStartedActivity();
			assertEquals(Two2_Pages_Activity.class.getName(), open.getComponent().getClassName());
			assertEquals(types[i], open.getStringExtra("type"));
			String channel = open.getStringExtra("fenlei_ID");
			assertEquals(types[i], server.first("Channel", "ChannelID", channel).get("ChannelDesc"));
		}
	}

	/**
	 * The 美食 channel id in the seeded Channel table.
	 */
	private static final String FOOD = "46E4C48E-884C-408B-9686-3F3D9DD9DF26";

	/** The offer list as the home page opens it: a category (or null), a distance, the fix. */
	private static ActivityController<Two2_Pages_Activity> offers(String type, String channel, String distance) {
		fix();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Two2_Pages_Activity.class).putExtra("type", type)
				.putExtra("fenlei_ID", channel).putExtra("DISTANCE", distance).putExtra("JINGDU", "39.9").putExtra("WEIDU", "116.4");
		return Robolectric.buildActivity(Two2_Pages_Activity.class, i).setup();
	}

	private static PullToRefreshListView pull(Activity a) {
		return (PullToRefreshListView) a.findViewById(R.id.list);
	}

	private static int count(Activity a) {
		ListView l = pull(a).getRefreshableView();
		// Returns -1 before any adapter is set, so a wait for a real count cannot pass on a screen
		// that has not loaded.
		return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
	}

	private static Object item(Activity a, int i) {
		return pull(a).getRefreshableView().getAdapter().getItem(i);
	}

	/** Waits for n rows, then lets the other replies in flight arrive, and checks the rows are still n, all different. */
	private static void settles(Activity a, int n) {
		waitFor(() -> count(a) == n);
		// The 600 ms pause gives late replies from earlier requests time to be applied; a list
		// that appended a page twice would then show more rows or a repeated goods id.
		long end = System.currentTimeMillis() + 600;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(n, count(a));
		Set<String> ids = new HashSet<>();
		for (int i = 0; i < n; i++) ids.add(((Youhuixinxi) item(a, i)).getGoodsID());
		assertEquals(n, ids.size());
	}

	@Test
	public void offerListPagesOnScrollAndRefreshesWithoutRepeats() {
		ActivityController<Two2_Pages_Activity> c = offers("美食", FOOD, "5");
		Two2_Pages_Activity a = c.get();
		// Distance 5 in 美食 gives a first page of 20 rows.
		settles(a, 20);
		assertEquals("老北京火锅1号店", ((Youhuixinxi) item(a, 0)).getMallDesc());
		scroll(pull(a));
		// Scrolling adds page 2 with 2 rows: 20 + 2 = 22.
		settles(a, 22);
		// the list's loads have ended (AsyncTasks run one at a time, also behind an earlier test's)
		AtomicBoolean ended = new AtomicBoolean();
		// Queued behind every task already on the serial executor, this runnable sets the flag
		// only after they have all run; the following waitFor(() -> true) idles once more so their
		// results reach the views.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> ended.set(true));
		waitFor(ended::get);
		waitFor(() -> true);
		assertEquals("没有更多数据了", ((TextView) pull(a).getChildAt(2)).getText().toString());
		// coming back from an offer reloads page 1, and the list pages again
		open(a, 0);
		c.pause().stop().restart().resume();
		settles(a, 20);
		scroll(pull(a));
		settles(a, 22);
		// A pull refresh after paging to 22 must go back to page 1's 20 rows.
		pull(a).doPullRefreshing(true, 0);
		settles(a, 20);
		// a sub-category picked after scrolling shows its first page
		scroll(pull(a));
		settles(a, 22);
		// Picking 火锅 after paging replaces the 22 rows with that sub-category's 11 rather than
		// adding to them.
		pick(a, R.id.lilayoutmeishidengk2, "火锅");
		settles(a, 11);
	}

	@Test
	public void filtersAndDistanceSortNarrowTheList() {
		Two2_Pages_Activity a = offers("美食", FOOD, "5").get();
		settles(a, 20);
		pick(a, R.id.lilayoutyinhangk, "建设银行");
		settles(a, 5); // the category stays: the 足浴 shop taking this bank is not listed
		// Picking another bank replaces the bank filter and gives 11 rows.
		pick(a, R.id.lilayoutyinhangk, "工商银行");
		settles(a, 11);
		// The sub-category is combined with the bank filter: 6 rows.
		pick(a, R.id.lilayoutmeishidengk2, "火锅");
		settles(a, 6);
		// The district narrows the rows to 2.
		pick(a, R.id.diqvxianshi, "海淀区");
		settles(a, 2);
		// 附近 drops the district; each distance choice then reloads, giving 3 rows for jl_1 and 6
		// for jl_2.
		pick(a, R.id.diqvxianshi, "附近");
		a.findViewById(R.id.jl_1).performClick();
		settles(a, 3);
		a.findViewById(R.id.jvli_).performClick();
		a.findViewById(R.id.jl_2).performClick();
		settles(a, 6);
		// The rows must be in ascending DiscountKm; each neighbouring pair is compared as doubles.
		for (int i = 1; i < 6; i++)
			assertTrue(Double.parseDouble(((Youhuixinxi) item(a, i - 1)).getDiscountKm()) <= Double.parseDouble(((Youhuixinxi) item(a, i)).getDiscountKm()));
	}

	/** Clicks the list's row i and returns what it starts. */
	private static Intent open(Activity a, int i) {
		ListView l = pull(a).getRefreshableView();
		// A fresh row from getView is clicked, so the click handler on the row view itself runs.
		l.getAdapter().getView(i, null, l).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void searchShowsMatchingOffersThatOpen() {
		// 周边优惠 with no channel and distance 1 lists 7 nearby offers.
		Two2_Pages_Activity a = offers("周边优惠", null, "1").get();
		settles(a, 7);
		((EditText) a.findViewById(R.id.edtsousuo)).setText("足浴");
		a.findViewById(R.id.dianji_sousuo).performClick();
		// The search narrows the list to the single 足浴 offer.
		settles(a, 1);
		Intent open = open(a, 0);
		assertEquals(My2_one_privilege_Activity.class.getName(), open.getComponent().getClassName());
		Activity d = Robolectric.buildActivity(My2_one_privilege_Activity.class, open).setup().get();
		// The detail fills its views once its reply arrives, so the wait checks for the distance
		// view first.
		waitFor(() -> d.findViewById(R.id.tvjvli1) != null);
		assertEquals("舒心足浴", text(d, R.id.dianpuming));
		assertEquals("0.5km", text(d, R.id.tvjvli1));
	}

	@Test
	public void offerDetailShowsCommentsTakesLikesAndCommentsAndOpensTheMap() {
		Two2_Pages_Activity a = offers("周边优惠", null, "1").get();
		settles(a, 7);
		Intent open = open(a, 0);
		Activity d = Robolectric.buildActivity(My2_one_privilege_Activity.class, open).setup().get();
		// The detail is ready once its comment group exists and holds the one seeded comment.
		waitFor(() -> d.findViewById(R.id.youhuixinxi_pinglun) != null && rows(d, R.id.youhuixinxi_pinglun) == 1);
		assertEquals("0.2km", text(d, R.id.tvjvli1));
		assertEquals("北京市朝阳区建国路1号", text(d, R.id.youhui_dizhi));
		d.findViewById(R.id.tvdianzan3).performClick();
		// A like while logged out starts Zhuce_Activity.
		assertEquals(Zhuce_Activity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		login();
		d.findViewById(R.id.youhui_fabiao).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.youhui_pinglunleirong)).setText("很好吃");
		d.findViewById(R.id.youhui_fabiao).performClick();
		// The new comment is added as a second row, and the first neirong found shows its text.
		waitFor(() -> rows(d, R.id.youhuixinxi_pinglun) == 2);
		assertEquals("很好吃", text(d, R.id.neirong));
		d.findViewById(R.id.tvdianzan3).performClick();
		waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		d.findViewById(R.id.gpsdingwei).performClick();
		Intent map = shadowOf(d).getNextStartedActivity();
		assertEquals(MAP_ditu_Activity.class.getName(), map.getComponent().getClassName());
		assertEquals("北京市朝阳区建国路1号", map.getStringExtra("DIZHI"));
		// The map intent carries the offer's address and its longitude as JING_DU.
		assertEquals("116.4", map.getStringExtra("JING_DU"));
		// the list now counts the comment and shows the like
		pull(a).doPullRefreshing(true, 0);
		// A refresh reloads row 0 with the stored like and a comment count of 2.
		waitFor(() -> count(a) == 7 && "1".equals(((Youhuixinxi) item(a, 0)).getIsPraise()));
		assertEquals("2", ((Youhuixinxi) item(a, 0)).getCommCount());
	}

	@Test
	public void mapShowsThePlaceItIsGiven() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MAP_ditu_Activity.class).putExtra("DIZHI", "北京市朝阳区建国路1号")
				.putExtra("JING_DU", "116.4").putExtra("WEI_DU", "39.9");
		Activity a = Robolectric.buildActivity(MAP_ditu_Activity.class, i).setup().get();
		assertEquals("北京市朝阳区建国路1号", text(a, R.id.ditu_dizhi));
		MapView map = (MapView) a.findViewById(R.id.ditu_map);
		// The map centres on WEI_DU as latitude and JING_DU as longitude.
		assertEquals(39.9, map.getMap().getMapStatus().target.latitude, 1e-9);
		assertEquals(116.4, map.getMap().getMapStatus().target.longitude, 1e-9);
		// The back control finishes the screen.
		a.findViewById(R.id.ditu_fanhui).performClick();
		assertTrue(a.isFinishing());
	}

	/** A tip's detail (logged in): its type, a like, an empty and a real comment, the map. */
	private void tipDetail(Activity d, String type, int comments, String address) {
		waitFor(() -> d.findViewById(R.id.youhuixinxi_pinglun) != null && rows(d, R.id.youhuixinxi_pinglun) == comments);
		assertEquals(type, text(d, R.id.dianpuming));
		d.findViewById(R.id.tvdianzan3).performClick();
		waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		// A fresh service per test means exactly one Praise row for USER, the like just made.
		assertEquals(1, server.find("Praise", r -> r.get("UserID").equals(USER)).size());
		d.findViewById(R.id.youhui_fabiao).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.youhui_pinglunleirong)).setText("有用");
		d.findViewById(R.id.youhui_fabiao).performClick();
		waitFor(() -> rows(d, R.id.youhuixinxi_pinglun) == comments + 1);
		assertEquals("有用", text(d, R.id.neirong));
		d.findViewById(R.id.gpsdingwei).performClick();
		assertEquals(address, shadowOf(d).getNextStartedActivity().getStringExtra("DIZHI"));
	}

	@Test
	public void ordinaryOffersListUsersTipsAndOpenTheirDetail() {
		Two2_Pages_Activity a = offers("周边优惠", null, "1").get();
		settles(a, 7);
		pick(a, R.id.lilayoutyinhangk, "普通优惠");
		// Waiting on the item type as well keeps the check off a Youhuixinxi row left from the
		// previous list.
		waitFor(() -> count(a) == 2 && item(a, 0) instanceof Putongyouhui);
		assertEquals("测试用户", ((Putongyouhui) item(a, 0)).getUserName());
		// picking it again shows each tip once
		ListAdapter tips = pull(a).getRefreshableView().getAdapter();
		pick(a, R.id.lilayoutyinhangk, "普通优惠");
		waitFor(() -> pull(a).getRefreshableView().getAdapter() != tips);
		// The tips still number 2 after the second pick.
		assertEquals(2, count(a));
		Intent open = open(a, 1);
		assertEquals(My2_one_privilege_zb_Activity.class.getName(), open.getComponent().getClassName());
		Activity d = Robolectric.buildActivity(My2_one_privilege_zb_Activity.class, open).setup().get();
		waitFor(() -> d.findViewById(R.id.tvdianzan3) != null);
		d.findViewById(R.id.tvdianzan3).performClick();
		// Logged out, this screen's like only toasts 请登录, while the offer detail starts
		// Zhuce_Activity instead.
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		login();
		tipDetail(d, "降价或促销", 1, "北京市海淀区中关村大街5号");
	}

	@Test
	public void myTipsListTheUsersTipsAndOpenTheirDetail() {
		login();
		Activity a = Robolectric.buildActivity(Wodeqingbao_Activity.class).setup().get();
		waitFor(() -> rows(a, R.id.qingbaoxianshikuang) == 1);
		assertEquals("商场周末满减", text(a, R.id.qb_biaoti));
		// The tip's picture group qb_tu has exactly one child.
		assertEquals(1, rows(a, R.id.qb_tu));
		((ViewGroup) a.findViewById(R.id.qingbaoxianshikuang)).getChildAt(0).performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(My2_one_privilege_zb1_Activity.class.getName(), open.getComponent().getClassName());
		tipDetail(Robolectric.buildActivity(My2_one_privilege_zb1_Activity.class, open).setup().get(), "满200送50", 0, "北京市朝阳区建国路9号");
	}

	/** A tip detail whose reply fails says so, and back still leaves it. */
	private static void cannotLoad(Class<? extends Activity> c, Serializable entity) {
		// Reset so the wait sees this screen's failure toast and not one left from before.
		ShadowToast.reset();
		Activity d = Robolectric.buildActivity(c, new Intent().putExtra("entity", entity)).setup().get();
		toast("加载失败");
		// Both key events are sent, as a real press would send them; the screen must finish even
		// though its load failed.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(d.isFinishing());
	}

	@Test
	public void tipDetailThatCannotLoadSaysSoAndBackStillLeaves() throws Exception {
		// The service address now points where nothing listens, and each entity carries only its
		// intelligence id.
		offline();
		Putongyouhui tip = new Putongyouhui();
		tip.setIntelligenceID("I0000000-0000-0000-0000-000000000001");
		cannotLoad(My2_one_privilege_zb_Activity.class, tip);
		Huoqv_qingbao mine = new Huoqv_qingbao();
		mine.setIntelligenceID("I0000000-0000-0000-0000-000000000002");
		cannotLoad(My2_one_privilege_zb1_Activity.class, mine);
	}
}
