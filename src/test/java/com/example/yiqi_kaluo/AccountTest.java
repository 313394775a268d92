/*
 * Robolectric tests that drive the account screens through their widgets and check toasts, started
 * activities, the stored user id and rows held by the server object from AppTest. click, toast,
 * text, rows, waitFor, login, server and USER are inherited from AppTest. The helpers here type
 * into fields, read the next started activity, read the stored id, and open the add-card screen
 * with a bank chosen. Screens load data asynchronously, so many checks wait through waitFor.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import obvirel.My3_of;

/** Log in, register, the my tab, settings, personal information, card bag, add card, friends, feedback. */
public class AccountTest extends AppTest {

	/**
	 * Sets the text directly, leaving the field as typing would.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String started(Activity a) {
		// Pops the next started intent, so each call uses up one. If nothing was started,
		// getNextStartedActivity returns null and the call throws.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static String userId() {
		// The "userid" preference of "Yiqi_KaLuo", with an empty string when none is stored; the
		// tests treat that as logged out.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Yiqi_KaLuo", Context.MODE_PRIVATE).getString("userid", "");
	}

	@Test
	public void logIn() {
		Zhuce_Activity a = Robolectric.buildActivity(Zhuce_Activity.class).setup().get();
		// This login screen's button opens Dengluyemian_Activity, which the register test drives
		// as the registration form.
		click(a.getWindow().getDecorView(), R.id.zhuceanniu);
		assertEquals(Dengluyemian_Activity.class.getName(), started(a));
		// Filling one field at a time checks the order of the validation: empty account, then
		// empty password, then wrong password.
		toast(a, R.id.denglu, "账号不能为空");
		type(a, R.id.shoujihao, "13800000000");
		toast(a, R.id.denglu, "密码不能为空");
		type(a, R.id.mima, "654321");
		toast(a, R.id.denglu, "账号或密码错误");
		// A rejected password must leave no user id stored.
		assertEquals("", userId());
		type(a, R.id.mima, "123456");
		click(a.getWindow().getDecorView(), R.id.denglu);
		// The login completes asynchronously; once the screen finishes, the stored id must be
		// USER.
		waitFor(a::isFinishing);
		assertEquals(USER, userId());
	}

	@Test
	public void register() {
		Dengluyemian_Activity a = Robolectric.buildActivity(Dengluyemian_Activity.class).setup().get();
		// Each toast names the first failing check: number, password, confirmation, then the
		// mismatch between "px" and "pw".
		toast(a, R.id.register_anniuzhuce, "账号不能为空");
		type(a, R.id.register_shoujihao, "13800000000");
		toast(a, R.id.register_anniuzhuce, "密码不能为空");
		type(a, R.id.register_shezhimima, "pw");
		toast(a, R.id.register_anniuzhuce, "确认密码不能为空");
		type(a, R.id.register_querenmima, "px");
		toast(a, R.id.register_anniuzhuce, "两次密码输入不一致，请重新输入");
		type(a, R.id.register_querenmima, "pw");
		// The server already holds 13800000000, so registration is refused and the screen stays
		// open.
		toast(a, R.id.register_anniuzhuce, "该手机号已注册");
		assertFalse(a.isFinishing());
		type(a, R.id.register_shoujihao, "13900000009");
		toast(a, R.id.register_anniuzhuce, "注册成功");
		assertTrue(a.isFinishing());
		// The new row is looked up by Tel to confirm the password was stored as typed.
		assertEquals("pw", server.first("User", "Tel", "13900000009").get("Pwd"));
	}

	@Test
	public void myTabShowsProfileAndOpensItsLinks() {
		login();
		Log_Activity main = Robolectric.buildActivity(Log_Activity.class).setup().get();
		// threefooter switches to the my tab. Its profile fields fill in asynchronously, so the
		// test waits for the user name before checking the rest.
		click(main.getWindow().getDecorView(), R.id.threefooter);
		waitFor(() -> main.findViewById(R.id.tvyonghuming) != null
				&& ((TextView) main.findViewById(R.id.tvyonghuming)).getText().toString().equals("测试用户"));
		ImageView avatar = main.findViewById(R.id.touxiang1);
		assertEquals("北京", ((TextView) main.findViewById(R.id.changzhude)).getText().toString());
		assertEquals("银卡会员", ((TextView) main.findViewById(R.id.tvdengjixianshidi)).getText().toString());
		// getCreatedFromResId tells which drawable resource the gender icon was built from.
		assertEquals(R.drawable.boy, shadowOf(main.findViewById(R.id.xingbie).getBackground()).getCreatedFromResId());
		// The wait ends when the avatar shows a BitmapDrawable not created from the meinvtouxiang
		// resource.
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.meinvtouxiang);
		// Each pair is a view id and the activity its click must start; started() uses up one
		// intent per click, so each check sees only its own.
		Object[][] links = { { R.id.shezhi, My3_settings_Activity.class }, { R.id.touxiang1, My3_person_information_Activity.class },
				{ R.id.tvwodekabao, My3_card_bag_Activity.class }, { R.id.tvwodehaoyou, My3_friend_Activity.class },
				{ R.id.yijianxiang_, Wo_yijian_Activity.class }, { R.id.wodejifen_chakan, Xin_6wodejifen_Activity.class },
				{ R.id.wodeqingbao, Wodeqingbao_Activity.class } };
		for (Object[] l : links) {
			click(main.getWindow().getDecorView(), (Integer) l[0]);
			assertEquals(((Class<?>) l[1]).getName(), started(main));
		}
		// back and forth between tabs keeps one fragment each
		click(main.getWindow().getDecorView(), R.id.onefooter);
		click(main.getWindow().getDecorView(), R.id.threefooter);
		waitFor(() -> true);
		assertEquals(2, rows(main, R.id.content1));
	}

	@Test
	public void myTabWithoutAUserOpensTheShellAndAsksNothing() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new My3_of()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// executePendingTransactions runs the fragment's creation at once, so its started activity
		// and the absence of a dialog can be checked right away.
		assertEquals(Log_Activity.class.getName(), started(host));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void settingsAboutUsAndLogOut() {
		login();
		My3_settings_Activity a = Robolectric.buildActivity(My3_settings_Activity.class).setup().get();
		click(a.getWindow().getDecorView(), R.id.guanyuwomen);
		assertEquals(My3_gywm.class.getName(), started(a));
		My3_gywm about = Robolectric.buildActivity(My3_gywm.class).setup().get();
		click(about.getWindow().getDecorView(), R.id.womenfanhui);
		assertTrue(about.isFinishing());
		// Logging out empties the stored user id and opens Zhuce_Activity.
		click(a.getWindow().getDecorView(), R.id.tiuchudenglu);
		assertEquals("", userId());
		assertEquals(Zhuce_Activity.class.getName(), started(a));
	}

	@Test
	public void personalInformationShowsThePickedAvatar() throws Exception {
		// A real 3×5 PNG on disk lets the shown bitmap be identified by its size.
		File png = File.createTempFile("avatar", ".png");
		png.deleteOnExit();
		ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		My3_person_information_Activity a = Robolectric.buildActivity(My3_person_information_Activity.class).setup().get();
		click(a.getWindow().getDecorView(), R.id.ivtu);
		Intent pick = shadowOf(a).getNextStartedActivity();
		// The avatar click must open a content picker for any image type.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri uri = Uri.parse("content://picker/images/7");
		// Serves a row whose _data column points at the PNG for the picked URI.
		RoboCursor c = new RoboCursor();
		c.setColumnNames(Arrays.asList("_data", "_display_name"));
		c.setResults(new Object[][] { { png.getPath(), png.getName() } });
		shadowOf(a.getContentResolver()).setCursor(uri, c);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// The avatar is the view's background; a 3×5 bitmap proves the picked file was decoded.
		Bitmap shown = ((BitmapDrawable) a.findViewById(R.id.ivtu).getBackground()).getBitmap();
		assertEquals(3, shown.getWidth());
		assertEquals(5, shown.getHeight());
		// a pick without a file path, or with no row, keeps the avatar
		RoboCursor noPath = new RoboCursor(), none = new RoboCursor();
		noPath.setColumnNames(Arrays.asList("_display_name"));
		noPath.setResults(new Object[][] { { "8.png" } });
		none.setColumnNames(Arrays.asList("_data", "_display_name"));
		none.setResults(new Object[0][]);
		shadowOf(a.getContentResolver()).setCursor(Uri.parse("content://picker/images/8"), noPath);
		shadowOf(a.getContentResolver()).setCursor(Uri.parse("content://picker/images/9"), none);
		for (String u : new String[] { "content://picker/images/8", "content://picker/images/9" })
			shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(u)));
		// The background must still hold the bitmap from the first pick after both picks that
		// fail.
		assertEquals(shown, ((BitmapDrawable) a.findViewById(R.id.ivtu).getBackground()).getBitmap());
	}

	@Test
	public void cardBagListsUnbindsAndAdds() {
		login();
		My3_card_bag_Activity a = Robolectric.buildActivity(My3_card_bag_Activity.class).setup().get();
		ViewGroup credit = a.findViewById(R.id.zengjiaxinyongkakuang), debit = a.findViewById(R.id.chuxukakuang);
		// The logged-in user starts with one credit card and one debit card.
		waitFor(() -> credit.getChildCount() == 1 && debit.getChildCount() == 1);
		View c = credit.getChildAt(0), d = debit.getChildAt(0);
		// A credit row reads bank, kind and last four digits; a debit row shows 储蓄卡 first and the
		// bank second.
		assertEquals("招商银行 招行金卡 1234", text(c, R.id.kamingzi) + " " + text(c, R.id.kayuming) + " " + text(c, R.id.kaweihao));
		assertEquals("储蓄卡 工商银行 5678", text(d, R.id.kamingzi) + " " + text(d, R.id.kayuming) + " " + text(d, R.id.kaweihao));
		// Unbinding asks for confirmation, and the positive button confirms it.
		click(c, R.id.jiechu_bangding);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()) && credit.getChildCount() == 0);
		assertEquals(1, debit.getChildCount());
		// USER has one UserCard row left on the server.
		assertEquals(1, server.find("UserCard", r -> r.get("UserID").equals(USER)).size());
		click(a.getWindow().getDecorView(), R.id.tvxinyongkadaoru);
		assertEquals(Leyuan_zengjiaxinyongka_Activity.class.getName(), started(a));
	}

	@Test
	public void cardBagListsADebitCardWithoutAKindOnce() {
		login();
		// Sets CardType 2 on rows with an empty CardID. Such a card must be listed once under
		// debit while the credit list keeps its one row.
		server.update("UserCard", r -> r.get("CardID").isEmpty(), r -> r.put("CardType", "2"));
		My3_card_bag_Activity a = Robolectric.buildActivity(My3_card_bag_Activity.class).setup().get();
		waitFor(() -> rows(a, R.id.chuxukakuang) == 1);
		assertEquals(1, rows(a, R.id.zengjiaxinyongkakuang));
	}

	/** Opens the add-card screen and picks the bank of that name once the banks have arrived. */
	private static Leyuan_zengjiaxinyongka_Activity addCard(String bank) {
		Leyuan_zengjiaxinyongka_Activity a = Robolectric.buildActivity(Leyuan_zengjiaxinyongka_Activity.class).setup().get();
		ViewGroup banks = a.findViewById(R.id.zengjiakalist);
		waitFor(() -> banks.getChildCount() > 0);
		click(a.getWindow().getDecorView(), R.id.zengjiakaxuanzeyinhangka);
		// The bank panel opens on click and closes after a pick, and the bank name is copied into
		// the label.
		assertTrue(a.findViewById(R.id.kazhongyincangkuang).isShown());
		pick(banks, bank);
		assertEquals(bank, ((TextView) a.findViewById(R.id.tvjifenyinhangxuanze)).getText().toString());
		assertFalse(a.findViewById(R.id.kazhongyincangkuang).isShown());
		return a;
	}

