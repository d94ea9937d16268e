/*
 * Declares a show-or-hide ads toggle, same shape as IActivityRequestHandler.
 */
package com.ck.honeybadgerboxing;

public interface Popper {

	
	void showAds(boolean show);

}
