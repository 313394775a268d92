/*
 * Drives the forum screens against the seeded stub service: the home activity's forum tab with
 * paging, likes and the reload on return, a post's detail with comments, nested replies, collect
 * and like, the post writer with a picture picked through a faked content resolver, and the post
 * management screen with its deletes. Each test logs in, builds activities with Robolectric,
 * follows started intents with next, and waits on list counts or view-group child counts that
 * change once replies reach the main looper. Some assertions read the stub service's tables
 * directly to confirm what was stored.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiqi_kaluo.adapter.Luntan_Adapter;
import com.example.yiqi_kaluo.entity.Luntantiezi;
import com.example.yiqi_kaluo.ui.PullToRefreshListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The forum tab, a post with its comments and replies, writing a post, managing posts. */
public class CommunityTest extends AppTest {
	/**
	 * USER's seeded post; it arrives as the 12th forum row and is the only row on the management
	 * screen.
	 */
	private static final String MY_POST = "T0000000-0000-0000-0000-000000000001";

	/** The logged-in forum tab of the launcher, once page 1 is shown. */
	private static ListView forum(Log_Activity main) {
		// The forum list exists only after the tab is shown, so the wait first checks that it
		// exists and then waits for a full first page of 10.
		click(main.getWindow().getDecorView(), R.id.twofooter);
		waitFor(() -> main.findViewById(R.id.luntanlist) != null && list(main).getCount() == 10);
		return list(main);
	}

	private static ListView list(Log_Activity main) {
		return ((PullToRefreshListView) main.findViewById(R.id.luntanlist)).getRefreshableView();
	}

	private static Luntantiezi item(ListView list, int i) {
		return (Luntantiezi) list.getItemAtPosition(i);
	}

	/**
	 * Waits until the group holds exactly count children and returns it; a count of 0 waits for a
	 * delete to empty the group.
	 */
	private static ViewGroup rows(Activity a, int id, int count) {
		waitFor(() -> rows(a, id) == count);
		return a.findViewById(id);
	}

	/** Presses 确定 in the confirm dialog that the delete control opens. */
	private static void confirm(View row) {
		click(row, R.id.shanchu_);
		// The latest dialog is taken as the one the click opened; checking its message guards
		// against confirming some other dialog.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("你确定要删除帖子吗？", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes the intent, so each call sees the next start; building
		// the target from that intent hands it the extras the app sent.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	@Test
	public void forumLoadsPagesOnScrollAndLikes() {
		login();
		ActivityController<Log_Activity> home = Robolectric.buildActivity(Log_Activity.class).setup();
		Log_Activity main = home.get();
		ListView list = forum(main);
		assertEquals("机场贵宾厅", item(list, 0).getTitle());
		// Page 1 holds 10 rows and the next page adds the 2 remaining seeded posts, giving 12,
		// after which the footer reports that there is no more data.
		scroll((PullToRefreshListView) main.findViewById(R.id.luntanlist));
		waitFor(() -> list.getCount() == 12);
		assertEquals(MY_POST, item(list, 11).getTopicID());
		TextView footer = (TextView) ((ViewGroup) main.findViewById(R.id.luntanlist)).getChildAt(2);
		waitFor(() -> footer.getText().toString().equals("没有更多数据了"));

		// getView with a null convertView inflates a fresh row from the adapter's current item, so
		// it reflects the data rather than an on-screen row.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2", text(row, R.id.luntandianzanshuliang));
		click(row, R.id.luntandianzan);
		// A like reloads from page 1, so the count drops back to 10 and row 0 now has isPraise 1
		// and a like count of 3 instead of 2.
		waitFor(() -> ShadowToast.showedToast("点赞成功") && list.getCount() == 10 && item(list, 0).getIsPraise().equals("1"));
		assertEquals("3", text(list.getAdapter().getView(0, null, list), R.id.luntandianzanshuliang));
		// the reload from page 1 lets the list page again
		scroll((PullToRefreshListView) main.findViewById(R.id.luntanlist));
		waitFor(() -> list.getCount() == 12);

		list.getAdapter().getView(0, null, list).performClick();
		// The home screen is paused and stopped before the detail is built, so the later restart
		// and resume follow the path of coming back.
		home.pause().stop();
		Luntan_bingfenluntan_Activity post = next(main, Luntan_bingfenluntan_Activity.class);
		assertEquals("机场贵宾厅", text(post.getWindow().getDecorView(), R.id.tvzhuti2));
		// coming back reloads from page 1 rather than adding page 2 again
		home.restart().resume();
		waitFor(() -> list.getCount() == 10);
	}

	@Test
	public void forumRowsShowTheirPostAndPagingGoesOnPastTheEnd() {
		login();
		Log_Activity main = Robolectric.buildActivity(Log_Activity.class).setup().get();
		ListView list = forum(main);
		// For position 0, the item click's toast reports index 1.
		list.performItemClick(null, 0, 0);
		assertEquals(item(list, 0) + ", index = 1", ShadowToast.getTextOfLatestToast());
		// a row shown with its comment panel, reused for a row without it, hides the panel
		Luntan_Adapter adapter = (Luntan_Adapter) list.getAdapter();
		// getIsThisSelected maps a position to whether its comment panel shows: position 0 set
		// true gives a visible panel, and the same view reused for position 1 set false must hide
		// it again.
		adapter.getIsThisSelected().put(0, true);
		View row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.pinglunkuang_one).getVisibility());
		adapter.getIsThisSelected().put(1, false);
		assertEquals(View.GONE, adapter.getView(1, row, list).findViewById(R.id.pinglunkuang_one).getVisibility());

