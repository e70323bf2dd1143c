/*
 * Robolectric tests for View_comics, which loads comics over HTTP from a local ComicsServer that
 * serves the files under a folder. The JVM's http proxy properties route the app's unchanged URLs
 * to that server for the whole class. awaitComic polls with short sleeps and idles the main looper
 * until the ImageView holds a bitmap sized like the expected file, then checks the URLs the app
 * logged under the tag "path". step() checks the placeholder state the viewer must show right
 * after a click, before any load ends. The tests cover stepping forward and back, the fallback
 * past the last comic, a single request for a missing first comic, back navigation and both
 * outcomes of the share icon.
 */
package com.prirotix.bestcomics;

import static com.prirotix.bestcomics.MainActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import comicsserver.ComicsServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The viewer, loading through the JVM's proxy setting from the stand-in comics server, and its share icon (jobs 5, 6 and 7). */
@RunWith(RobolectricTestRunner.class)
public class ViewComicsTest {

	/**
	 * A relative path, resolved against the working directory, so the tests must run from the
	 * folder that holds it.
	 */
	static final Path COMICS = Paths.get("stubs/comics");
	/**
	 * Expected request URLs for the General category are this prefix plus "n.jpg".
	 */
	static final String GENERAL = "http://comics.example/comics/comicsbysam/General/";
	/**
	 * Started once for the class and shared by every test in it.
	 */
	static ComicsServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = new ComicsServer(COMICS);
		// These properties are JVM-wide, so plain-http connections that use the default proxy
		// selection in any code of this JVM go to the local server until stopServer clears them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** Main screen, "Ink Corner", "General": the viewer for comicsbysam/General. */
	static View_comics openGeneral() {
		return open(R.id.cat_small_general);
	}

	/** Main screen, "Ink Corner", then the category of the given thumbnail. */
	static View_comics open(int thumbnail) {
		// Always enters through the "comicsbysam" source, which the other helpers' checks assume.
		SubActivity sub = SubActivityTest.open(R.id.cat_small_majid);
		sub.findViewById(thumbnail).performClick();
		return Robolectric.buildActivity(View_comics.class, started(sub, View_comics.class)).setup().get();
	}

