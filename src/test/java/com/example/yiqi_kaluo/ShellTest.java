/*
 * Drives Log_Activity's footer tabs under Robolectric, logged out and then logged in. Logged out,
 * the twofooter, threefooter and jifenleyuan tabs each pop an AlertDialog asking for a login. That
 * dialog's positive button starts Zhuce_Activity and its negative button falls back to the home
 * tab. The xin_paizhao tab opens with no dialog. Logged in, each tab must make a marker view of
 * its own fragment visible inside content1, which the recursive shown helper checks. A last test
 * starts every screen no tab opens, taps its back view and expects it to finish.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The five tabs and their login check; the screens nothing opens. */
public class ShellTest extends AppTest {

	@Test
	public void loggedOutTabsAskForLoginAndPhotoTabOpens() {
		// setup() takes the activity through create, start and resume, so its views exist and
		// clicks on them run their listeners.
		Log_Activity main = Robolectric.buildActivity(Log_Activity.class).setup().get();
		// The colour the onefooter label must show once the login dialog is cancelled and the
		// activity falls back to the home tab.
		int pink = main.getResources().getColor(R.color.fenhongsede);
		for (int tab : new int[] { R.id.twofooter, R.id.threefooter, R.id.jifenleyuan }) {
			main.findViewById(tab).performClick();
			// The cast assumes each of these tabs shows an AlertDialog; any other dialog type
			// throws ClassCastException here.
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("请先登录账号", shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> true);
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only the start caused by its own positive button.
			assertEquals(Zhuce_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			// the tapped tab is not left checked, so tapping it again asks again
			main.findViewById(tab).performClick();
			AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
			// A different dialog object proves the second tap built a new dialog instead of the
			// first one staying up.
			assertNotSame(dialog, again);
			again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			waitFor(() -> true);
			// Cancelling leaves the home tab selected: its label is pink and the home fragment's
			// tvchengshixialaxuanze view is the one shown.
			assertEquals(pink, ((TextView) main.findViewById(R.id.onefooter)).getCurrentTextColor());
			assertTrue(shown(main.findViewById(R.id.content1), R.id.tvchengshixialaxuanze));
		}
		// Clearing the latest dialog makes the null check below mean that the photo tab showed no
		// dialog at all.
		ShadowDialog.reset();
		main.findViewById(R.id.xin_paizhao).performClick();
		waitFor(() -> true);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(shown(main.findViewById(R.id.content1), R.id.tuku_paizhao));
		// after 取消 on the points tab and a login, one tap on it opens it
		login();
		main.findViewById(R.id.jifenleyuan).performClick();
		waitFor(() -> true);
		assertTrue(shown(main.findViewById(R.id.content1), R.id.leyuan_qiandao));
	}

	@Test
	public void loggedInEachTabShowsItsFragment() {
		// Logging in before the activity is built means no tab should show the login dialog.
		login();
		Log_Activity main = Robolectric.buildActivity(Log_Activity.class).setup().get();
		// Each pair is a tab id and a view id that only that tab's fragment contains.
		int[][] tabs = { { R.id.twofooter, R.id.luntanlist }, { R.id.threefooter, R.id.tvyonghuming },
				{ R.id.jifenleyuan, R.id.leyuan_qiandao }, { R.id.xin_paizhao, R.id.tuku_paizhao },
				{ R.id.onefooter, R.id.tvchengshixialaxuanze } };
		// onefooter comes last, so the return to the home tab after the other tabs is checked as
		// well.
		for (int[] tab : tabs) {
			main.findViewById(tab[0]).performClick();
			waitFor(() -> true);
			assertTrue(main.getResources().getResourceEntryName(tab[1]), shown(main.findViewById(R.id.content1), tab[1]));
		}
	}

	/** Log_Activity keeps each tab's fragment, hidden while another tab shows. */
	private static boolean shown(View v, int id) {
		// isShown is true only when this view and all its ancestors are visible and attached, so a
		// view inside a hidden fragment never counts.
		if (v.getId() == id && v.isShown()) return true;
		// Depth-first search in child order; the first shown match ends it, so a hidden copy of
		// the id elsewhere does not matter.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shown(((ViewGroup) v).getChildAt(i), id)) return true;
		return false;
	}

	@Test
	public void screensNothingOpensStartAndGoBack() {
		// Each pair is an activity class and the id of the view that should close it.
		Object[][] screens = { { My3_information_Activity.class, R.id.tvxiaoxifanhui },
				{ My3_integral_Activity.class, R.id.tvjifenfanhui }, { My3_on_linebanka.class, R.id.tvbankafanhui },
				{ My3_register_Activity.class, R.id.tvfanhui }, { My3_yjfk.class, R.id.tjyjfanhui },
				{ My4_exchange_Activity.class, R.id.tvfanhuih }, { Shangpinchonghuan_Activity.class, R.id.fanhuiq2 } };
		for (Object[] s : screens) {
			// The cast is unchecked; a class that is not an Activity would fail only inside
			// buildActivity.
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
			a.findViewById((Integer) s[1]).performClick();
			// isFinishing turns true once the click handler has called finish().
			assertTrue(s[0] + " closes", a.isFinishing());
		}
		// My4_Label_Activity has no back view in this list; it only has to start without throwing.
		Robolectric.buildActivity(My4_Label_Activity.class).setup();
		Activity shown = Robolectric.buildActivity(AAATiaoshilei.class).setup().get();
		// Exactly one child under android.R.id.content means AAATiaoshilei set a single content
		// view.
		assertEquals(1, ((ViewGroup) shown.findViewById(android.R.id.content)).getChildCount());
	}
}
