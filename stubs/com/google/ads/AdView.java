// Stand-in for the old AdMob banner SDK, which no registry here serves: only what MainActivity
// calls. The banner is a blank view of the banner's size; it serves no ads and uses no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final int width;
	private final int height;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		width = Math.round(adSize.width * density);
		height = Math.round(adSize.height * density);
	}

	/** The stand-in has no ad to fetch: the banner stays blank. */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}
}
