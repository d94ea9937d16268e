/*
 * Tests the keys through the key helper: L sets both modes to 0 in memory while the saved values
 * stay, and E knocks the player out at once during a round.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** L locks both modes for this run only; E ends the round as a knockout. */
public class KeysTest extends GameDriver {

	@Test
	public void lLocksBothModesWithoutSavingIt() {
		preferences().edit().putInt("starmode", 2).putInt("lightningmode", 1).commit();
		playToMenu();
		key(KeyEvent.KEYCODE_L);
		assertEquals(0, badger.starmode);
		assertEquals(0, badger.lightning_mode);
		assertEquals(2, preferences().getInt("starmode", 0));
		assertEquals(1, preferences().getInt("lightningmode", 0));
		// The star icon reports Locked, so the menu follows the in-memory value rather than the
		// saved 2.
		tap(750, 290);
		assertTrue(shownTexts().contains("Star Mode Locked"));
	}

	@Test
	public void eEndsTheRoundAsAKnockout() {
		playToRound();
		assertEquals(4, badger.fight_state);
		key(KeyEvent.KEYCODE_E);
		assertTrue(badger.userknockedout);
		assertEquals(0, badger.userhealth);
	}
}
