/*
 * Checks the share that a highscore submission starts. Each case submits 7 hits with a pair of
 * mode values, then reads back the started intent. That intent must be a chooser wrapping a
 * plain-text send, and the send's text must match the case.
 */
package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share text: a mode's tag only when that mode equals 2. */
@RunWith(RobolectricTestRunner.class)
public class ShareTextTest {

	@Test
	public void aModeIsNamedOnlyWhenItIsOn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AndroidPlatformSpecific platform = new AndroidPlatformSpecific(activity);
		// Each row gives the first mode value, the second mode value and the expected text. Values
		// 1, 3 and 0 drop a tag, so the row 3, 0 names no mode at all.
		String[][] cases = {
				{"2", "1", "I just got 7 hits on #HoneyBadgerBoxing App - Star Mode - Beat that!"},
				{"1", "2", "I just got 7 hits on #HoneyBadgerBoxing App - Lightning Mode - Beat that!"},
				{"2", "2", "I just got 7 hits on #HoneyBadgerBoxing App - Star Mode - Lightning Mode - Beat that!"},
				{"3", "0", "I just got 7 hits on #HoneyBadgerBoxing App - Beat that!"}};
		for (String[] modes : cases) {
			platform.SubmitHighscore(7, Integer.parseInt(modes[0]), Integer.parseInt(modes[1]));
			// getNextStartedActivity takes the recorded intent off the queue, so each pass reads
			// only the one its own submission started.
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the real send intent as its EXTRA_INTENT extra.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertEquals(modes[2], share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}
}
