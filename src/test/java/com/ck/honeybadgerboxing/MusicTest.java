package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: the current song starts again once stopped while music is on; screens switch songs. */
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
		frames(5);
		assertFalse(badger.music_fight.isPlaying());
	}
}
