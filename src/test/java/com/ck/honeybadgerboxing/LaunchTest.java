package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

/** MainActivity starts the game full screen with the banner, from the assets. */
public class LaunchTest extends GameDriver {

	@Test
	public void startsFullScreenWithBannerAndPlaysTheIntro() {
		launch();
		assertTrue(shownTexts().contains("A Game by\n\n Avery Holt"));

		// The game view is child 0 and the banner child 1, so the banner is drawn over the game.
		assertSame(graphics.getView(), activity.layout.getChildAt(0));
		assertSame(activity.adView, activity.layout.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) activity.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		int flags = activity.getWindow().getAttributes().flags;
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The sounds and songs load for real; the sprite sheet and the font come from the assets too.
		assertEquals(1, textures.constructed().size());
		// The one texture's file plus the font's files make three, and each must exist among the
		// assets.
		assertEquals(3, engineFiles.size());
		for (FileHandle file : engineFiles)
			assertTrue(file.path(), file.exists());
		assertTrue(badger.music_intro.isPlaying());
		assertTrue(badger.music_on && badger.sound_on && badger.vibrate_on);
		assertEquals(0, game.highscore);
		assertEquals(0, badger.starmode);
	}

	@Test
	public void readsTheSavedRecordModesAndSettings() {
		preferences().edit().putBoolean("music", false).putBoolean("vibrate", false).putInt("score", 42)
				.putInt("starmode", 2).putInt("lightningmode", 2).commit();
		launch();
		// A few frames let the saved music setting act on the intro song before it is checked.
		frames(3);

		assertFalse(badger.music_on);
		assertFalse(badger.music_intro.isPlaying());
		assertTrue(badger.sound_on);
		assertFalse(badger.vibrate_on);
		assertEquals(42, game.highscore);
		assertEquals(2, badger.starmode);
		assertEquals(2, badger.lightning_mode);
		// Lightning mode 2 shortens the forward punch time to 0.19 s from the 0.23 s it has with
		// lightning off.
		assertEquals(0.19f, badger.punching_forward_time, 1e-6f);
	}
}
