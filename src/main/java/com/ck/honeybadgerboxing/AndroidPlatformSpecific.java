/*
 * Implements the platform hooks on Android by building intents and starting them through the
 * context passed at construction: a plain-text share chooser for a score, and a browser view of a
 * fixed page.
 */
package com.ck.honeybadgerboxing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public class AndroidPlatformSpecific implements PlatformSpecific {

	Context appContext;
	Handler uiThread = new Handler();
	Intent sharingIntent;
	String shareBody, str_star, str_lightning;
	String url;
	Intent i;

	public AndroidPlatformSpecific(Context context) {
		this.appContext = context;
	}
	
	@Override
	public void SubmitHighscore(int hits, int star_mode, int lightning_mode) {
		if (star_mode == 2)
			str_star = " - Star Mode";
		else
			str_star = "";
		
		if (lightning_mode == 2)
			str_lightning = " - Lightning Mode";
		else
			str_lightning = "";
		
		sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		shareBody = "I just got " + String.valueOf(hits) + " hits on #HoneyBadgerBoxing App"+str_star+str_lightning+" - Beat that!";

		//Generic share via Implementation
		sharingIntent.setType("text/plain");
		System.out.println("THIS IS THE ANDROID VERSION");
		sharingIntent.putExtra(
				android.content.Intent.EXTRA_TEXT, shareBody);
		appContext.startActivity(
				Intent.createChooser(sharingIntent, "Share via"));
	}

	@Override
	public void OpenWebsite() {
		url = "http://gamedev.example/2014/05/honey-badger-boxing-new-game-app-for-android/";
		i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		appContext.startActivity(i);
	}

}
