/*
 * Shows one randomly chosen question from the XML resource R.drawable.ally under a banner ad.
 * onCreate fills tasks through down, picks an index into it and shows the index in tnum and the
 * text in the scrollable Question view. The buttons and the back key each open another activity
 * and finish this one.
 */
package com.priveza.ally;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TaskActivity extends Activity {
	ArrayList<Task> tasks = new ArrayList<Task>();
	TextView questionText;
	TextView numberText;
	App app;
	int randNumber;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task);
        tasks.clear();
        // On a parse or read error the trace is printed and tasks stays empty.
        try {
			tasks = down();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
         
		int Min = 0;
		int Max = tasks.size()-1;
		
		// Gives an index from 0 to size-1: with 5 tasks, Max is 4 and Math.random()*5 lies in [0,
		// 5), which the cast truncates to 0..4. With no tasks the width is 0, randNumber is 0 and
		// tasks.get(0) below throws.
		randNumber = Min + (int)(Math.random() * ((Max - Min) + 1)); 
		 numberText = (TextView) findViewById(R.id.tnum);
		  AdView adView = (AdView) findViewById(R.id.ad); 
		  adView.loadAd(new AdRequest());
		  questionText = (TextView)findViewById(R.id.Question);
		  numberText.setText(String.valueOf(randNumber));
		  questionText.setMovementMethod(new ScrollingMovementMethod()); 
		  questionText.setText(tasks.get(randNumber).Question); 
		
      
    }
    public void mainmenu_click (View v) { 
    	Intent i = new Intent(getApplicationContext(),MainMenuActivity.class);
    	startActivity(i);
    	finish();
    	}
    public void retry_click (View v) { 
    	Intent i = new Intent(getApplicationContext(),BeginActivity.class);
    	startActivity(i);
    	finish();
    	}
    @Override
	public void onBackPressed() {
	// super already finishes this activity by default; MainMenuActivity is then started in its
	// place.
	super.onBackPressed();
	
	finish();
	Intent i = new Intent(getApplicationContext(),MainMenuActivity.class);//меняем активити
   	startActivity(i);
	}
    /**
     * Same parse as StartActivity.down: one Task per text event after the first Article tag.
     */
    protected  ArrayList<Task> down() throws XmlPullParserException, IOException {

        ArrayList<Task> arr = new ArrayList<Task>();

        XmlResourceParser xpp = getResources().getXml(R.drawable.ally);

        int t = 0;
        xpp.next();
        int eventType = xpp.getEventType();
        Task tsk = new Task();
        
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
              if(xpp.getName().equals("Article"))
                  t=1;
                  
          } 
          else if (eventType == XmlPullParser.TEXT) {
              String content = xpp.getText();
              switch (t){
                  case 1: tsk.Question=content; break; 
                  default:break;
              }
          } 
          if(tsk.isFullTask()){
          arr.add(tsk);
          tsk = new Task();}
          eventType = xpp.next();
        }
        xpp.close();
        return arr;
    }
}
