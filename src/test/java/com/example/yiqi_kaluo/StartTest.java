/*
 * Starts Log_Activity under Robolectric and checks the start-up state: the application object is
 * MAP_ditu_Demo, the ImageLoader singleton has been initialised and the home tab's
 * tvchengshixialaxuanze view is visible. It then prints every visible, non-empty text on the
 * screen, collected depth-first by texts.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app starts as its host starts it; prints what the first screen shows (the README's start command). */
public class StartTest extends AppTest {

	@Test
	public void startsOnTheHomeTab() {
		Log_Activity main = Robolectric.buildActivity(Log_Activity.class).setup().get();
		waitFor(() -> true);
		// Robolectric builds the application class named in the manifest, so this checks the
		// manifest names MAP_ditu_Demo.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MAP_ditu_Demo);
		// ImageLoader is a singleton, so isInited can only be true if start-up code has already
		// called its init.
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(main.findViewById(R.id.tvchengshixialaxuanze).isShown());
		StringBuilder shown = new StringBuilder();
		texts(main.getWindow().getDecorView(), shown);
		System.out.println("First screen (" + main.getClass().getSimpleName() + "):" + shown);
	}

	private static void texts(View v, StringBuilder out) {
		// A hidden view skips its whole subtree, so texts of hidden fragments never reach the
		// output.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}
}
