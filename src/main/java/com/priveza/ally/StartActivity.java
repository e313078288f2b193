/*
 * Shows the start layout as a three-second splash screen and then hands over to MainMenuActivity.
 * A CountDownTimer started in onCreate drives the switch. down reads the XML resource
 * R.drawable.ally with a pull parser and turns text following Article start tags into Task
 * objects.
 */
package com.priveza.ally;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StartActivity extends Activity {
	App app;
	@Override
	public void onConfigurationChanged(Configuration newConfig)  {
		super.onConfigurationChanged(newConfig);	
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
		

		
		// Interval and total are both 3000 ms, so only onFinish acts, once; finishing after
		// startActivity keeps the splash off the back stack.
		new CountDownTimer(3000,3000) {
			@Override
			public void onFinish() {
				Intent i = new Intent(getApplicationContext(),MainMenuActivity.class);//меняем активити
		    	startActivity(i);//запускаем 
		    	finish();//заканчиваем текущую 	
			}
			@Override public void onTick(long millisUntilFinished) {
			}
			}.start();
    }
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
              // t is never cleared after the first Article tag, so all later text becomes
              // questions; earlier text is ignored.
              switch (t){
                  case 1: tsk.Question=content; break; 
                  default:break;
              }
          } 
          // Storing and replacing the task right away gives one entry per text event.
          if(tsk.isFullTask()){
          arr.add(tsk);
          tsk = new Task();}
          eventType = xpp.next();
        }
        xpp.close();
        return arr;
    }
    
   
    

}
