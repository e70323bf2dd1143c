/*
 * Robolectric tests that start MainActivity from the package's launch intent, then check its
 * source list, the category it records on a tap and its options menu. The static helpers here
 * (launch, started, row, text, image) are reused by SubActivityTest and ViewComicsTest, so a
 * change to them changes those tests too. The tests read the chosen category from the static
 * SubActivity.Category field, not from the started intent.
 */
package com.prirotix.bestcomics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does and checks the main screen (jobs 1, 2 and 8). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The package's own launch intent makes the activity start exactly as a launcher would start
	 * it. setup() runs create, start, resume and visible, so views and adapters exist when this
	 * returns.
	 */
	static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** The intent that {@code from} started for {@code to}, after which {@code from} finishes. */
	static Intent started(Activity from, Class<?> to) {
		// Robolectric hands back the queued intent and removes it, so a second call sees the next
		// one. If nothing was started it returns null, and the next line then fails with a
		// NullPointerException instead of an assertion message.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(new ComponentName(from, to), next.getComponent());
		// Every navigation checked through this helper must also have called finish() on the
		// screen it leaves.
		assertTrue(from.isFinishing());
		return next;
	}

	static View row(ListView list, int position) {
		// Passing a null convertView makes the adapter inflate a new row. The row is never
		// attached to the list, so performClick on it reaches only listeners the adapter set on
		// the row itself.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int image(View row) {
		// The drawable is identified by the resource id Robolectric recorded when loading it, so
		// no bitmaps are compared.
		return shadowOf(((ImageView) row.findViewById(R.id.imageView_cat)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsEachSourceWithItsImageAndDescriptionAndATapOpensItsCategories() {
		MainActivity main = launch();
		// The flags are masked because other window flags may be set alongside FLAG_FULLSCREEN.
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ListView list = main.findViewById(R.id.list_cat);
		assertEquals(2, list.getAdapter().getCount());

		Set<String> descriptions = new HashSet<>();
		// images, names and the list positions run in parallel: index i holds the image and name
		// expected for row i.
		int[] images = {R.drawable.cat_large_majid, R.drawable.cat_large_zain};
		String[] names = {"Ink Corner", "Pencil Corner"};
		for (int i = 0; i < names.length; i++) {
			View row = row(list, i);
			assertEquals(names[i], text(row, R.id.B_text_name));
			// getTextSize reports pixels, so the exact 30 and 20 tie these checks to the display
			// density the runner uses.
			assertEquals(30f, ((TextView) row.findViewById(R.id.B_text_name)).getTextSize(), 0f);
			assertEquals(images[i], image(row));
			TextView desc = row.findViewById(R.id.textView_desc);
			assertEquals(Color.YELLOW, desc.getCurrentTextColor());
			assertEquals(20f, desc.getTextSize(), 0f);
			assertTrue(desc.getText().length() > 0);
			descriptions.add(text(row, R.id.textView_desc));
		}
		// A set as large as names shows that no two rows share a description.
		assertEquals(names.length, descriptions.size());

		// Row 1 stores its shown name, "Pencil Corner", as the category, unlike the main screen's
		// thumbnails, which store a folder name (see SubActivityTest).
		row(list, 1).performClick();
		assertEquals("Pencil Corner", SubActivity.Category);
		started(main, SubActivity.class);
	}

	@Test
	public void aNameWithNoBranchGetsTheGenericImage() {
		MainActivity main = launch();
		ListView list = main.findViewById(R.id.list_cat);
		// A Categories made with its no-argument constructor matches none of the adapter's
		// per-name images, so row 0 must fall back to cat_large.
		list.setAdapter(new Categories_Adapter(main, Arrays.asList(new Categories())));
		assertEquals(R.drawable.cat_large, image(row(list, 0)));
	}

	@Test
	public void theMainAndCategoryScreensOptionsMenusHoldSettings() {
		// SubActivity is built here with no intent from the main screen, so this also covers it
		// starting without one.
		for (Activity screen : new Activity[] {launch(), Robolectric.buildActivity(SubActivity.class).setup().get()}) {
			// The PopupMenu is never shown; it only supplies a real Menu to pass to
			// onCreateOptionsMenu, so the null anchor is not used.
			Menu menu = new PopupMenu(screen, null).getMenu();
			screen.onCreateOptionsMenu(menu);
			assertEquals(1, menu.size());
			assertEquals("Settings", menu.getItem(0).getTitle().toString());
		}
	}
}
