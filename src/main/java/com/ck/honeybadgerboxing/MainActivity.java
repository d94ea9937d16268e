/*
 * Hosts the libGDX game in an Android activity: it builds a full-screen relative layout with the
 * game view underneath and a banner ad pinned top-center. It hands the game both the Android
 * platform hooks and itself as the ad toggle. The game may call showAds off the UI thread, so the
 * call posts a message to a handler and the view change runs on the thread that created the
 * handler.
 */
package com.ck.honeybadgerboxing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication implements
IActivityRequestHandler {

	protected AdView adView;
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	AndroidPlatformSpecific android_platform_specific;
	RelativeLayout layout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		android_platform_specific = new AndroidPlatformSpecific(this);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		
		layout = new RelativeLayout(this);
		
		//Remove title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		View gameView = initializeForView(new HoneyBadgerBoxing(android_platform_specific, this),
				false);
	
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		
		// The game view is added first, so the ad, added after it, is drawn over it.
		layout.addView(gameView);
		
		RelativeLayout.LayoutParams adParams = 
		    new RelativeLayout.LayoutParams
		        (RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		layout.addView(adView, adParams);
		
		setContentView(layout);
		
		
	}

	@Override
	public void showAds(boolean show) {
		// True maps to SHOW_ADS (1) and false to HIDE_ADS (0); GONE also removes the ad's space
		// from the layout.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	protected Handler handler = new Handler(){
	  @Override
	  public void handleMessage(Message msg){
	    switch(msg.what){
	    case SHOW_ADS:
	        adView.setVisibility(View.VISIBLE);
	        break;
	    case HIDE_ADS:
	        adView.setVisibility(View.GONE);
	        break;
	    }
	  }
	};
	
}
