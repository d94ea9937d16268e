/*
 * Plays from the menu into a round and checks the banner's visibility at three points: after Play
 * while the opponent steps in, once the held-out glove is touched, and after E forces a knockout.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

/** The banner shows before a round and after a knockout, and hides during a round. */
public class BannerTest extends GameDriver {

	@Test
	public void bannerShowsBeforeARoundHidesDuringItAndShowsAfterTheKnockout() {
		playToMenu();
		tap(600, 80);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		until(() -> badger.fight_state == 3);
		frames(10);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());

		tap(badger.left_hand_x, badger.left_hand_y);
		assertEquals(View.GONE, activity.adView.getVisibility());

		key(KeyEvent.KEYCODE_E);
		until(() -> badger.fight_state == 8);
		// One more frame after fight state 8 lets the banner change take effect before it is read.
		frames(1);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}
