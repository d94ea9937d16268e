package com.ck.honeybadgerboxing;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockingDetails;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.invocation.Invocation;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the game's tests, with no test of its own. It starts MainActivity under
 * Robolectric and plays the part of the GL thread. The GPU and the engine classes that need
 * libGDX's native library (Texture, SpriteBatch, ShapeRenderer, BitmapFont) are Mockito
 * stand-ins, so the same tests run on Arm and x86. Every frame lasts exactly 0.05 s. Positions
 * are drawing coordinates on an 800 x 480 screen, y counted from the bottom.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {

	static final int WIDTH = 800;
	static final int HEIGHT = 480;

	MainActivity activity;
	HoneyBadgerBoxing game;
	HoneyBadger badger;
	AndroidGraphics graphics;
	MockedConstruction<Texture> textures;
	MockedConstruction<BitmapFont> fonts;
	/** The files that the Texture and BitmapFont stand-ins were asked to load. */
	final List<FileHandle> engineFiles = new ArrayList<>();
	private MockedConstruction<SpriteBatch> batches;
	private MockedConstruction<ShapeRenderer> shapes;
	private final javax.microedition.khronos.opengles.GL10 androidGl =
			mock(javax.microedition.khronos.opengles.GL10.class);
	private long downTime;

	@Before
	public void standInForTheGpu() {
		GdxNativesLoader.disableNativesLoading = true;
		MathUtils.random.setSeed(1);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		MockedConstruction.MockInitializer<Object> recordFiles = (standIn, made) -> {
			for (Object argument : made.arguments()) {
				if (argument instanceof FileHandle)
					engineFiles.add((FileHandle) argument);
			}
		};
		textures = mockConstruction(Texture.class, recordFiles::prepare);
		fonts = mockConstruction(BitmapFont.class, recordFiles::prepare);
		batches = mockConstruction(SpriteBatch.class);
		shapes = mockConstruction(ShapeRenderer.class);
	}

	@After
	public void closeStandIns() {
		textures.close();
		fonts.close();
		batches.close();
		shapes.close();
	}

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
	}

	/** Starts MainActivity and creates the game, as the GL thread does once the surface exists. */
	void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GL10 gl = mock(GL10.class);
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceChanged(androidGl, WIDTH, HEIGHT);
		game = (HoneyBadgerBoxing) activity.getApplicationListener();
		badger = game.honeybadger;
	}

	/** Runs frames until the condition holds; fails after 400 frames (20 s of game time). */
	void until(BooleanSupplier condition) {
		for (int frame = 0; !condition.getAsBoolean(); frame++) {
			assertTrue("not reached in 400 frames", frame < 400);
			frames(1);
		}
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			graphics.onDrawFrame(androidGl);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Runs one frame and returns every text the font drew in it. */
	List<String> shownTexts() {
		clearInvocations(font());
		frames(1);
		List<String> texts = new ArrayList<>();
		for (Invocation invocation : mockingDetails(font()).getInvocations()) {
			if (invocation.getMethod().getName().startsWith("draw"))
				texts.add(invocation.getArgument(1).toString());
		}
		return texts;
	}

	BitmapFont font() {
		return fonts.constructed().get(fonts.constructed().size() - 1);
	}

	void press(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	void moveTo(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap: held for two frames, released, and a frame with no touch after the release frame. */
	void tap(float x, float y) {
		press(x, y);
		frames(2);
		release(x, y);
		frames(2);
	}

	/** A swipe in even steps, one a frame, lifted at its end. */
	void swipe(float fromX, float fromY, float toX, float toY, int steps) {
		press(fromX, fromY);
		frames(1);
		for (int step = 1; step <= steps; step++) {
			moveTo(fromX + (toX - fromX) * step / steps, fromY + (toY - fromY) * step / steps);
			frames(1);
		}
		release(toX, toY);
		frames(2);
	}

	/** Three fingers down along the top edge for a frame, lifted, and a frame with no touch. */
	void thirdFingerTouch() {
		float[][] at = {{10, 470}, {790, 470}, {400, 470}};
		downTime = SystemClock.uptimeMillis();
		for (int count = 1; count <= 3; count++)
			fingers(count == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, Arrays.copyOf(at, count));
		frames(1);
		for (int count = 3; count >= 1; count--)
			fingers(count == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, Arrays.copyOf(at, count));
		frames(2);
	}

	/** Holds a key for one frame. */
	void key(int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(1);
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** From launch past the first intro card, then Skip, until the title has slid in. */
	void playToMenu() {
		launch();
		frames(62);
		tap(40, 40);
		frames(12);
	}

	/** From the menu: Play, wait for the held-out glove, and touch it to start the round. */
	void playToRound() {
		playToMenu();
		tap(600, 80);
		until(() -> badger.fight_state == 3);
		frames(10);
		tap(badger.left_hand_x, badger.left_hand_y);
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, HEIGHT - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** One event for several fingers; a pointer action concerns the last finger given. */
	void fingers(int action, float[][] at) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[at.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[at.length];
		for (int i = 0; i < at.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[i][0];
			coords[i].y = HEIGHT - at[i][1];
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
			action |= (at.length - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.length, properties,
				coords, 0, 0, 1, 1, 0, 0, 0, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}
}
