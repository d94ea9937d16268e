/*
 * Checks the intro's timing frame by frame: the first card still shows at frame 20 and has given
 * way to slide 1 by frame 63. Each slide then waits for the arrow, and Skip works only from slide
 * 1 on.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The "A Game by" card, slides 1 to 8 advanced by the arrow, then the menu; Skip. */
public class IntroTest extends GameDriver {

	@Test
	public void arrowAdvancesEachWaitingSlideAndTheLastOpensTheMenu() {
		launch();
		frames(63);
		for (int slide = 1; slide <= 8; slide++) {
			assertEquals(slide, game.display_intro_sequence);
			// Thirty idle frames show the slide does not advance by itself.
			frames(30);
			assertEquals("slide " + slide + " waits for the arrow", slide, game.display_intro_sequence);
			tap(720, 50);
			// 21 frames let the next slide settle before it is checked.
			frames(21);
		}
		assertEquals(1, game.game_state);
		assertEquals(1, badger.current_song);
		frames(1);
		assertTrue(badger.music_menu.isPlaying());
		assertFalse(badger.music_intro.isPlaying());
	}

	@Test
	public void skipJumpsToTheMenuButNotDuringTheFirstCard() {
		launch();
		frames(20);
		tap(40, 40);
		assertEquals(0, game.game_state);
		assertEquals(0, game.display_intro_sequence);

		frames(43);
		assertEquals(1, game.display_intro_sequence);
		tap(40, 40);
		assertEquals(1, game.game_state);
		frames(12);
		assertTrue(shownTexts().contains("Honey Badger\nBoxing"));
		assertTrue(badger.music_menu.isPlaying());
		assertFalse(badger.music_intro.isPlaying());
	}
}
