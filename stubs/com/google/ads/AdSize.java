// Stand-in for the old AdMob banner SDK, which no registry here serves: only what MainActivity
// calls. It serves no ads and uses no network.
package com.google.ads;

public class AdSize {

	/** The standard banner, 320 x 50 density-independent pixels. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