	/** Runs the main looper until the viewer shows the server's comic n, then checks what was asked. */
	static void awaitComic(View_comics viewer, int n, String... asked) throws Exception {
		// Only the file's width and height are used (see shows), so comic n counts as shown once
		// the view holds any bitmap of that size.
		BufferedImage file = ImageIO.read(COMICS.resolve("comicsbysam/General/" + n + ".jpg").toFile());
		ImageView comics = viewer.findViewById(R.id.imageView_comics);
		// The assertion inside the loop fails with the comic's number once 10 seconds pass without
		// a match.
		long deadline = System.currentTimeMillis() + 10_000;
		while (!shows(comics.getDrawable(), file)) {
			assertTrue("comic " + n + " not shown", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
			// Idling runs the tasks queued on the main looper; without it, work posted back to the
			// main thread would not run while this thread waits.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, comics.getVisibility());
		assertEquals(View.INVISIBLE, viewer.findViewById(R.id.progressBar1).getVisibility());
		// Only the last asked.length log entries are compared, so earlier requests in the same
		// test don't matter: with 2 names asked and 5 entries logged, entries 3 and 4 are checked.
		List<ShadowLog.LogItem> paths = ShadowLog.getLogsForTag("path");
		for (int i = 0; i < asked.length; i++) {
			assertEquals(asked[i], paths.get(paths.size() - asked.length + i).msg);
		}
	}

	static boolean shows(Drawable drawable, BufferedImage file) {
		// A null drawable also fails this instanceof check, so a cleared image counts as not
		// shown.
		if (!(drawable instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap != null && bitmap.getWidth() == file.getWidth() && bitmap.getHeight() == file.getHeight();
	}

	/**
	 * The checks run right after the click, before the looper is idled, so the viewer must set the
	 * ic_launcher placeholder, hide the image and show the spinner inside the click handling
	 * itself.
	 */
	static void step(View_comics viewer, int button) {
		viewer.findViewById(button).performClick();
		ImageView comics = viewer.findViewById(R.id.imageView_comics);
		assertEquals(R.drawable.ic_launcher, shadowOf(comics.getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, comics.getVisibility());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void opensAtComicOneAndStepsForwardAndBack() throws Exception {
		View_comics viewer = openGeneral();
		View back = viewer.findViewById(R.id.imageView_back);
		awaitComic(viewer, 1, GENERAL + "1.jpg");
		assertEquals(View.INVISIBLE, back.getVisibility());

		step(viewer, R.id.imageView_next);
		// Back becomes visible as soon as next is clicked, before comic 2 has loaded.
		assertEquals(View.VISIBLE, back.getVisibility());
		awaitComic(viewer, 2, GENERAL + "2.jpg");

		step(viewer, R.id.imageView_back);
		assertEquals(View.INVISIBLE, back.getVisibility());
		awaitComic(viewer, 1, GENERAL + "1.jpg");
	}

	@Test
	public void pastTheLastComicFallsBackToComicOne() throws Exception {
		View_comics viewer = openGeneral();
		awaitComic(viewer, 1);
		step(viewer, R.id.imageView_next);
		awaitComic(viewer, 2);
		step(viewer, R.id.imageView_next);
		// The viewer is expected to ask for 3.jpg, then for 1.jpg, and to end on comic one;
		// awaitComic checks those last two log entries in order.
		awaitComic(viewer, 1, GENERAL + "3.jpg", GENERAL + "1.jpg");
		// Back hides again because the viewer is once more at comic one.
		assertEquals(View.INVISIBLE, viewer.findViewById(R.id.imageView_back).getVisibility());
	}

	@Test
	public void aFirstComicThatCannotBeLoadedIsAskedForOnce() throws Exception {
		// The server has no comicsbysam/Friends folder.
		View_comics viewer = open(R.id.cat_small_friends);
		View spinner = viewer.findViewById(R.id.progressBar1);
		// Waits until the spinner hides, which marks the end of the failed load; the sleep sits in
		// the loop's update step, so it runs after each check.
		for (long end = System.currentTimeMillis() + 10_000; spinner.getVisibility() == View.VISIBLE; Thread.sleep(10)) {
			assertTrue("load not ended", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The extra half second and idle give a repeated request time to be logged, so the count
		// below covers that window only.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		int asked = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("path")) {
			// Only exact matches of the first Friends URL count; other logged paths are ignored.
			asked += item.msg.equals("http://comics.example/comics/comicsbysam/Friends/1.jpg") ? 1 : 0;
		}
		assertEquals(1, asked);
	}

	@Test
	public void backReturnsToTheCategoryScreenOfTheSameSource() {
		View_comics viewer = openGeneral();
		// Back must start SubActivity with Category still set to the folder "comicsbysam", not a
		// shown name.
		viewer.onBackPressed();
		started(viewer, SubActivity.class);
		assertEquals("comicsbysam", SubActivity.Category);
	}

	/**
	 * Depth-first search for the first WebView in a view tree; it returns null when the tree has
	 * none.
	 */
	static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void shareWithoutANetworkOnlyShowsAToast() throws Exception {
		View_comics viewer = openGeneral();
		awaitComic(viewer, 1);
		// No Wi-Fi at all, and a mobile network that is not available.
		ConnectivityManager connectivity = (ConnectivityManager) viewer.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi info is removed entirely and the mobile network is marked unavailable, so no
		// connectivity check finds a network.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setAvailableStatus(false);
		viewer.findViewById(R.id.imageView_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
		// No dialog was ever created; the toast is the only response.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void shareOpensFacebooksFeedDialogForTheComicShown() throws Exception {
		// The INTERNET permission is granted before launch, and Robolectric's default connectivity
		// is left in place for this test.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		View_comics viewer = openGeneral();
		awaitComic(viewer, 1);
		// Stepping to comic 2 first makes the share link show that it follows the current comic,
		// not the first one.
		step(viewer, R.id.imageView_next);
		awaitComic(viewer, 2);
		viewer.findViewById(R.id.imageView_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The feed URL is read from the last URL loaded by the WebView found inside the dialog's
		// window.
		Uri feed = Uri.parse(shadowOf(find(dialog.getWindow().getDecorView())).getLastLoadedUrl());
		assertTrue(feed.getPath().endsWith("/dialog/feed"));
		assertEquals("http://comics.example/comics/view.php?cat=comicsbysam&type=General&img=2.jpg",
				feed.getQueryParameter("link"));
		assertEquals(GENERAL + "2.jpg", feed.getQueryParameter("picture"));
	}
}
