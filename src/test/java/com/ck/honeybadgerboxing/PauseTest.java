/*
 * Pauses a round by a three-finger touch or the P key and checks that the game freezes. It then
 * tests the right button, which resumes, and the left, Main, which quits only on its second tap.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** Pausing a round, resuming it, and quitting it with two taps on Main. */
public class PauseTest extends GameDriver {

	@Test
	public void thirdFingerOrPPausesResumeGoesOnAndMainQuitsOnTheSecondTap() {
		playToRound();
		thirdFingerTouch();
		assertTrue(game.game_pause);
		float leftHandX = badger.left_hand_x;
		assertTrue(shownTexts().contains("Pause"));
		frames(5);
		// Five paused frames leave the left glove where it was.
		assertEquals(leftHandX, badger.left_hand_x, 0f);

		tap(600, 80);
		assertFalse(game.game_pause);
		key(KeyEvent.KEYCODE_P);
		assertTrue(game.game_pause);

		tap(100, 80);
		assertTrue(game.game_pause);
		assertTrue(shownTexts().contains("Quit Fight?"));
		tap(100, 80);
		assertFalse(game.game_pause);
		assertEquals(1, game.game_state);
		assertEquals(10, badger.fight_state);
		assertTrue(badger.music_menu.isPlaying());
		assertFalse(badger.music_fight.isPlaying());
	}

	@Test
	public void theQuitCountStartsAgainAtEachPauseByTouchButNotByP() {
		playToRound();
		thirdFingerTouch();
		tap(100, 80);
		tap(600, 80);
		// Pausing with P keeps the earlier Main tap counted, so the quit question shows at once.
		key(KeyEvent.KEYCODE_P);
		assertTrue(shownTexts().contains("Quit Fight?"));

		tap(600, 80);
		thirdFingerTouch();
		assertTrue(shownTexts().contains("Pause"));
		// After a fresh touch pause one Main tap is not enough: the game stays paused and the
		// round is still in state 4.
		tap(100, 80);
		assertTrue(game.game_pause);
		assertEquals(4, badger.fight_state);
	}
}
