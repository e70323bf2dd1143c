/*
 * Robolectric tests for SubActivity, always reached by clicking a thumbnail on a real main screen.
 * open() then builds the category screen from the exact intent the main screen started, so extras
 * pass through unchanged. The tests check the folder each thumbnail stores in the static
 * SubActivity.Category, the six category rows, that a thumbnail or a row starts View_comics with
 * its static Category and Type set, and that back starts the main screen again.
 */
package com.prirotix.bestcomics;

import static com.prirotix.bestcomics.MainActivityTest.image;
import static com.prirotix.bestcomics.MainActivityTest.row;
import static com.prirotix.bestcomics.MainActivityTest.started;
import static com.prirotix.bestcomics.MainActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category screen, reached from the main screen's thumbnails (jobs 2, 3 and 4). */
@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {

	/**
	 * The click goes to a thumbnail view looked up by id, not to a list row. started() also
	 * requires the main screen to have finished.
	 */
	static SubActivity open(int thumbnail) {
		MainActivity main = MainActivityTest.launch();
		main.findViewById(thumbnail).performClick();
		return Robolectric.buildActivity(SubActivity.class, started(main, SubActivity.class)).setup().get();
	}

	@Test
	public void eachSourceBecomesItsFolderAndListsTheSixCategories() {
		// A thumbnail stores a folder name rather than the shown name a main-screen row stores.
		open(R.id.cat_small_zain);
		assertEquals("comicsbylee", SubActivity.Category);

		// Each open() launches a new main screen, and this click overwrites the static Category
		// set above.
		SubActivity sub = open(R.id.cat_small_majid);
		assertEquals("comicsbysam", SubActivity.Category);
		ListView list = sub.findViewById(R.id.list_cat_sub);
		String[] names = {"General", "Friends", "Family", "Politics", "Romance", "Sports"};
		int[] images = {R.drawable.cat_large_general, R.drawable.cat_large_friends, R.drawable.cat_large_family,
				R.drawable.cat_large_politics, R.drawable.cat_large_romance, R.drawable.cat_large_sports};
		assertEquals(names.length, list.getAdapter().getCount());
		Set<String> descriptions = new HashSet<>();
		for (int i = 0; i < names.length; i++) {
			View row = row(list, i);
			assertEquals(names[i], text(row, R.id.B_text_name));
			assertEquals(images[i], image(row));
			descriptions.add(text(row, R.id.textView_desc));
		}
		// Six distinct descriptions show that each row has its own text.
		assertEquals(names.length, descriptions.size());
	}

	/**
	 * tapped may be a thumbnail or a detached list row. The Category check is fixed to
	 * "comicsbysam", so callers must have opened the screen through cat_small_majid.
	 */
	static void assertTapOpensTheViewer(SubActivity sub, View tapped, String type) {
		tapped.performClick();
		started(sub, View_comics.class);
		assertEquals("comicsbysam", View_comics.Category);
		assertEquals(type, View_comics.Type);
	}

	@Test
	public void aThumbnailOpensTheViewerForItsCategory() {
		SubActivity sub = open(R.id.cat_small_majid);
		assertTapOpensTheViewer(sub, sub.findViewById(R.id.cat_small_politics), "Politics");
	}

	@Test
	public void aListRowOpensTheViewerForItsCategory() {
		SubActivity sub = open(R.id.cat_small_majid);
		// Position 5 is the last row, "Sports", by the order checked in the test above.
		assertTapOpensTheViewer(sub, row((ListView) sub.findViewById(R.id.list_cat_sub), 5), "Sports");
	}

	@Test
	public void backReturnsToTheMainScreen() {
		SubActivity sub = open(R.id.cat_small_majid);
		// Back is expected to start MainActivity explicitly and finish this screen, not just pop
		// the task.
		sub.onBackPressed();
		started(sub, MainActivity.class);
	}
}