		// past the last page, a refresh lets the list page on while others post
		PullToRefreshListView pull = main.findViewById(R.id.luntanlist);
		TextView footer = (TextView) pull.getChildAt(2);
		scroll(pull);
		waitFor(() -> list.getCount() == 12 && footer.getText().toString().startsWith("没有更多数据了"));
		// A pull refresh reloads page 1 and brings the footer back to 加载更多 after the end had been
		// reached.
		pull.doPullRefreshing(false, 0);
		waitFor(() -> footer.getText().toString().startsWith("加载更多"));
		// Nine new posts inserted between loads; the seconds 0 to 8 keep their PushDate strings
		// distinct and well-formed.
		for (int i = 0; i < 9; i++)
			server.insert("Topic", Map.of("TopicID", "N" + i, "UserID", USER, "Title", "新帖", "Content", "满减",
					"PushDate", "2025-01-01 09:00:0" + i, "Images", ""));
		scroll(pull);
		// Paging must go on after the earlier end; the expected 13 rows follow from the seeded
		// posts plus these nine, with the footer again at the end text.
		waitFor(() -> list.getCount() == 13 && footer.getText().toString().startsWith("没有更多数据了"));
	}

	@Test
	public void postShowsCommentsAndTakesCollectLikeCommentAndReply() {
		login();
		Tieziguanli_Activity manage = Robolectric.buildActivity(Tieziguanli_Activity.class).setup().get();
		// The management screen's one row is USER's own post, so its click opens that post's
		// detail.
		rows(manage, R.id.wfbdtzkuang, 1).getChildAt(0).performClick();
		Luntan_bingfenluntan_Activity a = next(manage, Luntan_bingfenluntan_Activity.class);
		View v = a.getWindow().getDecorView();
		assertEquals("信用卡积分怎么换最划算", text(v, R.id.tvzhuti2));
		ViewGroup comments = rows(a, R.id.comment_page, 2);
		// A comment's replies sit in its qiantao_teirong group and load separately from the
		// comments, hence the second wait.
		ViewGroup replies = comments.getChildAt(0).findViewById(R.id.qiantao_teirong);
		waitFor(() -> replies.getChildCount() == 1);
		// The three fields are joined into one string so a single assertion checks them all.
		assertEquals("小张 小王 同意", text(replies, R.id.wo) + " " + text(replies, R.id.ni) + " " + text(replies, R.id.yuehui));

		// After collecting, the button is no longer clickable; the table check below confirms
		// exactly one TopicCollect row for this post and user.
		toast(v, R.id.bshoucang, "收藏成功");
		assertFalse(a.findViewById(R.id.bshoucang).isClickable());
		toast(v, R.id.bdianjian, "点赞成功");
		assertEquals(1, server.find("TopicCollect", r -> r.get("TopicID").equals(MY_POST) && r.get("UserID").equals(USER)).size());

		click(v, R.id.bpinglun);
		assertEquals(View.VISIBLE, a.findViewById(R.id.l5).getVisibility());
		// An empty comment is turned down with this toast.
		toast(v, R.id.fabiao, "内容不能为空");
		((TextView) a.findViewById(R.id.pinglunleirong)).setText("好帖");
		toast(v, R.id.fabiao, "评论上传成功");
		// The new comment is appended as the third row and shows the seeded user's name.
		waitFor(() -> comments.getChildCount() == 3);
		assertEquals("测试用户 好帖", text(comments.getChildAt(2), R.id.xingming_) + " " + text(comments.getChildAt(2), R.id.neirong_));
		assertEquals(View.VISIBLE, a.findViewById(R.id.l4).getVisibility());

		View second = comments.getChildAt(1);
		// Opening one comment's reply box leaves the others closed, so only the second row's
		// pinglunkuang_ is visible.
		click(second, R.id.pinglun_dianji);
		assertEquals(View.VISIBLE, second.findViewById(R.id.pinglunkuang_).getVisibility());
		assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.pinglunkuang_).getVisibility());
		// An empty reply gets its own toast text, different from the one for an empty post
		// comment.
		toast(second, R.id.zi_fabiao, "输入评论类容");
		((TextView) second.findViewById(R.id.personage_comment)).setText("谢谢");
		click(second, R.id.zi_fabiao);
		// the screen redraws every row, then each row's replies arrive
		waitFor(() -> comments.getChildAt(1) != second
				&& ((ViewGroup) comments.getChildAt(1).findViewById(R.id.qiantao_teirong)).getChildCount() == 1);
		View reply = comments.getChildAt(1).findViewById(R.id.qiantao_teirong);
		assertEquals("测试用户 小李 谢谢", text(reply, R.id.wo) + " " + text(reply, R.id.ni) + " " + text(reply, R.id.yuehui));
		assertEquals("评论上传成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void writtenPostWithPictureHeadsTheForum() throws Exception {
		login();
		ActivityController<Log_Activity> home = Robolectric.buildActivity(Log_Activity.class).setup();
		// Loading the forum first gives the return at the end a list to reload.
		forum(home.get());
		click(home.get().getWindow().getDecorView(), R.id.woyaofabutiezi);
		home.pause().stop();
		Luntan_xietiezi_Activity a = next(home.get(), Luntan_xietiezi_Activity.class);
		View v = a.getWindow().getDecorView();

		GridView grid = a.findViewById(R.id.xietiezitu);
		// Clicking grid position 0 must start an ACTION_PICK intent.
		grid.performItemClick(null, 0, 0);
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File jpg = File.createTempFile("pic", ".jpg");
		jpg.deleteOnExit();
		// A real 400x300 JPEG on disk, because the cursor below gives the app this file's path in
		// its _data column.
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		Uri uri = Uri.parse("content://picker/images/7");
		// The content resolver answers the picked uri with this one-row cursor; its _display_name
		// becomes the stored Name.
		RoboCursor c = new RoboCursor();
		c.setColumnNames(Arrays.asList("_data", "_display_name"));
		c.setResults(new Object[][] { { jpg.getPath(), "海边.jpg" } });
		shadowOf(a.getContentResolver()).setCursor(uri, c);
		// Delivering the picker's result with that uri adds one picture, so the grid grows to 2
		// cells.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(2, grid.getCount());

		// The title is checked before the content, so an empty form gets the title message first.
		toast(v, R.id.xietieziwancheng, "题目不能为空");
		((TextView) a.findViewById(R.id.tieziming)).setText("海边日落");
		toast(v, R.id.xietieziwancheng, "信息内容不能为空");
		((TextView) a.findViewById(R.id.tiezileirong)).setText("刷卡立减");
		click(v, R.id.xietieziwancheng);
		// The writer finishes once the post is sent, and by then the stub's tables hold the post
		// and its picture.
		waitFor(a::isFinishing);
		Map<String, String> image = server.all("TopicImage").get(0);
		assertEquals("海边.jpg", image.get("Name"));
		// The Jpeg column is Base64 that may contain line breaks, so the MIME decoder is used; the
		// first two bytes must be the JPEG start marker FF D8.
		byte[] data = Base64.getMimeDecoder().decode(image.get("Jpeg"));
		assertEquals(0xFFD8, (data[0] & 0xFF) << 8 | data[1] & 0xFF);

		home.restart().resume();
		ListView list = list(home.get());
		waitFor(() -> list.getCount() == 10 && "海边日落".equals(item(list, 0).getTitle()));
		// The forum row's image url is the File value the service stored for the uploaded picture.
		assertEquals(image.get("File"), item(list, 0).getImageUrl());
		ImageView picture = (ImageView) ((ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.tutu)).getChildAt(0);
		// The picture loads in the background, so the wait polls until the first child of tutu
		// holds a BitmapDrawable.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertEquals("刷卡立减", item(list, 0).getContent());
	}

	@Test
	public void managePostsListsDeletesAndOpens() {
		login();
		Tieziguanli_Activity a = Robolectric.buildActivity(Tieziguanli_Activity.class).setup().get();
		View mine = rows(a, R.id.wfbdtzkuang, 1).getChildAt(0);
		// USER's post shows its title, 0 likes and 2 comments.
		assertEquals("信用卡积分怎么换最划算 0 2", text(mine, R.id.luntanzhuti) + " " + text(mine, R.id.luntandianzanshuliang)
				+ " " + text(mine, R.id.luntanpinglunshuliang));
		confirm(mine);
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		rows(a, R.id.wfbdtzkuang, 0);

		// The collected-posts control shows its panel, which then lists the one post USER
		// collected.
		click(a.getWindow().getDecorView(), R.id.woshoucangdetiezi);
		assertTrue(a.findViewById(R.id.woshoucangdetieziyincangk).isShown());
		View kept = rows(a, R.id.wscdtzkuang, 1).getChildAt(0);
		assertEquals("机场贵宾厅", text(kept, R.id.luntanzhuti));
		kept.performClick();
		Luntan_bingfenluntan_Activity post = next(a, Luntan_bingfenluntan_Activity.class);
		// a collected post cannot be collected again
		assertFalse(post.findViewById(R.id.bshoucang).isClickable());
		// Clearing the recorded toasts makes the next wait see the second delete's 删除成功 and not
		// the first one's.
		ShadowToast.reset();
		confirm(kept);
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		rows(a, R.id.wscdtzkuang, 0);
		// The delete on the collected list leaves no TopicCollect row for USER.
		assertTrue(server.find("TopicCollect", r -> r.get("UserID").equals(USER)).isEmpty());
	}
}
