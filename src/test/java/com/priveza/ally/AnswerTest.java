/*
 * Checks the random answer screen against the handbook source. Each TaskActivity shows a number
 * and an article, and the article must be the one at that zero-based index in ally.xml. The
 * buttons of the begin and task screens must open the expected next screen and finish the current
 * one.
 */
package com.priveza.ally;

import static com.priveza.ally.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Think of a question, get a random article of the handbook. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

	@Test
	public void taskShowsTheArticleItsNumberNames() throws Exception {
		List<String> articles = new ArrayList<String>();
		// Collects the text of every Article element in file order, so articles.get(n) is the
		// article the app numbers n. The pattern stops at the next '<', so an article with markup
		// inside it would not be matched.
		Matcher m = Pattern.compile("<Article>([^<]*)</Article>")
				.matcher(new String(Files.readAllBytes(Paths.get("src/main/res/drawable/ally.xml")), "UTF-8"));
		while (m.find())
			articles.add(m.group(1));
		// The list must hold exactly as many articles as the pager has pages; otherwise the index
		// check below would compare against a shifted list.
		assertEquals(FullActivity.PAGE_COUNT, articles.size());
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < 5; i++) {
			Activity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
			int number = Integer.parseInt(((TextView) task.findViewById(R.id.tnum)).getText().toString());
			String question = ((TextView) task.findViewById(R.id.Question)).getText().toString();
			assertEquals(articles.get(number), question);
			shown.add(question);
		}
		// Five draws from 202 articles all come out alike with chance (1/202)^4, so more than one
		// distinct question shows the pick varies rather than being fixed.
		assertTrue(shown.size() > 1);
	}

	@Test
	public void buttonsLeadOn() {
		Activity begin = Robolectric.buildActivity(BeginActivity.class).setup().get();
		begin.findViewById(R.id.Mainmenu).performClick();
		// next also asserts that the begin screen is finishing.
		next(begin, TaskActivity.class);

		Activity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
		task.findViewById(R.id.MainMenu).performClick();
		next(task, MainMenuActivity.class);

		task = Robolectric.buildActivity(TaskActivity.class).setup().get();
		task.findViewById(R.id.Retry).performClick();
		next(task, BeginActivity.class);
	}
}
