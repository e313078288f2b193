/*
 * Shows the entry layout. On Back it finishes this screen and starts a new MainMenuActivity, so
 * leaving the introduction always returns to a freshly created menu.
 */
package com.priveza.ally;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The introduction: what the app does.
 */
public class EntryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);
	}

	/**
	 * Reopens the main menu, because the menu finished itself when this screen was opened.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);
	}
}
