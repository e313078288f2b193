/*
 * Full-screen main menu with a banner ad, and each time it is created it schedules a one-shot
 * broadcast to `BootBroadReceiv` at 12:00. Each button starts another screen and finishes this
 * one. The rules button sends id 1, so `FullActivity` resumes at the saved page. Both the exit
 * button and any options-menu item end the whole process with `System.exit`.
 */
package com.priveza.ally;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Calendar;

public class MainMenuActivity extends Activity {
	public static final String FILE_NAME = "filename";
	private static final int IDM_OPEN = 101;
		
	
	private PendingIntent pendingIntent;
	 Button but;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features have to be requested before `setContentView`, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        AdView adView = (AdView) this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        
        // будильник на 12:00 через AlarmManager
        Calendar calendar = Calendar.getInstance();
        // Sets the alarm for 12:00:00 today. If that time has already passed, AlarmManager fires
        // it right away.
        // AM_PM goes first: the field set last decides, and HOUR_OF_DAY says noon.
        calendar.set(Calendar.AM_PM, Calendar.PM);
        calendar.set(Calendar.HOUR_OF_DAY,12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Intent myIntent = new Intent(this, BootBroadReceiv.class);
		 // Request code 0 and the same intent give an equal `PendingIntent` each time, so every
		 // `onCreate` replaces the earlier alarm rather than adding one. RTC does not wake a
		 // sleeping device; the broadcast is delivered when it next wakes.
		 pendingIntent=PendingIntent.getBroadcast(this, 0, myIntent, 0);
	     AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
	     alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
   	}
	
	
	
	public void newgame_click(View view) {
		Intent intent = new Intent(getApplicationContext(), BeginActivity.class);
		startActivity(intent);
		finish();

	}
	
	public void records_click(View view) {
		Intent intent = new Intent(getApplicationContext(), EntryActivity.class);
		startActivity(intent);
		finish();

	}

	public void rules_click(View view) {
	    Intent intent = new Intent(getApplicationContext(), FullActivity.class);
	    // Id 1 tells `FullActivity` to reopen at the page saved in /Ally/pref.txt.
	    intent.putExtra("id", 1);
	    startActivity(intent);
	    finish();

	}
	
	public void exit_click(View view){
	    System.exit(0);
	}
	
	

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // IDM_OPEN (101) is the id of the only item added, the "Выход" exit entry.
        menu.add(0, IDM_OPEN, 0, "Выход");
        return true;
      }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
	  // Any selected item exits, which works because the menu holds only one item.
	  System.exit(0);
	  return false;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	}
	
	
}
