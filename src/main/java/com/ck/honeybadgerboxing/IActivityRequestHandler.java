/*
 * Lets game code ask the hosting activity to show or hide ads.
 */
package com.ck.honeybadgerboxing;

public interface IActivityRequestHandler {
	
	
	void showAds(boolean show);

}
