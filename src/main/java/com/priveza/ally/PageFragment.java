/*
 * One page of the article pager: it renders the `Question` of the `Task` at its position as HTML
 * in a `WebView`, with a "page/total" counter. The task list is a static field that `newInstance`
 * overwrites each time, so all pages read whichever list was passed last. When a page becomes the
 * visible one, its number is written to /Ally/pref.txt, which `FullActivity` reads to reopen at
 * that page.
 */
package com.priveza.ally;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.xmlpull.v1.XmlPullParserException;

public class PageFragment extends Fragment {
	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

	int pageNumber;
	int backColor;
	/**
	 * Kept static rather than in the arguments, so it is shared by every page and replaced by each
	 * `newInstance`.
	 */
	static ArrayList<Task> list;

	static PageFragment newInstance(int page, ArrayList<Task> lst)
			throws XmlPullParserException, IOException {

		PageFragment pageFragment = new PageFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		list = lst;
		return pageFragment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
		Random rnd = new Random();
		backColor = Color.argb(40, rnd.nextInt(256), rnd.nextInt(256),
				rnd.nextInt(256));

	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public boolean canScrollHorizontally(int direction) {
		return false;
	}

	@SuppressLint("InlinedApi")
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		try {
			view = inflater.inflate(R.layout.fragment, null);
			WebView web = (WebView) view.findViewById(R.id.webv);
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.paper);
			
		// Position 0 in a list of 202 tasks shows the counter "1/202". The `Question` text is
		// inserted as raw HTML, so any markup in the XML is rendered.
		String summary = "<html><body style=\"background-color:transparent;text-align:justify; padding-top:15%;padding-bottom:15%; margin-bottom:15%"
					+ "\">"
					+ list.get(pageNumber).Question
					+ "<br/><br/><br/><div style=\"text-align:justify; padding-left:70%\">"
					+ Integer.toString(pageNumber + 1)
					+ "/"
					+ Integer.toString(list.size()) + "</div></body></html>";
			// A null base URL loads the string as inline data.
			web.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);

			web.setBackgroundColor(Color.TRANSPARENT);
			// `setLayerType` exists only from Honeycomb on, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				web.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			web	.setBackgroundResource(R.drawable.paper);
			
		} catch (Exception ex) {
			view = null;
		}
		return view;
	}

	/**
	 * Saves the number of the page shown so FullActivity can reopen at it. The pager creates the
	 * pages beside it too, but marks only the one shown visible. The hint can come before
	 * onCreate, so the number is read from the arguments here.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
		if (isVisibleToUser && pageNumber < 299) {
			// запишем номер текущей страницы
			try {
				// открываем поток для записи
				File root = Environment.getExternalStorageDirectory();
				File rootDir = new File(root.getAbsolutePath() + "/Ally/");
				// `mkdirs` creates /Ally when missing; if the folder still isn't writable, nothing
				// is saved.
				rootDir.mkdirs();
				if (rootDir.canWrite()) {
					File pref = new File(rootDir, "pref.txt");
					// `FileWriter` truncates the file, so it holds only the latest number, such as
					// "17". An `IOException` is ignored and the page keeps working.
					FileWriter prefwriter = new FileWriter(pref);
					BufferedWriter prefout = new BufferedWriter(prefwriter);
					prefout.write(Integer.toString(pageNumber));
					prefout.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
