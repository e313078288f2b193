/*
 * Follows the app from its launcher activity to the menu, and from the menu's buttons to their
 * screens. It also checks that Back on each screen reopens the menu. The shared next helper, which
 * AnswerTest reuses, returns the started intent and requires the screen that started it to be
 * finishing.
 */
package com.priveza.ally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does and follows it to the main menu; the menu and the introduction. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Takes the next intent from the shadow's queue of started activities, so checks must follow
	 * the order of the clicks. If nothing was started, the null intent fails the test.
	 */
	static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		assertTrue(from.isFinishing());
		return intent;
	}

	@Test
	public void launcherOpensMainMenuAfterThreeSeconds() throws Exception {
		// The manifest's launcher entry, obtained the way a launcher would obtain it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.priveza.ally");
		Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		ViewGroup content = start.findViewById(android.R.id.content);
		// The first child of the content frame is the title text.
		assertEquals("Ally", ((TextView) content.getChildAt(0)).getText());
		// down parses the handbook into 202 tasks, the first carrying article 1 as its question.
		ArrayList<Task> tasks = ((StartActivity) start).down();
		assertEquals(202, tasks.size());
		assertEquals("Статья 1", tasks.get(0).Question);
		// After two seconds the start screen is still open. One more second reaches the
		// three-second delay, and it starts the menu and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(start.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent menu = next(start, MainMenuActivity.class);
		Activity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
		assertEquals("Задать вопрос", ((TextView) main.findViewById(R.id.Newgame)).getText());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		int[] buttons = { R.id.Newgame, R.id.Records, R.id.Rules };
		// Paired by index with buttons: Newgame opens BeginActivity, Records opens EntryActivity
		// and Rules opens FullActivity.
		Class<?>[] screens = { BeginActivity.class, EntryActivity.class, FullActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			Activity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
			main.findViewById(buttons[i]).performClick();
			Intent intent = next(main, screens[i]);
			// Only the handbook receives the id extra, set to 1; the default 0 would reveal its
			// absence.
			if (i == 2)
				assertEquals(1, intent.getIntExtra("id", 0));
		}
	}

	@Test
	public void entryShowsIntroduction() {
		Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		TextView text = entry.findViewById(R.id.EntryTxt);
		assertEquals(entry.getString(R.string.AboutLong), text.getText().toString());
		assertTrue(text.getParent() instanceof ScrollView);
	}

	@Test
	public void backReopensMenu() {
		// Each of these screens restarts the menu on Back, because the menu finishes itself when
		// it opens them.
		Class<?>[] screens = { EntryActivity.class, BeginActivity.class, TaskActivity.class, FullActivity.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			activity.onBackPressed();
			next(activity, MainMenuActivity.class);
		}
	}
}
