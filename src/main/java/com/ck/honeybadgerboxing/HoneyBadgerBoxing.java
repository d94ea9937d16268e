/*
 * Runs a touch-driven boxing game as a libGDX application listener, sequencing an intro, a title
 * menu, the fight, info and credits pages, a continue screen and an ending sequence around a
 * shared HoneyBadger object that owns the fight, its assets and its audio. Each render call polls
 * up to three touch pointers into small per-pointer state machines, dispatches released touches to
 * whichever button handler matches the current fight_state, updates and draws the fight unless
 * paused, then advances every menu timer in cycle_all_menus before drawing the dimming backdrop
 * and the overlays on top. game_state selects the page and honeybadger.fight_state selects the
 * fight phase, and the two are read and written together by the handlers and by cycle_all_menus.
 * create must run before render, because it builds the renderers, the HoneyBadger instance and the
 * Preferences store from which load_game restores the saved settings and the high score.
 */
package com.ck.honeybadgerboxing;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import java.nio.ByteBuffer;

/**
 * libGDX calls create once, then render once per frame, and dispose at shutdown; resize, pause and
 * resume are left empty, so every layout value stays at what create measured.
 */
public class HoneyBadgerBoxing implements ApplicationListener {

	/**
	 * Holds the most recent framebuffer capture made by saveScreenshot.
	 */
	Pixmap pixmap;
	private SpriteBatch batch;
	/**
	 * Alpha of the pulsing "next" arrow, bouncing between 0 and 1 at one unit per second; the
	 * switch gives the current direction, with true meaning fade in.
	 */
	float sequence_pulse;
	boolean sequence_pulse_switch;
	/**
	 * Edge detection for the third pointer: up is true while that pointer is lifted, and onpressed
	 * is true only on the single frame a press begins.
	 */
	boolean touchthree_onpressed;
	boolean touchthree_up;
	/**
	 * 0 is the opening title card; 1 through 8 select the illustrated slides, and 8 hands over to
	 * the menu.
	 */
	int display_intro_sequence;
	/**
	 * 0 through 3 select the ending slides; 9 through 13 select the unlock and congratulation
	 * messages that may follow slide 3.
	 */
	int display_beatgame_sequence;

	boolean beat_starmode;
	boolean beat_lightning_mode;
	/**
	 * Selects the title-screen message: 0 sound, 1 vibration, 2 star mode, 3 lightning mode, 4
	 * music; explanation_time counts down from 2 seconds while that message shows.
	 */
	int explanation;
	float explanation_time;
	/**
	 * Slides between 0 and screen_height at twice the screen height per second while ads should be
	 * visible.
	 */
	float display_ad;
	PlatformSpecific platformspecific;
	
	/**
	 * Texture and region built from the last screenshot pixmap; render only captures a screenshot
	 * while take_screenshot is true.
	 */
	Texture screenshot_texture;
    TextureRegion screenshot_region;
    boolean take_screenshot;
    
	/**
	 * Measured once in create and used for all layout, with most positions expressed in eightieths
	 * of the width or height.
	 */
	float screen_width;
	float screen_height;
	/**
	 * font_scale is 8 per 480 pixels of screen height, font_size_small is that divided by 1.8, and
	 * the shadow offset is 1/80 of the height.
	 */
	float font_scale;
	float font_size_small;
	float font_shadow_offset;
	
	Preferences preference_storage;
	/**
	 * Mirrors the last value sent to myRequestHandler.showAds, so the request is made only when
	 * the wanted state changes.
	 */
	boolean showing_ad;
	public IActivityRequestHandler myRequestHandler;
	
	/**
	 * Per-pointer state: 0 idle, 2 held, 3 released on this frame; state 3 lasts exactly one frame
	 * before returning to 0.
	 */
	int touchone_input_state;
	int touchtwo_input_state;
	
	FPSLogger showfps;
	
	/**
	 * Last position of the first pointer while it was held, with y flipped to a bottom-left
	 * origin; on the release frame it still holds the final held position, which is what the
	 * button handlers test.
	 */
	float mouse_x;
	float mouse_y;
	
	/**
	 * Each is set to 1/80 of the screen height while its button is held down, shifting that label
	 * right and down so it looks pressed; render clears them before the handlers run.
	 */
	float button_one_press_offset;
	float button_two_press_offset;
	float button_three_press_offset;

	HoneyBadger honeybadger;
	BitmapFont font;
	ShapeRenderer shaperenderer;
	
	/**
	 * Per-screen slide offsets, recomputed from the matching display_* value each time that screen
	 * is drawn.
	 */
	float draw_shift_score;
	float draw_shift_continue;
	float draw_shift_credits;
	float draw_shift_mainmenu;
	float draw_shift_info;
	
	/**
	 * The hit count a fight must reach to trigger the ending sequence and the mode unlocks.
	 */
	int score_to_win;
	
	/**
	 * Alpha of the full-screen black overlay and the value it eases toward at one unit per second.
	 */
	float fade_backdrop;
	float fade_backdrop_destination;
	
	boolean game_pause;
	/**
	 * Counts taps on the pause menu's left button: 0 shows "Main", 1 asks for confirmation, and 2
	 * quits to the menu.
	 */
	int pause_decision_count;

	/**
	 * Slide-in progress for each overlay: 0 is hidden, the full screen width (or height for the
	 * score) is fully shown, and the ratio also serves as text alpha; handlers act only when a
	 * value equals screen_width exactly, which the clamps guarantee.
	 */
	float display_score;
	float display_round_end;
	float display_round_stats;
	float display_credits_screen;
	float display_info_screen;
	float display_title_screen;
	float display_sound_options;
	float display_continue_screen;
	
	
	/**
	 * Advances only while the credits are fully shown and wraps from twice the screen height back
	 * to minus one height.
	 */
	float credits_scroll;
	
	int game_state; // 0 = intro, 1 = menu, 2 = fight, 3 = info, 4 = credits, 5 = continue, 6 = beat game
	/**
	 * Timer for the current page; during the slide sequences it is held at exactly 1 until the
	 * player taps, and a tap moves it to 1.01 so it can run on.
	 */
	float game_state_cycle;

	float knockout_display;
	
	boolean got_perfect_score;
	/**
	 * Set by check_for_defeats when the finished fight beat the stored record, and read by the
	 * continue screen to show "New Record" instead of the score.
	 */
	boolean got_new_record;
	/**
	 * Best score, loaded from the "score" preference and saved again whenever it is beaten.
	 */
	int highscore;
	
    /**
     * Stores the platform hooks that are used for score submission and the website, and the
     * handler that shows or hides ads; everything else is built in create.
     */
    public HoneyBadgerBoxing(PlatformSpecific platformspecific, IActivityRequestHandler mainActivity) {
        this.platformspecific = platformspecific;
        this.myRequestHandler = mainActivity;
    }
	
	@Override
	public void create() {		
		
		score_to_win = 100;
		
		// Starting at true means the first frame that wants ads hidden sends showAds(false), while
		// a frame that wants them shown sends nothing.
		showing_ad = true;
		
		// Every persisted value (score, starmode, lightningmode, music, sound, vibrate) lives in
		// this single preferences store.
		preference_storage = Gdx.app.getPreferences("My Preferences");
		
		take_screenshot = false;
		
		button_one_press_offset = 0;
		button_two_press_offset = 0;
		button_three_press_offset = 0;
		
		touchone_input_state = 0;
		touchtwo_input_state = 0;
		
		font = new BitmapFont(Gdx.files.internal("boxingfont.fnt"), Gdx.files.internal("boxingfont.png"), false);
		
		screen_width = Gdx.graphics.getWidth();
		screen_height = Gdx.graphics.getHeight();
		
		// For example, a 720-pixel-high screen gives font_scale 12, font_size_small about 6.67 and
		// a shadow offset of 9 pixels.
		font_scale = (screen_height / 480) * 8;
		font_size_small = font_scale / 1.8f;
		font_shadow_offset = screen_height / 80;
		
		draw_shift_mainmenu = 0;
		draw_shift_credits = 0;
		draw_shift_info = 0;
		draw_shift_continue = 0;
		draw_shift_score = 0;
		
		mouse_x = 0;
		mouse_y = 0;
		
		credits_scroll = 0;
		
		// Starts in the intro; fade_backdrop begins at 1 below, so the intro text appears over
		// solid black.
		game_state = 0;
		game_state_cycle = 0;
		
		shaperenderer = new ShapeRenderer();
		
		honeybadger = new HoneyBadger();		
		batch = new SpriteBatch();
		
		// Allows textures whose sides are not powers of two to be created from this point on, such
		// as the full-screen screenshot texture.
		Texture.setEnforcePotImages(false);
		
		knockout_display = 0;
		got_perfect_score = false;
		fade_backdrop = 1;
		fade_backdrop_destination = 1;
		
		display_round_end = 0;
		display_round_stats = 0;
		display_continue_screen = 0;
		display_info_screen = 0;
		display_credits_screen = 0;
		display_title_screen = 0;
		display_sound_options = 0;
		display_ad = 0;
		
		display_beatgame_sequence = 0;
		display_intro_sequence = 0;
		
		beat_starmode = false;
		beat_lightning_mode = false;
		
		sequence_pulse = 0; //for intro and other pulsing buttons
		sequence_pulse_switch = false; //for intro and other pulsing buttons
		
		// Must come last, since it writes into honeybadger and reads preference_storage, both
		// created above.
		load_game();
	}

	@Override
	public void dispose() {
		honeybadger.dispose();
		batch.dispose();
		font.dispose();
		shaperenderer.dispose();
	}

