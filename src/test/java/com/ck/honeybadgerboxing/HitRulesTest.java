/*
 * Calls the badger's hit tests directly after launch. It then checks the swipe and block rules
 * inside training, which is entered from Info with a three-finger touch.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Hits and blocks: the head and glove areas, the swipe rule and the late block, in training. */
public class HitRulesTest extends GameDriver {

	@Test
	public void headAreaIsACircleCutToABandAndTheGloveAreaGrowsWithDepth() {
		launch();
		// With true, 300 is inside and 170 and 350 outside at x 400, and at y 240 the edge lies
		// between x 519 and 521; with false, 350 is inside while 155 and x 561 are outside.
		assertTrue(badger.collision_head(400, 300, true));
		assertFalse(badger.collision_head(400, 170, true));
		assertFalse(badger.collision_head(400, 350, true));
		assertTrue(badger.collision_head(519, 240, true));
		assertFalse(badger.collision_head(521, 240, true));
		assertTrue(badger.collision_head(400, 350, false));
		assertFalse(badger.collision_head(400, 155, false));
		assertFalse(badger.collision_head(561, 240, false));

		// At a fifth argument of 1 a point 59 px away hits and 61 px misses, at 2 the edge lies
		// between 119 and 121, and with 2 and 0.5 a point 61 px away misses.
		assertTrue(badger.collision_hand(159, 100, 100, 100, 1, 1));
		assertFalse(badger.collision_hand(161, 100, 100, 100, 1, 1));
		assertTrue(badger.collision_hand(219, 100, 100, 100, 2, 1));
		assertFalse(badger.collision_hand(221, 100, 100, 100, 2, 1));
		assertFalse(badger.collision_hand(161, 100, 100, 100, 2, 0.5f));
	}

	@Test
	public void onlyAFastSwipeBuiltUpOverAnEighthOfTheHeightScores() {
		startTraining();
		// 170 px in nine frames, 0.45 s, is slower than 480 px a second.
		swipe(400, 470, 400, 300, 9);
		assertEquals("slower than a screen height a second", 0, badger.score);
		swipe(400, 350, 400, 320, 1);
		assertEquals("fast but under an eighth of the height", 0, badger.score);
		swipe(400, 470, 400, 300, 4);
		assertEquals(1, badger.score);
	}

	@Test
	public void aTouchOnTheGloveLateInAPunchBlocksItAndAnEarlierOneDoesNot() {
		startTraining();
		untilLeftPunchStarts();
		press(badger.left_hand_destination_x, badger.left_hand_destination_y);
		until(() -> badger.left_hand_action_cycle == 7);
		release(badger.left_hand_destination_x, badger.left_hand_destination_y);
		assertTrue(badger.left_hand_checked_for_block);
		assertEquals(0f, badger.user_left_hit_effect_time, 0f);
		frames(2);

		untilLeftPunchStarts();
		tap(badger.left_hand_x, badger.left_hand_y);
		until(() -> badger.left_hand_action_cycle == 7);
		assertFalse(badger.left_hand_checked_for_block);
		assertTrue(badger.user_left_hit_effect_time > 0);
	}

	private void startTraining() {
		playToMenu();
		tap(200, 80);
		frames(12);
		thirdFingerTouch();
		assertTrue(badger.tutorial_on);
	}

	private void untilLeftPunchStarts() {
		until(() -> badger.left_hand_action == 1 && badger.left_hand_action_cycle == 5
				&& badger.left_hand_elapsed == 0);
	}
}
