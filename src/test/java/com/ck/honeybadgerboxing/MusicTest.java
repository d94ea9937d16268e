/*
 * Checks that the current screen's song restarts on the next frame after being stopped while music
 * is on, and stays stopped when music is off. It also checks that Play, the victory story, Restart
 * and Main each switch to their song even with sound effects off.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** The current song starts again once stopped while music is on; screens switch songs. */
public class MusicTest extends GameDriver {

	@Test
	public void theCurrentSongStartsAgainAndANewScreenStopsTheOthers() {
		playToMenu();
		badger.music_menu.stop();
		frames(1);
		assertTrue(badger.music_menu.isPlaying());

		tap(600, 80);
		assertFalse(badger.music_menu.isPlaying());
		assertTrue(badger.music_fight.isPlaying());
		assertFalse(badger.music_intro.isPlaying());

		badger.music_on = false;
		badger.music_fight.stop();
		// Five frames give the game time to restart the song, which it must not do with music off.
		frames(5);
		assertFalse(badger.music_fight.isPlaying());
	}

	@Test
	public void withSoundEffectsOffPlayVictoryRestartAndMainStillSwitchTheSong() {
		preferences().edit().putBoolean("sound", false).commit();
		playToMenu();
		tap(600, 80);
		assertTrue(badger.music_fight.isPlaying());
		assertFalse(badger.music_menu.isPlaying());

		until(() -> badger.fight_state == 3);
		frames(10);
		tap(badger.left_hand_x, badger.left_hand_y);
		// A score of 100 before E leads to the victory story and its song.
		badger.score = 100;
		key(KeyEvent.KEYCODE_E);
		until(() -> game.game_state == 6);
		frames(1);
		assertTrue(badger.music_victory.isPlaying());
		assertFalse(badger.music_fight.isPlaying());
		until(() -> game.game_state_cycle == 1);
		// Each slide is tapped once it waits, until the story hands over to the continue screen.
		while (game.game_state == 6) {
			tap(720, 50);
			until(() -> game.game_state != 6 || game.game_state_cycle == 1);
		}
		until(() -> game.display_continue_screen == WIDTH);
		tap(600, 50);
		assertTrue(badger.music_fight.isPlaying());
		assertFalse(badger.music_victory.isPlaying());

		until(() -> badger.fight_state == 3);
		tap(badger.left_hand_x, badger.left_hand_y);
		key(KeyEvent.KEYCODE_E);
		until(() -> game.game_state == 5 && game.display_continue_screen == WIDTH);
		tap(100, 50);
		frames(1);
		assertTrue(badger.music_menu.isPlaying());
		assertFalse(badger.music_fight.isPlaying());
	}
}
