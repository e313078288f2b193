/*
 * Opens FullActivity as the menu does and reads the HTML that each pager page loaded into its
 * WebView. The current page index is kept in Ally/pref.txt on external storage, read when the
 * activity opens and rewritten whenever the page changes.
 */
package com.priveza.ally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The handbook page by page, reopening at the page shown last. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

	File pref = new File(Environment.getExternalStorageDirectory(), "Ally/pref.txt");

	FullActivity open() {
		// id 1 is the extra the menu sends when it opens the handbook.
		Intent intent = new Intent().putExtra("id", 1);
		FullActivity full = Robolectric.buildActivity(FullActivity.class, intent).setup().get();
		// Runs queued main-thread work so the pager has created its fragments and loaded their
		// pages before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return full;
	}

	String page(FullActivity full, int index) {
		// FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager id and the
		// position, which locates the fragment for a given index.
		WebView web = full.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView().findViewById(R.id.webv);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void opensAtSavedPage() throws Exception {
		FullActivity full = open();
		assertEquals(0, full.pager.getCurrentItem());
		assertTrue(page(full, 0).contains(">Статья 1<"));
		// The counter is one-based: index 0 shows 1/202.
		assertTrue(page(full, 0).contains(">1/202<"));

		pref.getParentFile().mkdirs();
		// The file holds the bare index as text; "120" opens at index 120, shown as article 121
		// and 121/202.
		Files.write(pref.toPath(), "120".getBytes());
		full = open();
		assertEquals(120, full.pager.getCurrentItem());
		assertTrue(page(full, 120).contains(">Статья 121<"));
		assertTrue(page(full, 120).contains(">121/202<"));
	}

	@Test
	public void savesThePageShown() throws Exception {
		FullActivity full = open();
		full.pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// Only the digits of the index are written, with no newline.
		assertEquals("3", new String(Files.readAllBytes(pref.toPath())));
		assertEquals(3, open().pager.getCurrentItem());
	}
}
