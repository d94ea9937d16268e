/*
 * Drives rounds to a knockout with a score of 100 or more and uses storyCards to record which
 * story slides show before the continue screen. The first two tests end a real round with E. The
 * third sets the badger's modes, score and fight state directly on each pass. It checks which
 * cards follow each mode pair and that nothing is written to the preferences then.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A knockout at 100 hits or more: victory story, unlock cards, continue screen. */
public class BeatGameTest extends GameDriver {

	@Test
	public void aFirstWinTellsTheVictoryStoryAndUnlocksStarMode() {
		playToRound();
		// Set just before E so the knockout is judged at the 100-hit threshold.
		badger.score = 100;
		key(KeyEvent.KEYCODE_E);
		until(() -> game.game_state == 6);
		frames(1);
		assertTrue(badger.music_victory.isPlaying());
		assertTrue(!badger.music_fight.isPlaying());
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals(1, preferences().getInt("starmode", 0));

		// Cards 0 to 3 open the story here, and with both modes locked the extra card is 9.
		assertEquals(Arrays.asList(0, 1, 2, 3, 9), storyCards());
		assertEquals(1, badger.starmode);
		assertEquals(0, badger.lightning_mode);
		frames(12);
		assertTrue(shownTexts().contains("New Record: 100"));
	}

	@Test
	public void aWinWithStarModeOnUnlocksLightningMode() {
		preferences().edit().putInt("starmode", 2).commit();
		playToRound();
		badger.score = 120;
		key(KeyEvent.KEYCODE_E);
		until(() -> game.game_state == 6);
		assertEquals(1, preferences().getInt("lightningmode", 0));
		assertEquals(Arrays.asList(0, 1, 2, 3, 10, 11), storyCards());
		assertEquals(1, badger.lightning_mode);
		assertEquals(2, badger.starmode);
	}

	@Test
	public void onlyALockedModeUnlocksAndTheCardsFollowTheModes() {
		playToMenu();
		// Each pair is star mode then lightning mode; {1, 0} adds no card, as the expected lists
		// below show.
		int[][] modes = {{1, 0}, {2, 2}, {1, 2}, {2, 1}};
		List<List<Integer>> cards = new ArrayList<>();
		for (int[] mode : modes) {
			badger.starmode = mode[0];
			badger.lightning_mode = mode[1];
			badger.score = 100;
			badger.fight_state = 8;
			game.game_state = 2;
			cards.add(storyCards());
			assertEquals(mode[0], badger.starmode);
			assertEquals(mode[1], badger.lightning_mode);
		}
		assertEquals(Arrays.asList(Arrays.asList(0, 1, 2, 3), Arrays.asList(0, 1, 2, 3, 13),
				Arrays.asList(0, 1, 2, 3, 12), Arrays.asList(0, 1, 2, 3, 10)), cards);
		assertTrue(!preferences().contains("starmode") && !preferences().contains("lightningmode"));
	}

	/** Advances the story with the arrow until the continue screen, listing the slides and cards. */
	private List<Integer> storyCards() {
		List<Integer> shown = new ArrayList<>();
		until(() -> game.game_state == 6);
		while (game.game_state == 6) {
			until(() -> game.game_state_cycle == 1);
			shown.add(game.display_beatgame_sequence);
			// The arrow at the bottom right is tapped only once the slide waits, at
			// game_state_cycle 1; the loop ends when state 6 gives way to 5.
			tap(720, 50);
			until(() -> game.game_state != 6 || game.game_state_cycle == 1);
		}
		assertEquals(5, game.game_state);
		return shown;
	}
}
