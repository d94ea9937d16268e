/*
 * Taps the menu's left icons for music (y 320), sound (y 240) and vibration (y 160) and the right
 * icons for star mode (y 290) and lightning mode (y 190). Each tap is checked against the badger's
 * fields, the saved preferences and the message it shows. Mode values are 0 locked, 1 off and 2
 * on, as these tests bear out; a locked mode neither changes nor is saved.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;

/** The menu's setting icons switch, explain and save each setting; the record shows. */
public class MenuSettingsTest extends GameDriver {

	@Test
	public void musicSoundAndVibrationSwitchShowTheirMessageAndAreSaved() {
		preferences().edit().putInt("score", 17).commit();
		playToMenu();
		assertTrue(shownTexts().contains("Record: 17"));
		assertTrue(badger.music_menu.isPlaying());

		tap(50, 320);
		assertFalse(badger.music_on);
		assertFalse(badger.music_menu.isPlaying());
		assertFalse(preferences().getBoolean("music", true));
		assertTrue(shownTexts().contains("Music Off"));

		tap(50, 240);
		assertFalse(badger.sound_on);
		assertFalse(preferences().getBoolean("sound", true));
		assertTrue(shownTexts().contains("Sound Effects Off"));

		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		tap(50, 160);
		assertFalse(badger.vibrate_on);
		assertFalse(preferences().getBoolean("vibrate", true));
		// Switching vibration off does not vibrate; switching it back on buzzes once for
		// vibrate_length milliseconds.
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		tap(50, 160);
		assertTrue(badger.vibrate_on);
		assertTrue(preferences().getBoolean("vibrate", false));
		assertEquals(badger.vibrate_length, shadowOf(vibrator).getMilliseconds());
		assertTrue(shownTexts().contains("Vibration On"));

		tap(50, 320);
		assertTrue(preferences().getBoolean("music", false));
		assertTrue(shownTexts().contains("Music On"));
		assertTrue(badger.music_menu.isPlaying());
	}

	@Test
	public void lockedModesOnlySayLockedAndUnlockedOnesAlternateAndAreSaved() {
		preferences().edit().putInt("lightningmode", 1).commit();
		playToMenu();

		// With starmode never saved the star icon stays at 0 and only reports Locked.
		tap(750, 290);
		assertEquals(0, badger.starmode);
		assertFalse(preferences().contains("starmode"));
		assertTrue(shownTexts().contains("Star Mode Locked"));

		tap(750, 190);
		assertEquals(2, badger.lightning_mode);
		assertEquals(2, preferences().getInt("lightningmode", 0));
		// Lightning on changes the forward punch time to 0.19 s at once; off restores 0.23 s.
		assertEquals(0.19f, badger.punching_forward_time, 1e-6f);
		assertTrue(shownTexts().contains("Lightning Mode On"));

		tap(750, 190);
		assertEquals(1, badger.lightning_mode);
		assertEquals(1, preferences().getInt("lightningmode", 0));
		assertEquals(0.23f, badger.punching_forward_time, 1e-6f);
		assertTrue(shownTexts().contains("Lightning Mode Off"));
	}

	@Test
	public void starModeAlternatesLockedLightningNeverSwitchesAndTimingsFollowLightning() {
		preferences().edit().putInt("starmode", 1).commit();
		playToMenu();
		tap(750, 290);
		assertEquals(2, badger.starmode);
		assertEquals(2, preferences().getInt("starmode", 0));
		tap(750, 290);
		assertEquals(1, badger.starmode);
		assertEquals(1, preferences().getInt("starmode", 0));

		tap(750, 190);
		// Lightning mode is 0, locked, here, so the tap leaves it and writes nothing.
		assertEquals(0, badger.lightning_mode);
		assertFalse(preferences().contains("lightningmode"));
		assertTrue(shownTexts().contains("Lightning Mode Locked"));

		// The five timings in order: initial movement, initial jab, first pause, punching forward
		// and punching pause; lightning on lowers each, for example 0.23 to 0.19.
		float[] off = {0.23f, 0.175f, 0.12f, 0.23f, 0.23f};
		float[] on = {0.19f, 0.145f, 0.10f, 0.19f, 0.19f};
		assertTimings(off);
		// update_difficulty recomputes the timings from lightning_mode, so it has to follow each
		// change of the field.
		badger.lightning_mode = 2;
		badger.update_difficulty();
		assertTimings(on);
		badger.lightning_mode = 1;
		badger.update_difficulty();
		assertTimings(off);
	}

	private void assertTimings(float[] expected) {
		float[] actual = {badger.initial_movement_time, badger.initial_jab_time, badger.first_pause_time,
				badger.punching_forward_time, badger.punching_pause_time};
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], actual[i], 1e-6f);
	}
}