	/**
	 * Clicks the first row whose tvyinhang4 text matches; both the bank list and the kind list use
	 * this id. If no row matches, the test fails.
	 */
	private static void pick(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i), R.id.tvyinhang4).equals(text)) {
				list.getChildAt(i).performClick();
				return;
			}
		throw new AssertionError("no row " + text);
	}

	private static void fill(Activity a) {
		// The same valid values that the validation test enters one at a time.
		type(a, R.id.edtjifenshurudeyinhangkahao, "6225880000009876");
		type(a, R.id.edtjifenshurudexingming, "测试用户");
		type(a, R.id.edtjifenshenfenzhenghao, "110101199001011234");
		type(a, R.id.edtjifenshoujihaoma, "13800000000");
	}

	private List<Map<String, String>> cards(String no) {
		// Every UserCard row with this card number.
		return server.find("UserCard", r -> r.get("CardNo").equals(no));
	}

	@Test
	public void addCardWithAKindThenItShowsInTheCardBag() {
		login();
		Leyuan_zengjiaxinyongka_Activity a = Robolectric.buildActivity(Leyuan_zengjiaxinyongka_Activity.class).setup().get();
		// The card-kind selector refuses to open before a bank is chosen.
		toast(a, R.id.yinhangkazhongleixuanze, "请选择银行");
		// Submitting checks in this order: card number, name, ID number, phone, then bank.
		toast(a, R.id.jifenqueding, "银行卡号不能为空");
		type(a, R.id.edtjifenshurudeyinhangkahao, "6225880000009876");
		toast(a, R.id.jifenqueding, "姓名不能为空");
		type(a, R.id.edtjifenshurudexingming, "测试用户");
		toast(a, R.id.jifenqueding, "证件号码不能为空");
		type(a, R.id.edtjifenshenfenzhenghao, "110101199001011234");
		toast(a, R.id.jifenqueding, "手机号不能为空");
		type(a, R.id.edtjifenshoujihaoma, "13800000000");
		toast(a, R.id.jifenqueding, "选择银行类型不能为空");

		// A new screen with 招商银行 already picked, so the bank check passes.
		a = addCard("招商银行");
		fill(a);
		click(a.getWindow().getDecorView(), R.id.yinhangkazhongleixuanze);
		assertTrue(a.findViewById(R.id.kzyincangkuang).isShown());
		ViewGroup kinds = a.findViewById(R.id.kzlist);
		// 招商银行 offers two card kinds.
		waitFor(() -> kinds.getChildCount() == 2);
		pick(kinds, "招行白金卡");
		assertEquals("招行白金卡", ((TextView) a.findViewById(R.id.tvkazhongxuanze)).getText().toString());
		click(a.getWindow().getDecorView(), R.id.jifenqueding);
		waitFor(a::isFinishing);
		// The screen finishes with result code 2 and the card is stored with CardType 1.
		assertEquals(2, shadowOf(a).getResultCode());
		assertEquals("1", cards("6225880000009876").get(0).get("CardType"));

		My3_card_bag_Activity bag = Robolectric.buildActivity(My3_card_bag_Activity.class).setup().get();
		ViewGroup credit = bag.findViewById(R.id.zengjiaxinyongkakuang);
		// The new card follows the existing credit card, so it is the second row.
		waitFor(() -> credit.getChildCount() == 2);
		assertEquals("招行白金卡", text(credit.getChildAt(1), R.id.kayuming));
		assertEquals("9876", text(credit.getChildAt(1), R.id.kaweihao));
	}

	/** A card saved without a kind is listed once, under debit cards; a refused or failed save keeps the form open. */
	@Test
	public void addCardWithoutAKindRefusalsAndFailure() {
		login();
		Leyuan_zengjiaxinyongka_Activity a = addCard("招商银行");
		click(a.getWindow().getDecorView(), R.id.yinhangkazhongleixuanze);
		ViewGroup kinds = a.findViewById(R.id.kzlist);
		waitFor(() -> kinds.getChildCount() == 2);
		pick(kinds, "招行金卡");
		// another bank drops the first bank's card kind
		click(a.getWindow().getDecorView(), R.id.zengjiakaxuanzeyinhangka);
		pick(a.findViewById(R.id.zengjiakalist), "工商银行");
		fill(a);
		click(a.getWindow().getDecorView(), R.id.jifenqueding);
		waitFor(a::isFinishing);
		// It is saved with an empty CardID because picking 工商银行 dropped the 招行金卡 kind.
		assertEquals("", cards("6225880000009876").get(0).get("CardID"));
		My3_card_bag_Activity bag = Robolectric.buildActivity(My3_card_bag_Activity.class).setup().get();
		ViewGroup debit = bag.findViewById(R.id.chuxukakuang);
		waitFor(() -> debit.getChildCount() == 2);
		assertEquals("9876", text(debit.getChildAt(1), R.id.kaweihao));
		// The credit list still holds only the card that was already there.
		assertEquals(1, ((ViewGroup) bag.findViewById(R.id.zengjiaxinyongkakuang)).getChildCount());

		a = addCard("工商银行");
		fill(a);
		// Clearing the preferences logs the user out, so the submit is refused at once.
		RuntimeEnvironment.getApplication().getSharedPreferences("Yiqi_KaLuo", Context.MODE_PRIVATE).edit().clear().commit();
		toast(a, R.id.jifenqueding, "请先登录");
		assertFalse(a.isFinishing());
		// With the server stopped the save fails, and the form stays open with an error toast.
		server.stop();
		toast(a, R.id.jifenqueding, "你填写的信息有误!");
		assertFalse(a.isFinishing());
	}

	@Test
	public void friendGroupsExpandAndCollapse() {
		My3_friend_Activity a = Robolectric.buildActivity(My3_friend_Activity.class).setup().get();
		// Each triple is a group header, its hidden box and its arrow. One click shows the box
		// with sanjiao; a second click hides it with sanjiao2.
		int[][] groups = { { R.id.haoyou1, R.id.haoyouyincangkuang1, R.id.haoyou1tu }, { R.id.haoyou2, R.id.haoyouyincangkuang2, R.id.haoyou1tu2 },
				{ R.id.haoyou3, R.id.haoyouyincangkuang3, R.id.haoyou1tu3 } };
		for (int[] g : groups) {
			View box = a.findViewById(g[1]), arrow = a.findViewById(g[2]);
			click(a.getWindow().getDecorView(), g[0]);
			assertTrue(box.isShown());
			assertEquals(R.drawable.sanjiao, shadowOf(arrow.getBackground()).getCreatedFromResId());
			click(a.getWindow().getDecorView(), g[0]);
			assertFalse(box.isShown());
			assertEquals(R.drawable.sanjiao2, shadowOf(arrow.getBackground()).getCreatedFromResId());
		}
		click(a.getWindow().getDecorView(), R.id.tvhaoyoufanhui);
		assertTrue(a.isFinishing());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndStoredWhenSent() {
		login();
		Wo_yijian_Activity a = Robolectric.buildActivity(Wo_yijian_Activity.class).setup().get();
		// An empty opinion is refused; after text is entered, sending succeeds and the screen
		// closes.
		toast(a, R.id.tijiao_yijian, "请提出你的宝贵意见！");
		type(a, R.id.yijian_neirong, "希望多些优惠");
		toast(a, R.id.tijiao_yijian, "你的意见我们意见接收，感谢你的反馈。");
		assertTrue(a.isFinishing());
		// The first Feedback row must hold USER and the text exactly as typed.
		Map<String, String> f = server.all("Feedback").get(0);
		assertEquals(USER + " 希望多些优惠", f.get("UserID") + " " + f.get("Content"));
	}
}
