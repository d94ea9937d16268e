/*
 * Ends two rounds with E at chosen scores against a saved record of 5. A tie leaves the record and
 * shows the plain score, while 6 is saved at the knockout and shown as a new record.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** Records: saved only when the score beats the stored one; the continue screen says which. */
public class RecordTest extends GameDriver {

	@Test
	public void onlyAScoreAboveTheRecordIsSavedAndCalledANewRecord() {
		preferences().edit().putInt("score", 5).commit();
		playToRound();
		badger.score = 5;
		key(KeyEvent.KEYCODE_E);
		until(() -> game.display_continue_screen == WIDTH);
		assertTrue(shownTexts().contains("You Scored: 5"));
		assertEquals(5, preferences().getInt("score", 0));

		tap(600, 50);
		until(() -> badger.fight_state == 3);
		tap(badger.left_hand_x, badger.left_hand_y);
		badger.score = 6;
		key(KeyEvent.KEYCODE_E);
		// Checked straight after E, before the continue screen has slid in.
		assertEquals(6, preferences().getInt("score", 0));
		until(() -> game.display_continue_screen == WIDTH);
		assertTrue(shownTexts().contains("New Record: 6"));
	}
}
