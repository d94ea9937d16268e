/*
 * Exercises a round through touch: Play, the opponent's approach, touching the held-out glove,
 * scoring with taps and swipes on the head, and blocking by keeping fingers on the gloves. It also
 * covers the knockout from an unblocked punch. Multi-finger input goes through fingers, and aim
 * tracks each glove so a held finger follows it.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The opponent steps in, the held-out glove starts the round, hits, blocks, knockout. */
public class FightTest extends GameDriver {

	@Test
	public void theHeldOutGloveStartsTheRoundAndTapsAndSwipesOnTheHeadScore() {
		playToMenu();
		tap(600, 80);
		assertEquals(2, game.game_state);
		until(() -> badger.fight_state == 1);
		int waited = 0;
		// Counts the frames spent in fight state 1; at 0.05 s a frame, 60 give or take 1 frames is
		// about three seconds.
		for (; badger.fight_state == 1; waited++)
			frames(1);
		assertEquals(60, waited, 1);
		until(() -> badger.fight_state == 3);
		frames(10);
		tap(badger.left_hand_x, badger.left_hand_y);
		assertEquals(4, badger.fight_state);

		tap(400, 300);
		assertEquals(1, badger.score);
		// Four steps of 42.5 px, one a frame, cover the 170 px in 0.2 s.
		swipe(400, 470, 400, 300, 4);
		assertEquals(2, badger.score);
	}

	@Test
	public void holdingTheGlovesWhereTheyPunchBlocksEveryPunch() {
		playToRound();
		float[][] at = {aim(true), aim(false)};
		fingers(MotionEvent.ACTION_DOWN, new float[][] {at[0]});
		fingers(MotionEvent.ACTION_POINTER_DOWN, at);
		int blocks = 0;
		for (int frame = 0; frame < 100; frame++) {
			// Moving both fingers every frame keeps them on the gloves as they punch, so blocks
			// accumulate; health still at 1 shows none got through.
			fingers(MotionEvent.ACTION_MOVE, new float[][] {aim(true), aim(false)});
			frames(1);
			if (badger.user_left_block_effect_time > 0.5f || badger.user_right_block_effect_time > 0.5f)
				blocks++;
		}
		assertTrue("blocked " + blocks, blocks >= 3);
		assertEquals(1, badger.userhealth);
		assertEquals(4, badger.fight_state);
	}

	@Test
	public void anUnblockedPunchKnocksThePlayerOutAndTheNewRecordIsSavedAtOnce() {
		playToRound();
		tap(400, 300);
		until(() -> badger.fight_state == 7);
		assertTrue(badger.userknockedout);
		assertEquals(0, badger.userhealth);
		assertTrue(game.got_new_record);
		assertEquals(1, preferences().getInt("score", 0));
	}

	@Test
	public void aSecondFingerSwipeOverAGloveIsCancelledAndScoresOnlyWhenBuiltUpAgain() {
		playToRound();
		// Waits for the left glove to rest at 602.5, 120, the start of the straight line below.
		until(() -> badger.left_hand_x == 602.5f && badger.left_hand_y == 120);
		float[] still = {400, 20};
		fingers(MotionEvent.ACTION_DOWN, new float[][] {still});
		// From the resting left glove straight towards the head's centre: on the glove up to 90 px,
		// on the head from 130 px.
		List<Integer> scores = new ArrayList<>();
		for (int step : new int[] {0, 30, 60, 90, 130, 170}) {
			if (step == 130)
				assertEquals("the glove rests while the finger crosses it", 602.5f, badger.left_hand_x, 0);
			// The unit vector (-0.8603, 0.5098) points from the glove towards the head; at step
			// 130 the finger is at about 490.7, 186.3.
			float[][] at = {still, {602.5f - 0.8603f * step, 120 + 0.5098f * step}};
			fingers(step == 0 ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_MOVE, at);
			frames(1);
			scores.add(badger.score);
		}
		// No score at 130 px though the finger is on the head; only the move on to 170 px scores.
		assertEquals(Arrays.asList(0, 0, 0, 0, 0, 1), scores);
	}

	/** Where a finger holds a glove: its landing point while it punches, else where it is. */
	private float[] aim(boolean left) {
		// While a glove punches, from action cycle 5 on, its destination is used, so the finger
		// sits where the glove lands.
		if (left)
			return badger.left_hand_action == 1 && badger.left_hand_action_cycle >= 5
					? new float[] {badger.left_hand_destination_x, badger.left_hand_destination_y}
					: new float[] {badger.left_hand_x, badger.left_hand_y};
		return badger.right_hand_action == 1 && badger.right_hand_action_cycle >= 5
				? new float[] {badger.right_hand_destination_x, badger.right_hand_destination_y}
				: new float[] {badger.right_hand_x, badger.right_hand_y};
	}
}
