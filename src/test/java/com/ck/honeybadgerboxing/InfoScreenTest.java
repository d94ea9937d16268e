/*
 * Walks from the menu's Info button to How To Play and back, then from Info to Credits. On Credits
 * the right button starts a view intent for the website and the left button returns to Info.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** Info, its Back, Credits, their Back, and the game's website. */
public class InfoScreenTest extends GameDriver {

	@Test
	public void infoCreditsBackAndWebsite() {
		playToMenu();
		tap(200, 80);
		assertEquals(3, game.game_state);
		// Twelve frames pass before the screen's text is read or its next button tapped.
		frames(12);
		assertTrue(shownTexts().contains("How To Play"));
		tap(100, 50);
		assertEquals(1, game.game_state);
		frames(12);

		tap(200, 80);
		frames(12);
		tap(600, 50);
		assertEquals(4, game.game_state);
		frames(12);
		assertTrue(shownTexts().contains("Art, Game Design,\n\n& Programming\n\nby\n\nAvery Holt"));

		tap(600, 50);
		Intent website = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://gamedev.example/2014/05/honey-badger-boxing-new-game-app-for-android/",
				website.getDataString());

		tap(100, 50);
		assertEquals(3, game.game_state);
	}
}
