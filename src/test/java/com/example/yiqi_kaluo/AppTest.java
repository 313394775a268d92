/*
 * Runs as the base of the app's Robolectric tests. Before each test it starts a seeded stub web
 * service on a free port and publishes that address and port through system properties. After each
 * test it stops that service and any fixed-reply servers, then clears the properties. Subclasses
 * log a user in, read and click views by id, and wait on conditions through the helpers below.
 * Results only show up while waitFor idles the main looper, which Robolectric runs only when told
 * to.
 */
package com.example.yiqi_kaluo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiqi_kaluo.ui.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import webservice.WebService;

/** Each test runs against a freshly seeded stub web service on a free port, which is also the proxy of the
 *  hosts that the screens load pictures from (127.0.0.1 stays direct). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The seeded user 13800000000 / 123456. */
	protected static final String USER = "A0000000-0000-0000-0000-000000000001";
	/**
	 * Replaced for every test by startServer; subclasses seed and inspect its tables through
	 * insert, find, first and all.
	 */
	protected WebService server;
	/**
	 * Servers made by fixedServer during one test; stopServer stops each with no delay so their
	 * ports are freed before the next test.
	 */
	private final List<HttpServer> fixed = new ArrayList<HttpServer>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, so repeated runs do not depend on one fixed
		// port being open.
		server = WebService.start(0);
		// The app takes its service address from this property.
		System.setProperty("webservice.address", server.address());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
		for (HttpServer s : fixed) s.stop(0);
		// System properties are process-wide, so leaving them set would point the next test at a
		// server that has already stopped.
		System.clearProperty("webservice.address");
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Points the app at a service that has stopped. */
	protected static void offline() throws IOException {
		// Starting and then stopping a service gives an address where nothing listens any more;
		// only the service address changes, not the proxy.
		WebService gone = WebService.start(0);
		gone.stop();
		System.setProperty("webservice.address", gone.address());
	}

	/** A server on a free port that answers every path with the given status and body; returns its address. */
	protected String fixedServer(int status, String body) throws IOException {
		// Binding loopback port 0 picks a free port; a backlog of 0 lets the system use its
		// default.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fixed.add(s);
		s.createContext("/", x -> {
			// The length sent in the headers must be the UTF-8 byte count, which for non-ASCII
			// text is larger than the string length.
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(status, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		s.start();
		// Every path gets the same reply because the context is the root, so the /ws suffix only
		// shapes the returned address.
		return "http://127.0.0.1:" + s.getAddress().getPort() + "/ws";
	}

	protected void login() {
		// commit writes at once, so a screen built right after this call already finds the user
		// id.
		RuntimeEnvironment.getApplication().getSharedPreferences("Yiqi_KaLuo", Context.MODE_PRIVATE).edit()
				.putString("userid", USER).commit();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	/** Waits for the toast. */
	protected static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Clicks and waits for the toast. */
	protected static void toast(View root, int id, String text) {
		click(root, id);
		toast(text);
	}

	protected static void toast(Activity a, int id, String text) {
		toast(a.getWindow().getDecorView(), id, text);
	}

	protected static int rows(Activity a, int id) {
		return ((ViewGroup) a.findViewById(id)).getChildCount();
	}

	/** Once the list's last load has ended, scrolls it to its end, which starts the next page. */
	protected static void scroll(PullToRefreshListView pull) {
		// Child 2 of the pull view is read as the footer; the wait keeps the scroll from landing
		// while its text still shows a load in progress.
		TextView footer = (TextView) pull.getChildAt(2);
		waitFor(() -> !footer.getText().toString().equals("正在加载..."));
		ListView l = pull.getRefreshableView();
		// Selecting the last row and then waiting for layout to report it visible puts the list at
		// its end before the idle scroll state is delivered.
		l.setSelection(l.getCount() - 1);
		waitFor(() -> l.getLastVisiblePosition() == l.getCount() - 1);
		pull.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Runs the main looper until cond holds: replies arrive on the sender's threads. */
	protected static void waitFor(BooleanSupplier cond) {
		// A 10 second limit; the condition is tested after each idle, so one that already holds
		// returns without sleeping.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs everything queued on the main looper, including callbacks that
			// background threads posted since the last round.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				// The short sleep gives background threads time to post their replies before the
				// next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
