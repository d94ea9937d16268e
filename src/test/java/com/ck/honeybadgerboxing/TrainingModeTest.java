/*
 * Drives the game through GameDriver's helpers and checks the badger's training flag and the texts
 * shown. Each test reaches the menu, then taps at (200, 80) and runs 12 frames to open the info
 * screen before switching training.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** Training mode on the info screen, by a third finger or the N and M keys. */
public class TrainingModeTest extends GameDriver {

	@Test
	public void thirdFingerSwitchesTrainingWhereHitsCountAndPunchesHurt() {
		playToMenu();
		tap(200, 80);
		frames(12);
		thirdFingerTouch();
		assertTrue(badger.tutorial_on);
		assertTrue(shownTexts().contains("Training Mode"));

		// In training a single tap counts as a hit. The loop then runs at most 100 frames, so a
		// broken drain ends the test rather than hanging it.
		tap(400, 300);
		assertEquals(1, badger.score);
		for (int frame = 0; frame < 100 && badger.userhealth > 0; frame++)
			frames(1);
		assertEquals(0, badger.userhealth);
		assertEquals(3, game.game_state);

		// A third finger again turns training off, and the screen's heading goes back to "How To
		// Play".
		thirdFingerTouch();
		assertFalse(badger.tutorial_on);
		assertTrue(shownTexts().contains("How To Play"));
	}

	@Test
	public void keysNAndMSwitchTrainingOnTheInfoScreenOnly() {
		playToMenu();
		// N pressed at the menu, before the info screen opens, leaves training off.
		key(KeyEvent.KEYCODE_N);
		assertFalse(badger.tutorial_on);

		tap(200, 80);
		frames(12);
		key(KeyEvent.KEYCODE_N);
		assertTrue(badger.tutorial_on);
		key(KeyEvent.KEYCODE_M);
		assertFalse(badger.tutorial_on);
	}
}
