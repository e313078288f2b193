/*
 * Shows a banner ad and leads to `TaskActivity`, while Back returns to `MainMenuActivity`. Both
 * paths finish this screen, so it never stays in the back stack.
 */
package com.priveza.ally;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class BeginActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.begin);

		AdView adView = (AdView) this.findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);


	}


	public void mainmenu_click(View view) {
		Intent intent = new Intent(getApplicationContext(), TaskActivity.class);
		startActivity(intent);
		finish();

	}


	public void onBackPressed() {
		super.onBackPressed();
		finish();
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);


	}

}
