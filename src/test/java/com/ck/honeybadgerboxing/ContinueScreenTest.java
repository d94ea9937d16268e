/*
 * Plays a round scoring one hit and forces a knockout with E. On the continue screen it checks the
 * share text, then Restart and Main. Both modes are saved as 2, which makes the share text name
 * Star Mode and Lightning Mode.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

/** The continue screen after a knockout below 100 hits: Share, Restart and Main. */
public class ContinueScreenTest extends GameDriver {

	@Test
	public void shareRestartAndMainAfterAKnockout() {
		preferences().edit().putInt("score", 50).putInt("starmode", 2).putInt("lightningmode", 2).commit();
		playToRound();
		// A tap on the head scores the single hit the texts below expect.
		tap(400, 300);
		key(KeyEvent.KEYCODE_E);
		reachContinueScreen();
		assertTrue(shownTexts().contains("You Scored: 1"));

		tap(400, 190);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("I just got 1 hits on #HoneyBadgerBoxing App - Star Mode - Lightning Mode - Beat that!",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// Restart puts the game back in state 2 with fight state 9, and the score starts again
		// from 0 once the glove is held out.
		tap(600, 50);
		assertEquals(2, game.game_state);
		assertEquals(9, badger.fight_state);
		until(() -> badger.fight_state == 3);
		assertEquals(0, badger.score);
		assertTrue(badger.music_fight.isPlaying());
		tap(badger.left_hand_x, badger.left_hand_y);
		assertEquals(4, badger.fight_state);

		key(KeyEvent.KEYCODE_E);
		reachContinueScreen();
		tap(100, 50);
		assertEquals(1, game.game_state);
		assertEquals(10, badger.fight_state);
		frames(1);
		assertTrue(badger.music_menu.isPlaying());
	}

	private void reachContinueScreen() {
		// Waits for the continue screen's display value to reach WIDTH, 800, before any of its
		// buttons is tapped.
		until(() -> game.game_state == 5 && game.display_continue_screen == WIDTH);
	}
}