	@Override
	public void render() {
		
		// clear the screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		check_for_input_presses();
		
		
	    // Keyboard shortcuts for training mode, accepted only on the info page and only while the
	    // badger is at its normal size of 1.
	    if(game_state == 3 && honeybadger.body_size == 1){
		    if(Gdx.input.isKeyPressed(Keys.N))
		    	honeybadger.tutorial_on = true;
		    
		    if(Gdx.input.isKeyPressed(Keys.M))
		    	honeybadger.tutorial_on = false;
	    }
	    
	    // Pauses only during the active fight phase (fight_state 4); unlike the third-touch pause,
	    // it does not reset pause_decision_count.
	    if(Gdx.input.isKeyPressed(Keys.P) && honeybadger.fight_state == 4)
	    game_pause = true;
	    
	    // Sets both modes back to 0 (locked) in memory only; nothing is written to preferences
	    // here.
	    if(Gdx.input.isKeyPressed(Keys.L)){
	    	honeybadger.starmode = 0;
	    	honeybadger.lightning_mode = 0;
	    }
	    
	    // Restarts the current track whenever it is not playing, so each song loops for as long as
	    // it stays selected and music is on.
	    if(honeybadger.music_on){
	    	switch(honeybadger.current_song){
	    	
	    	
	    	case 0:
	    		if(!honeybadger.music_intro.isPlaying()){
	        		honeybadger.music_intro.play();
	    		}	
	    		break;	  
	    	case 1:	    		
	    		if(!honeybadger.music_menu.isPlaying()){
	        		honeybadger.music_menu.play();
	    		}	
	    		break;	    		
	    	case 2:	    		
	    		if(!honeybadger.music_fight.isPlaying()){
	        		honeybadger.music_fight.play();
	    		}	
	    		break;	    		
	    	case 3:	    		
	    		if(!honeybadger.music_victory.isPlaying()){
	        		honeybadger.music_victory.play();
	    		}
	    		break;
	    	
	    	
	    	
	    	}
	    }
	    
	    // Button handlers run on the held frame, where they only set a press offset, and on the
	    // release frame, where they act; offsets are cleared first so a label springs back once
	    // the finger leaves its zone.
	    if(touchone_input_state == 2 || touchone_input_state == 3){
	    button_one_press_offset = 0;
	    button_two_press_offset = 0;
	    button_three_press_offset = 0;
	    // Menu buttons are live only in fight states 10 and 11, restart and continue buttons only
	    // in fight state 8, and the pause buttons only while paused.
	    if(honeybadger.fight_state == 10 || honeybadger.fight_state == 11)
	    	main_menu_buttons();
	    if(game_pause)
	    pause_menu_buttons();
	    if(honeybadger.fight_state == 8)
	    	restart_screen_buttons();
	    }
	    
	    // Draws the screenshot scene and a credit caption into the cleared frame, then reads that
	    // frame back before anything else is drawn over it.
	    if(take_screenshot){
				honeybadger.draw_screenshot();
				
				batch.begin();
				font.setColor(1, 1, 1, 1);
				font.setScale((screen_height / 480) * 4);
				font.drawWrapped(batch, "PROGRAMMING\nART & DESIGN\nBY:\nAVERY HOLT", ((screen_width / 12) * 6), (screen_height / 4) * 2.6f , screen_width / 2, HAlignment.CENTER);
				batch.end();
				
				saveScreenshot();
				take_screenshot = false;
				
	    }
	    
		// menus
		if(game_pause)
		draw_pause_menu();
		else
		{
		// While paused, the fight is neither updated nor drawn, which freezes it and leaves only
		// the pause menu on the black clear.
		honeybadger.update();			
		honeybadger.render();
		}
		
	
		
		// Knockouts are checked only during the active fight phase.
		if(honeybadger.fight_state == 4)
		check_for_defeats();
		
		// Timers advance before anything is drawn, so state changes made by cycle_all_menus show
		// on this same frame.
		cycle_all_menus();
		draw_backdrop();
		
		
		// Each overlay draws only while its slide value is above zero, so screens that are sliding
		// out keep drawing until they are fully hidden.
		if(game_state == 0)
		draw_intro_sequence();
		
		if(display_title_screen > 0)
		draw_title_screen();
		
		if(display_score > 0)
		draw_score();
		
		if(display_info_screen > 0)
		draw_info_screen();
		
		if(display_credits_screen > 0)
		draw_credits_screen();
		
		if(display_continue_screen > 0)
		draw_continue_screen();
		
		if(display_round_end > 0)
		draw_round_end();
				
		if(display_sound_options > 0)
		draw_sound_options();	
		
		if(game_state ==  6)
		draw_beatgame_sequence();
			
	}
	
	/**
	 * Chooses a target darkness for the current page, eases toward it, and covers the whole screen
	 * with black at that alpha; pages 0 and 6 go fully black so the slides sit on a blank
	 * background.
	 */
	private void draw_backdrop(){
	
		// backdrop
		if(game_state == 0)
			fade_backdrop_destination = 1;
		if(game_state == 1)
			fade_backdrop_destination = 0.5f;
		if(game_state == 2)
			fade_backdrop_destination = 0;
		if(game_state == 3){
			if(honeybadger.tutorial_on){
			fade_backdrop_destination = 0;
			}else{
				fade_backdrop_destination = 0.7f;
			}
		}
		if(game_state == 4)
			fade_backdrop_destination = 0.8f;
		if(game_state == 5)
			fade_backdrop_destination = 0.7f;
		if(game_state == 6)
			fade_backdrop_destination = 1;
		
		fade_backdrop_adjust();
		
		// backdrop
		if(fade_backdrop != 0){	
			// Blending must be enabled for the alpha of the filled rectangle to take effect.
			Gdx.gl.glEnable(GL10.GL_BLEND);
			Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			shaperenderer.begin(ShapeType.Filled);
			shaperenderer.setColor(0, 0, 0, fade_backdrop);
			shaperenderer.rect(0, 0, screen_width, screen_height);
			shaperenderer.end();
		}
		
	}
	
	/**
	 * Moves fade_backdrop toward its destination at one unit per second and clamps so it never
	 * overshoots; for example, going from 1 to 0.5 takes half a second, or about 30 frames at 60
	 * fps.
	 */
	private void fade_backdrop_adjust(){
		if(fade_backdrop < fade_backdrop_destination){
			fade_backdrop = fade_backdrop + Gdx.graphics.getDeltaTime();
			if(fade_backdrop > fade_backdrop_destination)
				fade_backdrop = fade_backdrop_destination;
		}
		
		if(fade_backdrop > fade_backdrop_destination){
			fade_backdrop = fade_backdrop - Gdx.graphics.getDeltaTime();
			if(fade_backdrop < fade_backdrop_destination)
				fade_backdrop = fade_backdrop_destination;
		}
	}
	
