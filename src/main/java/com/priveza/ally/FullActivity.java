/*
 * Shows the bundled articles as a swipeable pager of `PageFragment` pages. `down()` parses the XML
 * resource into `Task` objects, and the adapter calls it again for every page it builds, passing
 * the fresh list to `PageFragment.newInstance`. When started with extra id 1, the pager opens at
 * the page number that `PageFragment` last wrote to /Ally/pref.txt; otherwise it opens at page 0.
 * Without extras, the pager is not set up at all.
 */
package com.priveza.ally;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FullActivity extends FragmentActivity {

	/**
	 * The pager reports this count whatever `down()` returns. `PageFragment` indexes the list by
	 * position, so the XML needs at least this many complete tasks for every page to show text.
	 */
	static final int PAGE_COUNT = 202;

	ViewPager pager;
	PagerAdapter pagerAdapter;

	/**
	 * Once the first "Article" tag is seen, j stays 1, so every later text event is written into
	 * the current task's Question. A task is added and a new one started whenever `isFullTask()`
	 * reports it complete.
	 */
	public ArrayList<Task> down() throws XmlPullParserException, IOException {

		ArrayList<Task> tasks = new ArrayList<Task>();
		int j = 0;
		XmlResourceParser xpp = getResources().getXml(R.drawable.ally);
		// Steps past the start-of-document event before the loop reads the first event type.
		xpp.next();
		int eventType = xpp.getEventType();
		Task task = new Task();

		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				String tg = xpp.getName();
				if (tg.equals("Article")) {
					j = 1;
				}
				break;

			case XmlPullParser.TEXT:
				String content = xpp.getText();
				switch (j) {
				case 1:
					task.Question = content;
					break;

				}
				break;
			}

			if (task.isFullTask()) {
				tasks.add(task);
				task = new Task();
			}

			eventType = xpp.next();
		}
		xpp.close();

		return tasks;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full);
		
		AdView adView = (AdView) this.findViewById(R.id.adpager);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Only id 1 resumes from the saved page; any other id keeps pagenum at 0.
			int idc = extras.getInt("id");
			int pagenum = 0;
			if (idc == 1) {
				File f1 = new File(Environment.getExternalStorageDirectory()
						.getPath() + "/Ally/pref.txt");

				if (f1.exists()) {
					StringBuilder pagetext = new StringBuilder();
					try {
						FileInputStream fispage = new FileInputStream(f1);
						BufferedReader buf = new BufferedReader(
								new InputStreamReader(fispage));
						String readResultPage = new String();
						// Only the first line is used, because closing the reader makes the next
						// `readLine` throw into the catch. Spaces are removed first, so " 1 7"
						// gives page 17.
						while ((readResultPage = buf.readLine()) != null) {
							pagetext.append(readResultPage);
							String page = pagetext.toString().trim()
									.replace(" ", "");
							pagenum = Integer.valueOf(page);
							buf.close();
						}
					} catch (FileNotFoundException e) {

					} catch (IOException e) {

					}
				} else {
					pagenum = 0;
				}
			}

			pager = (ViewPager) findViewById(R.id.pager);
			pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			// Runs after the adapter is set, so the saved page number can select an existing item.
			pager.setCurrentItem(pagenum);
		}

	}


	public void onBackPressed() {
		super.onBackPressed();
		finish();
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);

	}

	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		/**
		 * Parses the whole XML resource again for each page created; on a parse error it returns
		 * null.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment f = null;
			try {
				f = PageFragment.newInstance(position, down());
			} catch (XmlPullParserException e) {
			} catch (IOException e) {
			}
			return f;

		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

	}
}