	/**
	 * Draws the opening title card or the current intro slide, with fades driven by
	 * game_state_cycle, and adds the pulsing arrow and the "Skip" label once the slides begin.
	 */
	private void draw_intro_sequence(){
		
		batch.begin();
		// Title card: fades in over 0.5 s, holds, then fades out after 2 s; cycle_all_menus moves
		// on at 3 s.
		if(display_intro_sequence == 0){
				font.setScale(font_size_small * 0.75f,font_size_small);
			if(game_state_cycle <= 0.5f){
				font.setColor(1, 1, 1, game_state_cycle / 0.5f);
			}
			
			if(game_state_cycle > 0.5f){
				font.setColor(1, 1, 1, 1);
			}
			
			if(game_state_cycle > 2f){
				// Alpha is 1 minus the time past 2, so 2.5 gives 0.5 and 3 gives 0.
				font.setColor(1, 1, 1, (1 - (game_state_cycle - 2)) / 1);
			}
		font.drawWrapped(batch, "A Game by\n\n Avery Holt", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);		
		}else{
			// Slides fade both the text and the image in over 0.5 s; the fade-out only starts once
			// a tap has pushed the timer past 1, and alpha reaches 0 at 2.
			font.setScale(font_size_small * 0.75f,font_size_small);
			if(game_state_cycle <= 0.5f){
				font.setColor(1, 1, 1, game_state_cycle / 0.5f);
				batch.setColor(1, 1, 1, game_state_cycle / 0.5f);
			}
			
			if(game_state_cycle > 0.5f){
				font.setColor(1, 1, 1, 1);
				batch.setColor(1, 1, 1, 1);
			}
			
			if(game_state_cycle > 1f){
				font.setColor(1, 1, 1, (1 - (game_state_cycle - 1)) / 1);
				batch.setColor(1, 1, 1, (1 - (game_state_cycle - 1)) / 1);
			}
		}
		
		if(display_intro_sequence == 1){
			// Each slide is a rectangle as wide as the screen height and half as tall, centred
			// horizontally and spanning from 3/8 to 7/8 of the height, with its caption beneath
			// it.
			batch.draw(honeybadger.slide_1, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			font.drawWrapped(batch, "- WANTED -\nNotorious Outlaw\nHoney Badger", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}

		if(display_intro_sequence == 2){
			batch.draw(honeybadger.slide_2, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			font.drawWrapped(batch, "$1,500,000 in Damages.", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_intro_sequence == 3){
			batch.draw(honeybadger.slide_3, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			font.drawWrapped(batch, "2.4 Tons of Missing Cargo.", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_intro_sequence == 4){
			batch.draw(honeybadger.slide_4, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			font.drawWrapped(batch, "$2,600,000\nin stolen\nGold Bullion.", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_intro_sequence == 5){
			batch.draw(honeybadger.slide_5, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			font.drawWrapped(batch, "127 stolen lunches..", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_intro_sequence == 6){
			batch.draw(honeybadger.slide_6, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			
			// This caption is longer, so it is drawn at 90% of the small size to fit the slide
			// width.
			font.setScale((font_size_small * 0.9f) * 0.75f,(font_size_small * 0.9f));
			
			font.drawWrapped(batch, "- CAUTION -\nHe is Armed with Boxing Gloves and is Extremely Dangerous.", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_intro_sequence == 7){
			batch.draw(honeybadger.slide_7, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			font.drawWrapped(batch, "- REWARD -\n$5,800,000 \n and counting..", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_intro_sequence == 8){
			batch.draw(honeybadger.slide_8, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			font.drawWrapped(batch, "Get " + String.valueOf(score_to_win) + " hits\nor more to\nsave Wessville!", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		
		// The arrow appears only while the timer is parked at exactly 1, meaning the slide is
		// waiting for a tap.
		if(display_intro_sequence >= 1){
			
			// icon arrow
				
			if(game_state_cycle == 1){		
				
				// Triangle wave: alpha climbs to 1, reverses, falls to 0 and reverses again,
				// giving a 2-second period.
				if(sequence_pulse_switch){
					sequence_pulse = sequence_pulse + Gdx.graphics.getDeltaTime();
					if(sequence_pulse > 1){
						sequence_pulse = 1;
						sequence_pulse_switch = false;
					}
				}else{
					sequence_pulse = sequence_pulse - Gdx.graphics.getDeltaTime();
					if(sequence_pulse < 0){
						sequence_pulse = 0;
						sequence_pulse_switch = true;
					}
				}
				
				batch.setColor(1, 1, 1, sequence_pulse);
				// The arrow is a square one-sixth of the screen height, with its right edge at
				// 78/80 of the width near the bottom; the tap zone in main_menu_buttons covers
				// everything to the right of 75/80 of the width minus that size.
				batch.draw(honeybadger.icon_arrow, ((screen_width / 80) * 78) - (screen_height / 6), (screen_height / 80) * 5, 0, 0, screen_height / 6, screen_height / 6, 1, 1, 0);
			}else{
				// Resets the pulse so that on the next slide the arrow fades in from invisible.
				sequence_pulse = 0;
				sequence_pulse_switch = true;
			}
			
			
			// The faint "Skip" label marks the bottom-left tap zone that main_menu_buttons tests.
			font.setScale((font_size_small * 0.8f) * 0.75f,(font_size_small * 0.8f));
			font.setColor(1,1,1,0.2f);
			font.drawWrapped(batch, "Skip", (screen_width / 80) * 3, (screen_height / 80) * 10, screen_width, HAlignment.LEFT);
		}
		
		batch.end();
		
	}
	
/**
 * Draws the ending slides 0 through 3 and the message pages 9 through 13 with the same fade timing
 * as the intro slides, plus the waiting arrow.
 */
private void draw_beatgame_sequence(){
		
		batch.begin();
		
			font.setScale(font_size_small * 0.75f,font_size_small);
			if(game_state_cycle <= 0.5f){
				font.setColor(1, 1, 1, game_state_cycle / 0.5f);
				batch.setColor(1, 1, 1, game_state_cycle / 0.5f);
			}
			
			if(game_state_cycle > 0.5f){
				font.setColor(1, 1, 1, 1);
				batch.setColor(1, 1, 1, 1);
			}
			
			if(game_state_cycle > 1){
				font.setColor(1, 1, 1, (1 - (game_state_cycle - 1)) / 1);
				batch.setColor(1, 1, 1, (1 - (game_state_cycle - 1)) / 1);
			}
		
		// One shared fade colour is set above, before any slide is chosen, so text and images fade
		// together.
		if(display_beatgame_sequence == 0){
			batch.draw(honeybadger.victory_slide_1, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			
			font.setScale((font_size_small * 0.8f) * 0.75f,(font_size_small * 0.8f));
			
			
			font.drawWrapped(batch, "After being defeated,\nThe Honey Badger\nwas banished\nfrom this land.", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_beatgame_sequence == 1){
			batch.draw(honeybadger.victory_slide_2, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			
			font.setScale((font_size_small * 0.8f) * 0.75f,(font_size_small * 0.8f));
			
			
			font.drawWrapped(batch, "The spirit of life\nand prosperity\nwas returned to the\ntown of Wessville.", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}		
		if(display_beatgame_sequence == 2){
			batch.draw(honeybadger.victory_slide_3, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			
			font.setScale((font_size_small * 0.8f) * 0.75f,(font_size_small * 0.8f));
			
			
			font.drawWrapped(batch, "'We are forever grateful for your bravery.'", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
		}
		if(display_beatgame_sequence == 3){
			batch.draw(honeybadger.victory_slide_4, (screen_width / 2) - (screen_height / 2), (screen_height / 8) * 3, 0, 0, screen_height, screen_height / 2, 1, 1, 0);
			
			font.setScale((font_size_small * 0.8f) * 0.75f,(font_size_small * 0.8f));
			
			
			font.drawWrapped(batch, "'We hope you stay..'", (screen_width / 2) - (screen_height / 2), (screen_height / 80) * 25, screen_height, HAlignment.CENTER);
			// Applied on every frame of the last slide, shrinking the badger and zeroing its fall
			// value on the HoneyBadger instance.
			honeybadger.body_size = 0.01f;
			honeybadger.user_body_fall = 0;
		}
		// Message pages have no image and reuse whichever font scale was last set.
		if(display_beatgame_sequence == 9){
			
			
			font.drawWrapped(batch, "Star Mode Unlocked\n\n AKA No Rest Mode", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);
		}
		if(display_beatgame_sequence == 10){
		
			
			font.drawWrapped(batch, "You beat the game with starmode enabled, you truly have some skill.", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);
		}
		if(display_beatgame_sequence == 11){
			
			
			font.drawWrapped(batch, "Lightning Mode Unlocked.", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);
		}
		if(display_beatgame_sequence == 12){
			
			
			font.drawWrapped(batch, "You beat the game with Lightning Mode enabled, you truly have some skill!", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);
		}
		if(display_beatgame_sequence == 13){
			
			
			font.drawWrapped(batch, "You beat the game with Lightning Mode and starmode enabled, you are a god among honey badgers!", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);
		}
			// icon arrow
			
		if(game_state_cycle == 1){		
			
			// Same 2-second pulse as in the intro; the arrow sits further left here, with its
			// right edge at 75/80 of the width.
			if(sequence_pulse_switch){
				sequence_pulse = sequence_pulse + Gdx.graphics.getDeltaTime();
				if(sequence_pulse > 1){
					sequence_pulse = 1;
					sequence_pulse_switch = false;
				}
			}else{
				sequence_pulse = sequence_pulse - Gdx.graphics.getDeltaTime();
				if(sequence_pulse < 0){
					sequence_pulse = 0;
					sequence_pulse_switch = true;
				}
			}
			batch.setColor(1, 1, 1, sequence_pulse);
			// The restart_screen_buttons tap zone starts at 75/80 of the width minus the arrow
			// size, which is the left edge of this arrow.
			batch.draw(honeybadger.icon_arrow, ((screen_width / 80) * 75) - (screen_height / 6), (screen_height / 80) * 5, 0, 0, screen_height / 6, screen_height / 6, 1, 1, 0);
		}else{
			sequence_pulse = 0;
			sequence_pulse_switch = true;
		}
		
		batch.end();
		
	}
	
	/**
	 * Shows the fight score at the top centre, sliding down from above as display_score grows.
	 */
	private void draw_score(){
		
		// Shift is a quarter of the height not yet revealed: at display_score 0 on a 720-pixel
		// screen it is 180 pixels above the top, and at 720 it is 0.
		draw_shift_score = ((screen_height * ((screen_height - display_score) / screen_height)) / 4);
		
		batch.begin();
		font.setScale(font_scale * 2 * 0.75f,font_scale * 2);
		// This second scale replaces the one on the previous line, so the score is drawn at 1.8
		// times font_scale.
		font.setScale(font_scale * 1.8f * 0.75f,font_scale * 1.8f);		
		font.setColor(0, 0, 0, 1);
		// Four black copies at diagonal offsets form an outline, and the white copy is drawn last
		// on top of them; the y coordinate is the top of the text, so the score hangs from the top
		// edge.
		font.drawWrapped(batch, String.valueOf(honeybadger.score), (0) - font_shadow_offset, (((screen_height / 80) * 80) - font_shadow_offset) + draw_shift_score, screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, String.valueOf(honeybadger.score), (0) + font_shadow_offset, (((screen_height / 80) * 80) - font_shadow_offset) + draw_shift_score, screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, String.valueOf(honeybadger.score), (0) - font_shadow_offset, (((screen_height / 80) * 80) + font_shadow_offset) + draw_shift_score, screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, String.valueOf(honeybadger.score), (0) + font_shadow_offset, (((screen_height / 80) * 80) + font_shadow_offset) + draw_shift_score, screen_width, HAlignment.CENTER);
		font.setColor(1, 1, 1, 1);
		font.drawWrapped(batch, String.valueOf(honeybadger.score), (0), ((screen_height / 80) * 80) + draw_shift_score, screen_width, HAlignment.CENTER);
		
		batch.end();
		
	}
	
	/**
	 * Polls pointers 0, 1 and 2 each frame and forwards positions and press events to HoneyBadger,
	 * suppressing the fight callbacks while paused while still tracking touch states so the pause
	 * buttons work.
	 */
	private void check_for_input_presses(){
		
		// Touch y grows downward, so it is flipped against the screen height to match the
		// bottom-left drawing origin.
		if (Gdx.input.isTouched(0)) {
            honeybadger.touchx = Gdx.input.getX(0);
            honeybadger.touchy = screen_height - Gdx.input.getY(0);
            if(!game_pause)
            honeybadger.ontouchisdown();
            // The first frame a press begins, from idle or from the one-frame release state, fires
            // the pressed callback and moves the pointer to held.
            if(touchone_input_state == 0){
            	if(!game_pause)
            	honeybadger.ontouchispressed();
            	touchone_input_state = 2;
            	}
            // Only the first pointer's position is kept for the menu buttons.
            if(touchone_input_state == 2){
            	mouse_x = Gdx.input.getX();
            	mouse_y = screen_height - Gdx.input.getY();
            }
        }else{
        	// A lift after holding yields state 3 for exactly one frame, which the render loop
        	// uses as a click; on the following frame the state falls back to 0.
        	if(touchone_input_state == 2){
        		touchone_input_state = 3;
        	}else{
        		touchone_input_state = 0;
        	}
        	// Clears the swipe tracking that HoneyBadger keeps for this pointer whenever the
        	// finger is up.
        	honeybadger.touchone_swipe_state = 0;
        }
        
        // The second finger follows the same states but feeds no menu position.
        if (Gdx.input.isTouched(1)) {
            honeybadger.touchtwox = Gdx.input.getX(1);
            honeybadger.touchtwoy = screen_height - Gdx.input.getY(1);
            if(!game_pause)
            honeybadger.ontouchtwoisdown();
            if(touchtwo_input_state == 0){
            	if(!game_pause)
            	honeybadger.ontouchtwoispressed();
            	touchtwo_input_state = 2;
            	}
        }else{
        	if(touchtwo_input_state == 2){
        		touchtwo_input_state = 3;
        	}else{
        		touchtwo_input_state = 0;
        	}
        	honeybadger.touchtwo_swipe_state = 0;
        }
		
		// A third finger acts once per press: during the fight it pauses and shows the first pause
		// step; on the info page, at normal badger size, it toggles training mode.
		if (Gdx.input.isTouched(2)) {
            // Any frame after the first of a held press clears the one-frame flag.
            if(touchthree_onpressed)
   		    touchthree_onpressed = false;
            if(touchthree_up){
        	touchthree_onpressed = true;
        	touchthree_up = false;
        	if(honeybadger.fight_state == 4){
        	game_pause = true;
        	pause_decision_count = 0;
        	}
        	else{
        		if(game_state == 3 && honeybadger.body_size == 1){
        		if(!honeybadger.tutorial_on){
        		honeybadger.tutorial_on = true;
        		}	
        		else
        		{
        		honeybadger.tutorial_on = false;
        		}
        		}
        	}
        }
        } else {
       	// Re-arms the edge detector once the third finger lifts.
       	touchthree_up = true;
   	    touchthree_onpressed = false;
        }
		
	}
	
/**
 * Fades the credits text and the Back and Website buttons in with display_credits_screen; the text
 * shadows use half alpha.
 */
private void draw_credits_screen(){
		
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		draw_shift_credits = (screen_width * ((screen_width - display_credits_screen) / screen_width)); 
		
		batch.begin();
		
		font.setScale(font_size_small * 0.75f,font_size_small);
		// Alpha is the slide fraction: for example, 400 of 800 pixels gives 0.5.
		font.setColor(0, 0, 0, (display_credits_screen / screen_width));		
		font.drawWrapped(batch, "Art, Game Design,\n\n& Programming\n\nby\n\nAvery Holt" , (0) + (font_shadow_offset / 2), (((screen_height / 80) * 65) - (font_shadow_offset / 2)), screen_width, HAlignment.CENTER);				
		font.setColor(1,1,1,(display_credits_screen / screen_width));
		font.drawWrapped(batch, "Art, Game Design,\n\n& Programming\n\nby\n\nAvery Holt" , (0), (((screen_height / 80) * 65)), screen_width, HAlignment.CENTER);
		
		font.setScale(font_scale * 0.75f,font_scale);
		font.setColor(0, 0, 0, (display_credits_screen / screen_width) / 2);		
		font.drawWrapped(batch, "Back", ((screen_width / 80) * 3) + font_shadow_offset + button_one_press_offset, ((((screen_height / 80) * 15) - font_shadow_offset) - button_one_press_offset), (screen_width) / 2, HAlignment.LEFT);
		font.drawWrapped(batch, "Website", (0) + font_shadow_offset + button_two_press_offset, (((screen_height / 80) * 15) - font_shadow_offset) - button_two_press_offset, ((screen_width / 80) * 77), HAlignment.RIGHT);
		
		font.setColor(1,1,1,(display_credits_screen / screen_width));
		font.drawWrapped(batch, "Back", ((screen_width / 80) * 3) + button_one_press_offset, (((screen_height / 80) * 15)) - button_one_press_offset, (screen_width) / 2, HAlignment.LEFT);
		font.drawWrapped(batch, "Website", (0) + button_two_press_offset, (((screen_height / 80) * 15)) - button_two_press_offset, ((screen_width / 80) * 77), HAlignment.RIGHT);
		
		batch.end();
		
	}

    /**
     * Captures the whole current frame, flipped upright, and wraps it in a texture and region for
     * drawing.
     */
    public void saveScreenshot() {
       pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(),  Gdx.graphics.getHeight(), true);
       // RGB888 keeps only the colour channels, so the captured alpha is dropped.
       screenshot_texture = new Texture(pixmap, Format.RGB888, false);
       screenshot_region = new TextureRegion(screenshot_texture, 0, 0, pixmap.getWidth(), pixmap.getHeight());
       System.out.println("savescreenshot 1");
    }

    /**
     * Reads a w by h block of the framebuffer straight into a new RGBA pixmap's buffer, optionally
     * reversing the row order.
     */
    public Pixmap getScreenshot(int x, int y, int w, int h, boolean flipY) {
       // A pack alignment of 1 makes the rows tightly packed, so each row is exactly w*4 bytes, as
       // the row copy below assumes.
       Gdx.gl.glPixelStorei(GL10.GL_PACK_ALIGNMENT, 1);

       final Pixmap pixmap = new Pixmap(w, h, Format.RGBA8888);
       ByteBuffer pixels = pixmap.getPixels();
       Gdx.gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);

       final int numBytes = w * h * 4;
       byte[] lines = new byte[numBytes];
       // GL returns rows bottom-up while a Pixmap stores them top-down, so rows are copied in
       // reverse into a temporary array and written back; with h=3, destination row 0 takes source
       // row 2.
       if (flipY) {
          final int numBytesPerLine = w * 4;
          for (int i = 0; i < h; i++) {
             pixels.position((h - i - 1) * numBytesPerLine);
             pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
          }
          // clear resets the position to 0 so the flipped bytes overwrite the buffer from the
          // start.
          pixels.clear();
          pixels.put(lines);
       } else {
          pixels.clear();
          pixels.get(lines);
       }
       return pixmap;
    }
    
	private void draw_sound_options(){
		
		
		
	}
	
	/**
	 * Handles taps while the fight has ended (fight_state 8): the ending sequence arrow, and the
	 * Share, Main and Restart buttons once the continue screen is fully shown.
	 */
	private void restart_screen_buttons(){
		
		// Accepts the arrow only on a release while the slide waits at exactly 1; 1.01 lets
		// cycle_all_menus continue the fade and advance.
		if(game_state == 6){
			
			if(game_state_cycle == 1 && touchone_input_state != 2 && mouse_x > ((screen_width / 80) * 75) - (screen_height / 6) && mouse_y < ((screen_height / 80) * 5) + (screen_height / 6)){
				game_state_cycle = 1.01f;
				if(honeybadger.sound_on)
				honeybadger.sound_click.play();
				}
			
		}
		
		
		// Exact equality holds only after cycle_all_menus has clamped the slide to screen_width,
		// so the buttons ignore taps while it is moving.
		if((display_continue_screen == screen_width)){
			
			
			// Share zone spans the middle half of the width between 25/80 and 38/80 of the height;
			// releasing there submits the score together with both mode values.
			if(mouse_x > (screen_width / 80) * 20 && mouse_x < (screen_width / 80) * 60 && mouse_y > (screen_height / 80) * 25  && mouse_y < (screen_height / 80) * 38){
				if(touchone_input_state == 2){
				button_three_press_offset = screen_height / 80;
				}else{
				
				// share online
				platformspecific.SubmitHighscore(honeybadger.score, honeybadger.starmode, honeybadger.lightning_mode);
				if(honeybadger.sound_on)
				honeybadger.sound_click.play();
				
			}
			}
			
			
			// Main returns to the menu by setting both the fight and page states and switching the
			// music to the menu song.
			if(mouse_x > (screen_width / 80) * 3 && mouse_x < (screen_width / 3) && mouse_y > (screen_height / 80) && mouse_y < (screen_height / 80) * 15){
				if(touchone_input_state == 2){
				button_one_press_offset = screen_height / 80;
				}else{
				honeybadger.fight_state = 10;
				honeybadger.fight_state_cycle = 0;
				game_state = 1;
				game_state_cycle = 0;
				honeybadger.update_song(1);
				if(honeybadger.sound_on){
				honeybadger.sound_click.play();
				}
				}
			}
			
			// Restart sets fight_state 9 and game state 2 with the fight song; cycle_all_menus
			// only checks for the end of a fight when fight_state is 8, so the restart does not
			// immediately retrigger it.
			if(mouse_x > (screen_width / 5) * 3 && mouse_x < (screen_width / 80) * 77 && mouse_y > (screen_height / 80) && mouse_y < (screen_height / 80) * 15){
				if(touchone_input_state == 2){
				button_two_press_offset = screen_height / 80;
				}else{
				honeybadger.fight_state = 9;
				honeybadger.fight_state_cycle = 0;
				game_state = 2;
				game_state_cycle = 0;
				honeybadger.update_song(2);
				if(honeybadger.sound_on){
				honeybadger.sound_click.play();
				}
			}
			}
		}
		
	}
	
	/**
	 * Draws the final or record score sliding down into place and the Share, Restart and Main
	 * buttons, all faded by the slide fraction.
	 */
	private void draw_continue_screen(){
		
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Shift is the width not yet revealed: at display 200 of 800 the score sits 600 pixels
		// higher than its resting place.
		draw_shift_continue = (screen_width * ((screen_width - display_continue_screen) / screen_width)); 
		
		batch.begin();
		batch.enableBlending();
		
		

		font.setScale((font_scale * 0.8f) * 0.75f,(font_scale * 0.8f));
		
		// A new record is drawn in yellow with the stored high score, which check_for_defeats has
		// already raised to this fight's score.
		if(got_new_record){
			font.setColor(0, 0, 0, (display_continue_screen / screen_width) / 2);
		font.drawWrapped(batch, "New Record: " + String.valueOf(highscore), (0) + font_shadow_offset, ((((screen_height / 80) * 54) + draw_shift_continue) - font_shadow_offset), screen_width, HAlignment.CENTER);
		}else{
		font.setColor(0, 0, 0, (display_continue_screen / screen_width) / 2);
		font.drawWrapped(batch, "You Scored: " + String.valueOf(honeybadger.score), (0) + font_shadow_offset, ((((screen_height / 80) * 54) + draw_shift_continue) - font_shadow_offset), screen_width, HAlignment.CENTER);
		}
		
		if(got_new_record){
			font.setColor(1,1,0,(display_continue_screen / screen_width));
		font.drawWrapped(batch, "New Record: " + String.valueOf(highscore), (0), (((screen_height / 80) * 54) + draw_shift_continue), screen_width, HAlignment.CENTER);
		}else{
		font.setColor(1,1,1,(display_continue_screen / screen_width));
		font.drawWrapped(batch, "You Scored: " + String.valueOf(honeybadger.score), (0), (((screen_height / 80) * 54) + draw_shift_continue), screen_width, HAlignment.CENTER);
		}
		
		font.setScale(font_scale * 0.75f,font_scale);
		
		
		font.setColor(0, 0, 0, (display_continue_screen / screen_width) / 2);		
		// Share moves with the slide, while Restart and Main stay put and only fade in.
		font.drawWrapped(batch, "Share", ((0) + font_shadow_offset) + button_three_press_offset, ((((((screen_height / 80) * 38) + draw_shift_continue)) - button_three_press_offset) - font_shadow_offset), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Restart", ((0) + font_shadow_offset) + button_two_press_offset, (((screen_height / 80) * 15) - font_shadow_offset) - button_two_press_offset, ((screen_width / 80) * 77), HAlignment.RIGHT);
		font.drawWrapped(batch, "Main", ((screen_width / 80) * 3) + font_shadow_offset + button_one_press_offset, ((((screen_height / 80) * 15) - font_shadow_offset) - button_one_press_offset), (screen_width), HAlignment.LEFT);
		
		font.setColor(1,1,1,(display_continue_screen / screen_width));
		font.drawWrapped(batch, "Share", ((0)) + button_three_press_offset, (((((screen_height / 80) * 38) + draw_shift_continue)) - button_three_press_offset), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Restart", (0) + button_two_press_offset, ((screen_height / 80) * 15) - button_two_press_offset, ((screen_width / 80) * 77), HAlignment.RIGHT);
		font.drawWrapped(batch, "Main", ((screen_width / 80) * 3) + button_one_press_offset, (((screen_height / 80) * 15)) - button_one_press_offset, (screen_width), HAlignment.LEFT);
		
		
		batch.end();
		
		
	}

/**
 * Handles release and press on the pause menu's two bottom buttons; both zones lie between 6/80
 * and 20/80 of the height.
 */
private void pause_menu_buttons(){
		
		// The right zone resumes the fight.
		if(mouse_x > (screen_width / 5) * 3 && mouse_x < (screen_width / 80) * 77 && mouse_y > (screen_height / 80) * 6  && mouse_y < (screen_height / 80) * 20){
			if(touchone_input_state == 2){
			button_two_press_offset = screen_height / 80;
			}else{
			game_pause = false;
			if(honeybadger.sound_on)
			honeybadger.sound_click.play();
		}
		}
		
		// The left zone needs two releases: the first switches the labels to the "Quit Fight?"
		// confirmation, and the second quits.
		if(mouse_x > (screen_width / 80) * 3 && mouse_x < (screen_width / 3) && mouse_y > (screen_height / 80) * 6 && mouse_y < (screen_height / 80) * 20){
			if(touchone_input_state == 2){
			button_one_press_offset = screen_height / 80;
			}else{
			pause_decision_count++;
			if(honeybadger.sound_on)
			honeybadger.sound_click.play();
			
			// Quitting unpauses and sends the fight and the page to the menu with the menu music,
			// resetting the count for the next pause.
			if(pause_decision_count >= 2){
				game_pause = false;
	    		honeybadger.fight_state = 10;
	    		honeybadger.update_song(1);
	    		game_state = 1;
	    		game_state_cycle = 0;
	    		pause_decision_count = 0;
			}
		}
		}
			
			
		
		
	}

/**
 * Handles menu-phase taps: intro arrow and skip, title buttons and toggles, info and credits
 * buttons; each group is gated on its page being fully shown, so at most one page's buttons are
 * live.
 */
private void main_menu_buttons(){
		
	// During the slides (never on the title card), a release on the arrow advances and a release
	// in the bottom-left corner skips straight to the menu.
	if(game_state == 0){
		if(game_state_cycle == 1 && touchone_input_state != 2 && mouse_x > ((screen_width / 80) * 75) - (screen_height / 6) && mouse_y < ((screen_height / 80) * 5) + (screen_height / 6) && display_intro_sequence != 0){
			game_state_cycle = 1.01f;
			if(honeybadger.sound_on)
			honeybadger.sound_click.play();
			}
		
		if(touchone_input_state != 2 && mouse_x < ((screen_width / 80) * 5) + (screen_height / 6) && mouse_y < ((screen_height / 80) * 5) + (screen_height / 6) && display_intro_sequence != 0){			
			game_state = 1;
			game_state_cycle = 0;
			honeybadger.update_song(1);
			if(honeybadger.sound_on)
			honeybadger.sound_click.play();
		}
	}
		
	
	// Title-screen controls respond only once the screen has fully slid in.
	if((display_title_screen == screen_width)){
	// Play zone starts one-sixth of the height right of centre and is two-sevenths of the width
	// wide; releasing starts the fight from fight_state 0 with the fight song.
	if(mouse_x > (screen_width / 2) + (screen_height / 6) && mouse_x < (screen_width / 2) + (screen_height / 6) + ((screen_width / 7) * 2) && mouse_y > (screen_height / 80) * 6  && mouse_y < (screen_height / 80) * 20){
		if(touchone_input_state == 2){
		button_two_press_offset = screen_height / 80;
		}else{
		game_state = 2;
		game_state_cycle = 0;
		honeybadger.fight_state = 0;
		honeybadger.update_song(2);
		if(honeybadger.sound_on){
		honeybadger.sound_click.play();
		}
	}
	}
	
	// Info zone mirrors Play on the left, shifted a further half height left.
	if(mouse_x > ((screen_width / 2) - (screen_height / 6)) - (screen_height / 2) && mouse_x < ((screen_width / 2) - (screen_height / 6)) - (screen_height / 2) + ((screen_width / 7) * 2) && mouse_y > (screen_height / 80) * 6 && mouse_y < (screen_height / 80) * 20){
		if(touchone_input_state == 2){
		button_one_press_offset = screen_height / 80;
		}else{
		game_state = 3;
		game_state_cycle = 0;
		if(honeybadger.sound_on)
		honeybadger.sound_click.play();
		}	
	}
	
	// Toggle zones act only on release and match the icons drawn in draw_title_screen at rest;
	// each toggle sets a two-second on-screen message and stores its new value at once.
	if(mouse_x > (screen_width / 80) && mouse_x < (screen_width / 80) + (screen_height / 6) && mouse_y > (screen_height / 2 + (screen_height / 12)) && mouse_y < (screen_height / 2 + (screen_height / 12)) + (screen_height / 6) && touchone_input_state != 2){
		if(honeybadger.music_on){
			honeybadger.music_on = false;
			explanation = 4;
			explanation_time = 2;
			// Turning music off stops the menu track; turning it on needs no play call, because
			// render restarts the current song on the next frame.
			honeybadger.music_menu.stop();
		}else{
		honeybadger.music_on = true;
		explanation = 4;
		explanation_time = 2;
		
		if(honeybadger.vibrate_on)
		Gdx.input.vibrate(honeybadger.vibrate_length);
		
		if(honeybadger.sound_on)
		honeybadger.sound_click.play();
		}
		// flush writes the change through to storage immediately.
		preference_storage.putBoolean("music", honeybadger.music_on);
				preference_storage.flush();
	}	
	
	if(mouse_x > (screen_width / 80) && mouse_x < (screen_width / 80) + (screen_height / 6) && mouse_y > (screen_height / 2 - (screen_height / 12)) && mouse_y < (screen_height / 2 + (screen_height / 12)) && touchone_input_state != 2){
	if(honeybadger.sound_on){
	honeybadger.sound_on = false;
	explanation = 0;
	explanation_time = 2;
	}else{
	honeybadger.sound_on = true;
	explanation = 0;
	explanation_time = 2;
	}
	// Checked after toggling, so the click plays when sound has just been turned on but not when
	// it has just been turned off.
	if(honeybadger.sound_on)
	honeybadger.sound_click.play();
	
	preference_storage.putBoolean("sound", honeybadger.sound_on);
			preference_storage.flush();
	}
	
	// Vibration gives a buzz as feedback only when it has just been switched on.
	if(mouse_x > (screen_width / 80) && mouse_x < (screen_width / 80) + (screen_height / 6) && mouse_y > (screen_height / 2 - (screen_height / 12)) - (screen_height / 6) && mouse_y < (screen_height / 2 - (screen_height / 12)) && touchone_input_state != 2){
		if(honeybadger.vibrate_on){
		honeybadger.vibrate_on = false;
		explanation = 1;
		explanation_time = 2;
		}else{
		honeybadger.vibrate_on = true;
		explanation = 1;
		explanation_time = 2;
		}
		if(honeybadger.vibrate_on)
		Gdx.input.vibrate(honeybadger.vibrate_length);	
		if(honeybadger.sound_on)
		honeybadger.sound_click.play();
		preference_storage.putBoolean("vibrate", honeybadger.vibrate_on);
		        	preference_storage.flush();
		}
	
	// Star mode values: 0 locked, which only shows the message; 1 off; 2 on. The else-if keeps a
	// 1-to-2 change from flipping straight back to 1 within the same tap.
	if(mouse_x > ((screen_width / 80) * 79) - (screen_height / 6) && mouse_x < ((screen_width / 80) * 79) && mouse_y > ((screen_height / 80) * 42) && mouse_y < ((screen_height / 80) * 42) + (screen_height / 6) && touchone_input_state != 2){
		if(honeybadger.starmode == 0){
			explanation = 2;
			explanation_time = 2;	
		    if(honeybadger.sound_on)
		    honeybadger.sound_click.play();
		}
		if(honeybadger.starmode == 1){
			honeybadger.starmode = 2;
			explanation = 2;
			explanation_time = 2;
			preference_storage.putInteger("starmode", 2);
        	preference_storage.flush();
        	if(honeybadger.sound_on)
        	honeybadger.sound_click.play();
		}
		else if (honeybadger.starmode == 2){
			honeybadger.starmode = 1;
			explanation = 2;
			explanation_time = 2;
			preference_storage.putInteger("starmode", 1);
            preference_storage.flush();
            if(honeybadger.sound_on)
            honeybadger.sound_click.play();
		}
	}
	
	
	// Lightning mode uses the same 0, 1, 2 values, and each change also calls update_difficulty so
	// the fight picks up the new setting.
	if(mouse_x > ((screen_width / 80) * 79) - (screen_height / 6) && mouse_x < ((screen_width / 80) * 79) && mouse_y > ((screen_height / 80) * 38) - (screen_height / 6) && mouse_y < ((screen_height / 80) * 38) && touchone_input_state != 2){
		if(honeybadger.lightning_mode == 0){
			
			explanation = 3;
			explanation_time = 2;	
		    if(honeybadger.sound_on)
		    honeybadger.sound_click.play();
		}
		if(honeybadger.lightning_mode == 1){
			honeybadger.lightning_mode = 2;
			honeybadger.update_difficulty();
			explanation = 3;
			explanation_time = 2;
			preference_storage.putInteger("lightningmode", 2);
        	preference_storage.flush();
        	if(honeybadger.sound_on)
        	honeybadger.sound_click.play();
		}
		else if (honeybadger.lightning_mode == 2){
			honeybadger.lightning_mode = 1;
			honeybadger.update_difficulty();
			explanation = 3;
			explanation_time = 2;
			preference_storage.putInteger("lightningmode", 1);
            preference_storage.flush();
            if(honeybadger.sound_on)
            honeybadger.sound_click.play();
		}
	}
	
	
	}
	
	// Info page buttons work only when it is fully shown and training mode is off: Back goes to
	// the menu and Credits to the credits page.
	if(display_info_screen == screen_width){
	if(!honeybadger.tutorial_on){
	if(mouse_x > (screen_width / 80) * 3 && mouse_x < (screen_width / 3) && mouse_y > (screen_height / 80) && mouse_y < (screen_height / 80) * 15){
		if(touchone_input_state == 2){
		button_one_press_offset = screen_height / 80;
		}else{
		game_state = 1;
		game_state_cycle = 0;
		if(honeybadger.sound_on)
		honeybadger.sound_click.play();
	}
	}
	
	if(mouse_x > (screen_width / 5) * 3 && mouse_x < (screen_width / 80) * 77 && mouse_y > (screen_height / 80) && mouse_y < (screen_height / 80) * 15){
		if(touchone_input_state == 2){
		button_two_press_offset = screen_height / 80;
		}else{
		game_state = 4;
		game_state_cycle = 0;
		if(honeybadger.sound_on)
		honeybadger.sound_click.play();
		}
	}
	}
	}
	
	// Credits page: Back returns to the info page, and Website asks the platform layer to open it.
	if(display_credits_screen == screen_width){
		if(mouse_x > (screen_width / 80) * 3 && mouse_x < (screen_width / 3) && mouse_y > (screen_height / 80) && mouse_y < (screen_height / 80) * 15){
			if(touchone_input_state == 2){
			button_one_press_offset = screen_height / 80;
			}else{
			game_state = 3;
			game_state_cycle = 0;
			if(honeybadger.sound_on)
			honeybadger.sound_click.play();
		}
		}
		
		if(mouse_x > (screen_width / 5) * 3 && mouse_x < (screen_width / 80) * 77 && mouse_y > (screen_height / 80) && mouse_y < (screen_height / 80) * 15){
			if(touchone_input_state == 2){
			button_two_press_offset = screen_height / 80;
			}else{
			platformspecific.OpenWebsite();
			System.out.println("user has clicked website, platform specific");
			if(honeybadger.sound_on)
			honeybadger.sound_click.play();
			}	
		}
	}
		
		
	}
	
	/**
	 * Ends the fight when the player's health reaches zero: clamps health, marks the knockout,
	 * moves to fight_state 7 and records a new high score if one was reached.
	 */
	private void check_for_defeats(){
	

	// Both knockout flags must be clear, so this fires only once per fight even though it is
	// called every frame of fight_state 4.
	if(!honeybadger.knockedout && !honeybadger.userknockedout){
		
	if(!honeybadger.userknockedout && honeybadger.userhealth <= 0){
	honeybadger.userhealth = 0;
	honeybadger.userknockedout = true;
	if(honeybadger.sound_on)
	honeybadger.sound_round_end.play();
	honeybadger.fight_state = 7;
	honeybadger.fight_state_cycle = 0;
	// Only a strictly higher score counts: with a record of 40, a score of 55 saves 55 and sets
	// the flag, while a score of 40 leaves it clear.
	if(highscore < honeybadger.score){
	got_new_record = true;
	highscore = honeybadger.score;
	save_highscore(highscore);
	}else{
	got_new_record = false;
	}
	}
	}
	

	}
	
	
	/**
	 * Advances every timer and page transition once per frame: the ad panel, the round-stats and
	 * score slides, the intro and ending slide sequences, the slide-in of each menu page, and the
	 * routing at the end of a fight.
	 */
	private void cycle_all_menus(){
		// ads
		if(game_state != 6 && (honeybadger.fight_state == 0 || honeybadger.fight_state == 1 || honeybadger.fight_state == 2 || honeybadger.fight_state == 3 || honeybadger.fight_state == 8 || honeybadger.fight_state == 9)){
		display_ad = display_ad + (Gdx.graphics.getDeltaTime() * screen_height * 2);
		if(display_ad > screen_height)
			display_ad = screen_height;
		
	    if(!showing_ad){
	    showing_ad = true;
		myRequestHandler.showAds(true);	
	    }
		}else{
			display_ad = display_ad - (Gdx.graphics.getDeltaTime() * screen_height * 2);
			if(display_ad < 0)
				display_ad = 0;
			
			if(showing_ad){
			showing_ad = false;
			myRequestHandler.showAds(false);
				
			}
		}
		// rounds
		if(honeybadger.fight_state == 3){
		// Slides move at twice the screen size per second, so a full slide in or out takes half a
		// second.
		display_round_stats = display_round_stats + (Gdx.graphics.getDeltaTime() * screen_height * 2);
		if(display_round_stats > screen_height)
			display_round_stats = screen_height;
		}else{
			display_round_stats = display_round_stats - (Gdx.graphics.getDeltaTime() * screen_height * 2);
			if(display_round_stats < 0)
				display_round_stats = 0;
		}
	
		// score
		if(honeybadger.fight_state == 4){
		// The score slides in only during the active fight phase and slides out otherwise.
		display_score = display_score + (Gdx.graphics.getDeltaTime() * screen_height * 2);
		if(display_score > screen_height)
			display_score = screen_height;
		}else{
			display_score = display_score - (Gdx.graphics.getDeltaTime() * screen_height * 2);
			if(display_score < 0)
				display_score = 0;
		}
		// intro
		if(game_state == 0){
			
		// Title card timing: the step per frame is capped at 0.07 s, so one long frame cannot jump
		// past the card; after 3 s the first slide starts.
		if(display_intro_sequence == 0){
		if(Gdx.graphics.getDeltaTime() > 0.07f){
		game_state_cycle = game_state_cycle + 0.07f;
		}else{
		game_state_cycle = game_state_cycle + Gdx.graphics.getDeltaTime();
		}
		
		if(game_state_cycle > 3){
		display_intro_sequence = 1;
		game_state_cycle = 0;
		}
		}else{
			
			// The timer rises to 1 and is clamped there, so a slide waits indefinitely until a tap
			// sets it to 1.01; from then on it keeps running.
			if(game_state_cycle < 1){
			game_state_cycle = game_state_cycle + Gdx.graphics.getDeltaTime();
			
				if(game_state_cycle > 1)
				game_state_cycle = 1;
			}
			
			if(game_state_cycle > 1){
				game_state_cycle = game_state_cycle + Gdx.graphics.getDeltaTime();
			}

			
		// Each slide advances once its timer passes 2, meaning the tap plus one second of
		// fade-out; the slide after this one finds its timer at 0 and waits its turn.
		if(display_intro_sequence == 1){
		if(game_state_cycle > 2){
		display_intro_sequence = 2;
		game_state_cycle = 0;		
		}
		}
		
		if(display_intro_sequence == 2){

		if(game_state_cycle > 2){
		display_intro_sequence = 3;
		game_state_cycle = 0;			
		}
		}
		
		if(display_intro_sequence == 3){

		if(game_state_cycle > 2){
		display_intro_sequence = 4;
		game_state_cycle = 0;		
		}
		}
		
		if(display_intro_sequence == 4){

		if(game_state_cycle > 2){
		display_intro_sequence = 5;
		game_state_cycle = 0;
		}
		}
		
		if(display_intro_sequence == 5){

		if(game_state_cycle > 2){
		display_intro_sequence = 6;
		game_state_cycle = 0;		
		}
		}
		
		if(display_intro_sequence == 6){

		if(game_state_cycle > 2){
		display_intro_sequence = 7;
		game_state_cycle = 0;		
		}
		}
		
		if(display_intro_sequence == 7){

		if(game_state_cycle > 2){
		display_intro_sequence = 8;
		game_state_cycle = 0;
		}
		}
		
		// After the last slide the intro ends, the menu music starts and the title page begins to
		// slide in.
		if(display_intro_sequence == 8){

		if(game_state_cycle > 2){
		honeybadger.update_song(1);
		game_state = 1;
		game_state_cycle = 0;
		}
		}
		
		}
			
		}
		
		if(game_state == 1){
			// For example, on an 800-pixel-wide screen the title gains 1600 pixels per second, so
			// it reaches full width in half a second.
			display_title_screen = display_title_screen + (Gdx.graphics.getDeltaTime() * screen_width * 2);
			if(display_title_screen > screen_width){
				display_title_screen = screen_width;
				// Reaching full width puts the fight into state 10, which enables
				// main_menu_buttons.
				honeybadger.fight_state = 10;
			}
		}else{
			// Pages that are not selected slide out, and the clamp to 0 stops their drawing.
			if(display_title_screen != 0){
			display_title_screen = display_title_screen - (Gdx.graphics.getDeltaTime() * screen_width * 2);
			if(display_title_screen < 0)
				display_title_screen = 0;
			}
		}
		
		if(game_state == 3){
			display_info_screen = display_info_screen + (Gdx.graphics.getDeltaTime() * screen_width * 2);
			if(display_info_screen > screen_width){
				display_info_screen = screen_width;
			}
		}else{
			if(display_info_screen != 0){
			display_info_screen = display_info_screen - (Gdx.graphics.getDeltaTime() * screen_width * 2);
			if(display_info_screen < 0)
				display_info_screen = 0;
			}
		}
		
		if(game_state == 4){
				
					display_credits_screen = display_credits_screen + (Gdx.graphics.getDeltaTime() * screen_width * 2);
					if(display_credits_screen > screen_width){
						display_credits_screen = screen_width;						
					}
					
					if(display_credits_screen == screen_width){
						
						// Scrolls at one-sixteenth of the height per second; on a 720-pixel screen
						// it wraps from 1440 back to -720 after 135 seconds.
						credits_scroll = credits_scroll + (Gdx.graphics.getDeltaTime() * screen_height / 16);
						if(credits_scroll > (screen_height * 2)){
						credits_scroll = -1 * screen_height;
						}
					}
			
		}else{
			if(display_credits_screen != 0){
			display_credits_screen = display_credits_screen - (Gdx.graphics.getDeltaTime() * screen_width * 2);
			if(display_credits_screen < 0)
				display_credits_screen = 0;
			}
			// Leaving the credits page restarts the scroll from 0 for the next visit.
			credits_scroll = 0;
		}
		
		
		// A finished fight (fight_state 8) still on the fight page is routed once, because
		// game_state is changed here: to the ending sequence if the score reached score_to_win,
		// otherwise to the continue screen.
		if(honeybadger.fight_state == 8){
			if(game_state == 2){
				if(honeybadger.score >= score_to_win){
					// The first win unlocks star mode: preferences store 1 (off), while memory
					// holds 3 as a marker so the ending can announce the unlock and then set it to
					// 1.
					if(honeybadger.starmode == 0){
						honeybadger.starmode = 3;
						preference_storage.putInteger("starmode", 1);
		        	    preference_storage.flush();
						}else if(honeybadger.starmode == 2){
							// Winning with star mode on unlocks lightning mode in the same way,
							// storing 1 and holding 3 in memory.
							if(honeybadger.lightning_mode == 0){
								honeybadger.lightning_mode = 3;
								preference_storage.putInteger("lightningmode", 1);
				        	    preference_storage.flush();
							}
						}
						// beat the game
						honeybadger.update_song(3);
						// The ending starts from slide 0 with a fresh timer; the victory song was
						// selected just above.
						game_state = 6;
						game_state_cycle = 0;
						display_beatgame_sequence = 0;
				}else{
			
			
			// Falling short of the target leads straight to the continue screen.
			game_state = 5;
			game_state_cycle = 0;
				}
			}
		}
		
		if(game_state == 5){
			// The continue page slides out whenever game_state is not 5, so leaving with Main or
			// Restart hides it.
			display_continue_screen = display_continue_screen + (Gdx.graphics.getDeltaTime() * screen_width * 2);
			if(display_continue_screen > screen_width){
				display_continue_screen = screen_width;						
			}
		}else{
			display_continue_screen = display_continue_screen - (Gdx.graphics.getDeltaTime() * screen_width * 2);
			if(display_continue_screen < 0)
				display_continue_screen = 0;
		}
		
		if(game_state == 6){
			
			// Same wait-for-tap timing as the intro slides.
			if(game_state_cycle < 1){
			game_state_cycle = game_state_cycle + Gdx.graphics.getDeltaTime();
			
				if(game_state_cycle > 1)
				game_state_cycle = 1;
			}
			
			if(game_state_cycle > 1){
				game_state_cycle = game_state_cycle + Gdx.graphics.getDeltaTime();
			}
			
		// Slides 0 to 3 advance after the tap plus one second of fade.
		if(display_beatgame_sequence == 0){
		if(game_state_cycle > 2){
		display_beatgame_sequence = 1;
		game_state_cycle = 0;		
		}
		}
		
		if(display_beatgame_sequence == 1){

		if(game_state_cycle > 2){
		display_beatgame_sequence = 2;
		game_state_cycle = 0;			
		}
		}
		
		if(display_beatgame_sequence == 2){

		if(game_state_cycle > 2){
		display_beatgame_sequence = 3;
		game_state_cycle = 0;			
		}
		}
		
		// After the last slide, the marker values decide which message follows, if any.
		if(display_beatgame_sequence == 3){

		if(game_state_cycle > 2){
		if(honeybadger.score >= score_to_win){
		
			// Marker 3: star mode was just unlocked, so the marker becomes 1 (off, matching
			// storage) and message 9 shows.
			if(honeybadger.starmode == 3)
			{				
			honeybadger.starmode = 1;
			display_beatgame_sequence = 9;
			game_state_cycle = 0;
			}else if(honeybadger.starmode == 2){
				
				// Won with star mode on: message 13 if lightning mode was also on, otherwise
				// message 10.
				if(honeybadger.lightning_mode == 2){
					display_beatgame_sequence = 13;
					game_state_cycle = 0;
				}else{
				
				display_beatgame_sequence = 10;
				game_state_cycle = 0;
				
				}
				
			}else{ 
				
			// Won with only lightning mode on gives message 12; a plain win with nothing new goes
			// straight to the continue screen.
			if(honeybadger.lightning_mode == 2){
				display_beatgame_sequence = 12;
				game_state_cycle = 0;
			}else{	
				
			game_state = 5;
			game_state_cycle = 0;
			
			}
				
			}
		}else{
		game_state = 5;
		game_state_cycle = 0;			
		}
		}
		}
		
		// Each message page ends at the continue screen, except 10, which first shows 11 when
		// lightning mode was just unlocked.
		if(display_beatgame_sequence == 9){

		if(game_state_cycle > 2){
			game_state = 5;
			game_state_cycle = 0;		
		}
		}
		
		if(display_beatgame_sequence == 10){

		if(game_state_cycle > 2){
			// Marker 3 is replaced by 1 (off), matching the value already stored by the routing at
			// the end of the fight.
			if(honeybadger.lightning_mode == 3)
			{	
			honeybadger.lightning_mode = 1;
			display_beatgame_sequence = 11;
			game_state_cycle = 0;
			}else{
			game_state = 5;
			game_state_cycle = 0;
			}
		}
		}
		
		if(display_beatgame_sequence == 11){

		if(game_state_cycle > 2){
			game_state = 5;
			game_state_cycle = 0;		
		}
		}
		
		if(display_beatgame_sequence == 12){

		if(game_state_cycle > 2){
			game_state = 5;
			game_state_cycle = 0;
		}
		}
		
		if(display_beatgame_sequence == 13){

		if(game_state_cycle > 2){
			game_state = 5;
			game_state_cycle = 0;
		}
		}
		
		}
		
		}
		
	/**
	 * Advances display_round_end through three speeds with a matching batch tint and wraps it back
	 * to 0 past 8. With the extra step applied every call, it climbs at 6 per second up to 3, at
	 * 1.1 per second from 3 to 4, and at 11 per second above 4.
	 */
	private void draw_round_end(){
		batch.setColor(1, 1, 1, 0.5f);
		if(display_round_end <= 3){
		display_round_end = display_round_end + (Gdx.graphics.getDeltaTime() * 5);
		}else if (display_round_end > 3 && display_round_end < 4){
			display_round_end = display_round_end + (Gdx.graphics.getDeltaTime() / 10);
			batch.setColor(1, 1, 1, 1);
		}else{
		display_round_end = display_round_end + (Gdx.graphics.getDeltaTime() * 10);
		}
		
		if(display_round_end > 4){
			// Above 4 the alpha is the distance to 8 over 8: 4 gives 0.5 and 8 gives 0.
			batch.setColor(1, 1, 1, Math.abs(8 - display_round_end) / 8);
		}
		
		display_round_end = display_round_end + Gdx.graphics.getDeltaTime();
		
		if(display_round_end > 8)
			display_round_end = 0;
	}
	
/**
 * Draws the pause labels; pause_decision_count switches the title and the left button between the
 * first pause step and the quit confirmation.
 */
private void draw_pause_menu(){
	
		batch.begin();
		font.setScale(font_scale * 0.75f,font_scale);
		font.setColor(1,1,1,1);
		font.drawWrapped(batch,  "Resume", (0) + button_two_press_offset, ((((screen_height / 80) * 20)) - button_two_press_offset), ((screen_width / 80) * 77), HAlignment.RIGHT);
		
		if(pause_decision_count == 0){
		font.drawWrapped(batch, "Pause", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Main", ((screen_width / 80) * 3) + button_one_press_offset, ((((screen_height / 80) * 20)) - button_one_press_offset), (screen_width) / 2, HAlignment.LEFT);
		}
		
		if(pause_decision_count == 1){
			font.drawWrapped(batch, "Quit Fight?", (0), ((screen_height / 80) * 50), screen_width, HAlignment.CENTER);
			font.drawWrapped(batch, "Yes", ((screen_width / 80) * 3) + button_one_press_offset, ((((screen_height / 80) * 20)) - button_one_press_offset), (screen_width) / 2, HAlignment.LEFT);
			}
		batch.end();
		
		
	}
	
	/**
	 * Draws the title, the toggle icons, the record, the Play and Info buttons and any pending
	 * toggle message, with the icons and title sliding in from off-screen as display_title_screen
	 * grows.
	 */
	private void draw_title_screen(){
		
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Shift is a quarter of the width not yet shown: on an 800-pixel screen it is 200 at the
		// start of the slide and 0 when fully in.
		draw_shift_mainmenu = (screen_width * ((screen_width - display_title_screen) / screen_width)) / 4; 
		
		batch.begin();
		
		font.setScale(font_scale * 0.75f,font_scale);		
		
		font.setColor(0, 0, 0, 1);
	    // Five black copies at small offsets build a thick outline behind the yellow title.
	    font.drawWrapped(batch, "Honey Badger\nBoxing" , (0) + (font_shadow_offset / 2), (((screen_height / 80) * 75) + font_shadow_offset / 2) + draw_shift_mainmenu, screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Honey Badger\nBoxing" , (0) + (font_shadow_offset / 2), (((screen_height / 80) * 75) - (font_shadow_offset / 2)) + draw_shift_mainmenu, screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Honey Badger\nBoxing" , (0) - (font_shadow_offset / 2), (((screen_height / 80) * 75) + (font_shadow_offset / 2)) + draw_shift_mainmenu, screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Honey Badger\nBoxing" , (0) - (font_shadow_offset / 2), (((screen_height / 80) * 75) - (font_shadow_offset / 2)) + draw_shift_mainmenu, screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Honey Badger\nBoxing" , (0) + font_shadow_offset, (((screen_height / 80) * 75) - font_shadow_offset) + draw_shift_mainmenu, screen_width, HAlignment.CENTER);
		
		font.setColor(1, 1, 0, 1);
		font.drawWrapped(batch, "Honey Badger\nBoxing" , (0), ((screen_height / 80) * 75) + draw_shift_mainmenu, screen_width, HAlignment.CENTER);
		
		// Icon opacity shows each setting: full when on and half when off.
		if(honeybadger.music_on){
			batch.setColor(1,1,1, 1f);
		}else{
			
			batch.setColor(1,1,1, 0.5f);
		}
		batch.draw(honeybadger.icon_music, ((screen_width / 80) * 1) - draw_shift_mainmenu, (screen_height / 2) + (screen_height / 12), 0, 0, screen_height / 6, screen_height / 6, 1, 1, 0);		
		
		if(honeybadger.sound_on){
			batch.setColor(1,1,1, 1f);
		}else{
			batch.setColor(1,1,1, 0.5f);
		}
		batch.draw(honeybadger.icon_sound, ((screen_width / 80) * 1) - draw_shift_mainmenu, (screen_height / 2) - (screen_height / 12), 0, 0, screen_height / 6, screen_height / 6, 1, 1, 0);
		
		if(honeybadger.vibrate_on){
			batch.setColor(1,1,1, 1f);
		}else{
			batch.setColor(1,1,1, 0.5f);
		}
		batch.draw(honeybadger.icon_vibrate, ((screen_width / 80) * 1) - draw_shift_mainmenu, (screen_height / 2) - (screen_height / 12) - (screen_height / 6), 0, 0, screen_height / 6, screen_height / 6, 1, 1, 0);
		
		// Star and lightning icons use 0.1 for locked, 0.5 for off and 1 for on.
		if(honeybadger.starmode == 0){
			batch.setColor(1,1,1, 0.1f);
		}
		if(honeybadger.starmode == 1){
			batch.setColor(1,1,1, 0.5f);
		}
		if(honeybadger.starmode == 2){
			batch.setColor(1,1,1, 1f);
		}
		// The right-hand icons slide in from the right, while the toggles on the left slide in
		// from the left.
		batch.draw(honeybadger.icon_starmode, (((screen_width / 80) * 79)) - (screen_height / 6) + draw_shift_mainmenu, (screen_height / 80) * 42, 0, 0, screen_height / 6, screen_height / 6, 1, 1, 0);
		
		if(honeybadger.lightning_mode == 0){
			batch.setColor(1,1,1, 0.1f);
		}
		if(honeybadger.lightning_mode == 1){
			batch.setColor(1,1,1, 0.5f);
		}
		if(honeybadger.lightning_mode == 2){
			batch.setColor(1,1,1, 1f);
		}
		
		batch.draw(honeybadger.icon_lightning_mode, (((screen_width / 80) * 79)) - (screen_height / 6) + draw_shift_mainmenu, ((screen_height / 80) * 38) - (screen_height / 6), 0, 0, screen_height / 6, screen_height / 6, 1, 1, 0);
		
		font.setScale((font_scale * 0.8f) * 0.75f,(font_scale * 0.8f));
		font.setColor(0, 0, 0, (display_title_screen / screen_width) / 2);
		font.drawWrapped(batch, "Record: " + String.valueOf(highscore), (0) + font_shadow_offset, (((screen_height / 80) * 40) - font_shadow_offset), screen_width, HAlignment.CENTER);
		font.setColor(1, 1, 1, (display_title_screen / screen_width));
		font.drawWrapped(batch, "Record: " + String.valueOf(highscore), (0), (((screen_height / 80) * 40)), screen_width, HAlignment.CENTER);
		
		font.setColor(1, 1, 1, 1);
		font.setScale(font_scale * 0.75f,font_scale);
		
		font.setColor(0, 0, 0, (display_title_screen / screen_width) / 2);
		font.drawWrapped(batch, "Play", ((screen_width / 2) + font_shadow_offset) + button_two_press_offset, (((screen_height / 80) * 20) - font_shadow_offset) - button_two_press_offset, (screen_width) / 2, HAlignment.CENTER);
		font.drawWrapped(batch, "Info", ((0) + font_shadow_offset) + button_one_press_offset, (((screen_height / 80) * 20) - font_shadow_offset) - button_one_press_offset, (screen_width) / 2, HAlignment.CENTER);

		font.setColor(1, 1, 1, (display_title_screen / screen_width));
		font.drawWrapped(batch, "Play", ((screen_width / 2)) + button_two_press_offset, (((screen_height / 80) * 20)) - button_two_press_offset, (screen_width) / 2, HAlignment.CENTER);
		font.drawWrapped(batch, "Info", (0) + button_one_press_offset, ((screen_height / 80) * 20) - button_one_press_offset, (screen_width) / 2, HAlignment.CENTER);

		// explanations
		if(explanation_time > 0){
		// Message alpha over the two seconds: fading in while above 1.7 (1.85 gives 0.5), full
		// between 1.7 and 1, then equal to the time left.
		font.setScale((font_size_small) * 0.75f,font_size_small);	
			
		if(explanation_time > 1.7){
		font.setColor(1,1,1, (2 - explanation_time) / 0.3f);
		}else if(explanation_time > 1){
		font.setColor(1,1,1, 1);
		}else{
		font.setColor(1,1,1, explanation_time);	
		}
		
		// Each message reads the setting's current value, so it shows the state after the toggle.
		switch(explanation){
		
		case 0:
		if(honeybadger.sound_on)
		font.drawWrapped(batch, "Sound Effects On" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		else
		font.drawWrapped(batch, "Sound Effects Off" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		break;
		
		case 1:
		if(honeybadger.vibrate_on)
		font.drawWrapped(batch, "Vibration On" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		else
		font.drawWrapped(batch, "Vibration Off" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		break;
		
		case 2:
			if(honeybadger.starmode == 0)
				font.drawWrapped(batch, "Star Mode Locked" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		
			if(honeybadger.starmode == 1)
		        font.drawWrapped(batch, "Star Mode Off" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
			
			if(honeybadger.starmode == 2)
		        font.drawWrapped(batch, "Star Mode On" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		
		break;	
		
		case 3:
			if(honeybadger.lightning_mode == 0)
				font.drawWrapped(batch, "Lightning Mode Locked" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		
			if(honeybadger.lightning_mode == 1)
		        font.drawWrapped(batch, "Lightning Mode Off" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
			
			if(honeybadger.lightning_mode == 2)
		        font.drawWrapped(batch, "Lightning Mode On" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		
		break;	
		
		case 4:
		if(honeybadger.music_on)
		font.drawWrapped(batch, "Music On" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		else
		font.drawWrapped(batch, "Music Off" , (0), ((screen_height / 80) * 49), screen_width, HAlignment.CENTER);
		break;
		
		}
		
		// The countdown only runs while the title screen is drawn, so a message pauses if the page
		// slides away.
		explanation_time = explanation_time - Gdx.graphics.getDeltaTime();
		if(explanation_time < 0)
			explanation_time = 0;
		
		}
	
	batch.end();
	}
	
	/**
	 * Shows either the training-mode banner, drawn at full alpha with no slide, or the
	 * instructions and the Credits and Back buttons, faded in with display_info_screen.
	 */
	private void draw_info_screen(){
	
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
		// In training mode the backdrop is cleared to 0, so these labels sit over the live fight.
		if(honeybadger.tutorial_on){
		batch.begin();
		font.setScale(font_scale * 0.75f,font_scale);
		font.setColor(0, 0, 0, 0.5f);		
		font.drawWrapped(batch, "Training Mode" , (0) + font_shadow_offset, ((((screen_height / 80) * 78)) - font_shadow_offset), screen_width, HAlignment.CENTER);				
		font.setColor(1,1,1, 1);
		font.drawWrapped(batch, "Training Mode" , (0), (((screen_height / 80) * 78)), screen_width, HAlignment.CENTER);
		
		font.setScale((font_size_small * 0.8f) * 0.75f,(font_size_small * 0.8f));
		font.setColor(0, 0, 0, 0.5f);		
		font.drawWrapped(batch, "Third Screen Touch to Go Back" , (0) + (font_shadow_offset / 2), ((((screen_height / 80) * 8)) - (font_shadow_offset / 2)), screen_width, HAlignment.CENTER);				
		font.setColor(1,1,1, 1);
		font.drawWrapped(batch, "Third Screen Touch to Go Back" , (0), (((screen_height / 80) * 8)), screen_width, HAlignment.CENTER);
		
		batch.end();
		}else{
		batch.begin();
		draw_shift_info = screen_width * ((screen_width - display_info_screen) / screen_width); 
		font.setScale(font_scale * 0.75f,font_scale);
		font.setColor(0, 0, 0, (display_info_screen / screen_width) / 2);		
		font.drawWrapped(batch, "How To Play" , (0) + font_shadow_offset, ((((screen_height / 80) * 78)) - font_shadow_offset), screen_width, HAlignment.CENTER);				
		font.setColor(1,1,1, (display_info_screen / screen_width));
		font.drawWrapped(batch, "How To Play" , (0), (((screen_height / 80) * 78)), screen_width, HAlignment.CENTER);
				
		font.setScale((font_size_small * 0.8f) * 0.75f,(font_size_small * 0.8f));
		font.setColor(0, 0, 0, (display_info_screen / screen_width) / 2);		
		font.drawWrapped(batch, "Tap or Swipe to Hit" , (0) + (font_shadow_offset / 2), ((((screen_height / 80) * 61)) - (font_shadow_offset / 2)), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Hold Touch to Block" , (0) + (font_shadow_offset / 2), ((((screen_height / 80) * 49)) - (font_shadow_offset / 2)), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Third Screen Touch:\nPause or Training Mode" , (0) + (font_shadow_offset / 2), ((((screen_height / 80) * 38)) - (font_shadow_offset / 2)), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Pro Tip: Use Both Thumbs!" , (0) + (font_shadow_offset / 2), ((((screen_height / 80) * 23)) - (font_shadow_offset / 2)), screen_width, HAlignment.CENTER);
		font.setColor(1,1,1, (display_info_screen / screen_width));
		font.drawWrapped(batch, "Tap or Swipe to Hit" , (0), (((screen_height / 80) * 61)), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Hold Touch to Block" , (0), (((screen_height / 80) * 49)), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Third Screen Touch:\nPause or Training Mode" , (0), (((screen_height / 80) * 38)), screen_width, HAlignment.CENTER);
		font.drawWrapped(batch, "Pro Tip: Use Both Thumbs!" , (0), ((((screen_height / 80) * 23))), screen_width, HAlignment.CENTER);
				
		font.setScale(font_scale * 0.75f,font_scale);
		font.setColor(0, 0, 0, (display_info_screen / screen_width) / 2);		
		font.drawWrapped(batch, "Credits", (0) + font_shadow_offset + button_two_press_offset, ((((screen_height / 80) * 15) - font_shadow_offset) - button_two_press_offset), ((screen_width / 80) * 77), HAlignment.RIGHT);
		font.drawWrapped(batch, "Back", ((screen_width / 80) * 3) + font_shadow_offset + button_one_press_offset, ((((screen_height / 80) * 15) - font_shadow_offset) - button_one_press_offset), (screen_width) / 2, HAlignment.LEFT);
		
		
		font.setColor(1,1,1,(display_info_screen / screen_width));
		font.drawWrapped(batch, "Credits", (0) + button_two_press_offset, (((screen_height / 80) * 15)) - button_two_press_offset, ((screen_width / 80) * 77), HAlignment.RIGHT);
		font.drawWrapped(batch, "Back", ((screen_width / 80) * 3) + button_one_press_offset, (((screen_height / 80) * 15)) - button_one_press_offset, (screen_width) / 2, HAlignment.LEFT);
		batch.end();
		
		}
	}
	
	/**
	 * Nothing is re-measured here, so layout keeps the size read in create.
	 */
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}
	
	/**
	 * Writes the score to the "score" key and flushes at once, so it survives the app closing.
	 */
	public void save_highscore(int highscore){		
        preference_storage.putInteger("score", highscore);
        preference_storage.flush();
	}
	
	/**
	 * Restores the record and settings, defaulting to a record of 0, both modes locked, and music,
	 * sound and vibration on.
	 */
	public void load_game(){		
		highscore = preference_storage.getInteger("score", 0);		
		honeybadger.starmode = preference_storage.getInteger("starmode", 0);
		honeybadger.lightning_mode = preference_storage.getInteger("lightningmode", 0);
		honeybadger.music_on = preference_storage.getBoolean("music", true);
		honeybadger.sound_on = preference_storage.getBoolean("sound", true);
		honeybadger.vibrate_on = preference_storage.getBoolean("vibrate", true);
		// Called after both modes are set, so the fight's difficulty reflects the stored lightning
		// mode.
		honeybadger.update_difficulty();
	}
}
