package com.ck.honeybadgerboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Game state, AI and drawing for the boxing screen. One opponent's two hands run independent
 * action cycles, touches become punches and blocks, and update() advances a fight_state machine
 * each frame. Positions are screen pixels derived from room_width and room_height.
 */
public class HoneyBadger {
	
	//Tutorial mode state flag, determines whether tutorial is being played.
	boolean tutorial_on;

	float room_width;
	float room_height;
	
	/*
	 * 0 = opponent shrinks back to its starting size.
	 * 1 = starts fight. (show instructions to player)
	 * 2 = opponent runs out and fist bumps user.
	 * 3 = opponent goes into fighting stance, waits for user to touch them to start a fight.
	 * 4 = fight round in progress.
	 * 5 = opponent gets knocked out; countdown begins. 
	 * 6 = opponent gets back up
	 * 7 = user gets knocked out; countdown begins. 
	 */
	int fight_state;
	float fight_state_cycle; //used to simulate how much time is in each state.
	
	int game_difficulty;//Counter used to trigger when AI becomes more difficult.
	
	int high_score;
	int score;//score to analyze
	float difficulty;
	
	int starmode;
	int lightning_mode;

	/* 
	 * All AI variables allow for a range of values, in conjunction with their minimum and maximum
	 * interpolates between those allowed values using a percentage that depends on lightning mode.
	 * 
	 */
	/*
	 * Initial movement time determines how fast AI moves between actions.
	 */
	float initial_movement_time;
	/**
	 * Base and spread for update_difficulty: time = minimum + variance * share.
	 */
	float initial_movement_time_minimum;
	float initial_movement_time_variance;
	
	/*
	 * Initial jab time determines how fast AI jabs calculation.
	 */
	float initial_jab_time;
	float initial_jab_time_minimum;
	float initial_jab_time_variance;
	
	/*
	 * Length of AI pausing before it begins punching motion.
	 */
	float first_pause_time;
	float first_pause_time_minimum;
	float first_pause_time_variance;
	
	/*
	 * Length of time punch takes to extend forwards
	 */
	float punching_forward_time;
	float punching_forward_time_minimum;
	float punching_forward_time_variance;
		
	/*
	 * Length of AI pausing after it has punched.
	 */
	float punching_pause_time;
	float punching_pause_time_minimum;
	float punching_pause_time_variance;
	

	/*
	 * Time device should vibrate. Measured in milliseconds.
	 */
	int vibrate_length;
	
	/**
	 * Depth targets for hand poses. A glove's drawn size scales with z, so bigger values look
	 * closer; punch_finish_size is the nearest.
	 */
	float blocking_size;
	float jabbing_size;
	float cock_back_size;
	float punch_finish_size;
	float doing_nothing_size;
	
	float speed_to_hit;
	
	/**
	 * Touch positions from the previous call, used to measure swipe speed.
	 */
	float touchone_previous_x;
	float touchone_previous_y;
	float touchtwo_previous_x;
	float touchtwo_previous_y;
	float touchone_punching_speed;
	float touchtwo_punching_speed;
	
	float distancetoblock;

	int userhealth;
	int usermaxhealth;
	/**
	 * Trailing health value for the bar, with its 1 s hold timer below.
	 */
	float userprevioushealth;
	float userhealthshow;
	float userfadeprevioushealth;
	
	/**
	 * Seconds left showing the hit face.
	 */
	float display_hit_face;
	
	float touchx;
	float touchy;
	float touchtwox;
	float touchtwoy;

	float head_angle_speed; //The speed the face is turning.
	float head_angle;
	/**
	 * Angle from the previous update, used to derive head_angle_change.
	 */
	float head_angle_total;
	float head_angle_change; //The change in angle between frames.
	float head_angle_absolute; //The total change in angle while fighting.
	
	float head_knockback_speed; //The speed the face is knockback, based off how hard it has the user hit it.
	float head_knockback; //The total knockback in pixels.
	
	boolean knockedout;
	
	boolean left_flip_body_check;
	boolean right_flip_body_check;
	
	//Becomes true when the opponent punches with its left hand, false when it punches with its right hand.
	//Used to determine how the texture of the opponent's body is pointing. 
	boolean is_body_flipped_left;
	
	float body_fall; //gives the illusion of the boxer in the background "falling", making user look down on it.
	float user_body_fall;//gives the illusion of the boxer becoming closer, making user look up at it.
	float fist_bump_rotation;
	
	boolean userknockedout;
	
	/*
	 * AI variables, this code takes over the movement of the left hand in an effort to punch the user.
	 * Variables define each state of the variables described by left_hand_action.
	 */
	boolean left_hand_blocking = false;
	boolean left_hand_checked_for_block = false;
	boolean right_hand_checked_for_block = false;
	boolean right_hand_blocking = false;

	Pixmap pixmap;

	Sound sound_block;

	Sound sound_hit;

	Sound sound_round_end;
	Sound sound_round_start;

	Sound sound_perfect_round_end;
	Sound sound_click;

	Music music_intro;
	Music music_menu;
	Music music_fight;
	Music music_victory;

	//Choices: 0 = intro song, 1 = menu song, 2 = fight song, 3 = victory song.
	int current_song;
	
	boolean sound_on;
	boolean music_on;
	boolean vibrate_on;

	float screenshot_left_x;
	float screenshot_left_y;
	
	float touchone_punching_distance;
	int touchone_swipe_state;
	//0=unpressed, 1=pressed, 2 = pressed while moving fast, 3 = pressed on the head clear of the gloves. 
	
	float touchtwo_punching_distance;
	int touchtwo_swipe_state;
	//0=unpressed, 1=pressed, 2 = pressed while moving fast, 3 = pressed on the head clear of the gloves. 
	
	
	
	boolean pause_game;

	/*
	 * Left hand variables, this code takes over the movement of the left hand in an effort building up and demonstrating an AI opponent.
	 * Variables define each state of the variables described by left_hand_action.
	 */
	float left_hand_destination_x;
	float left_hand_destination_y;
	float left_hand_destination_speed_x;//The speed of the opponent's hand fast its traveling horizontally.
	float left_hand_destination_speed_y;//The speed of the opponent's hand fast its traveling vertically.
	float left_hand_destination_distance;//the distance between source and destination
	float left_hand_elapsed; //Total time elapsed while the hand moves.
	float left_hand_destination_z; //The depth the hand moves to, towards user or away from user.
	float left_hand_acceleration; //Determines the acceleration towards the destination.
	float left_hand_starting_z;

	float left_hand_destination_punch_x;
	float left_hand_destination_punch_y;
	float left_hand_punch_range;


	//get_action used to include where the hand is aiming to go.
	int get_action;

	//Size of the opponent's body.
	float body_size;
	//Speed of opponent's body size change, used as it is knocked around.
	float body_size_speed;

	//Scale of the boxing ring blow back, 1 = no blow back, 0 = full blow back.
	float boxing_ring_blow_back;
	//Change of the blow back per frame, kept between -0.2 and 0.
	float boxing_ring_blow_back_speed;

	/**
	 * Step within the current action; movement code advances it on each arrival.
	 */
	int left_hand_action_cycle; //Number based off cycle of action.
	int left_hand_action; //Which action to perform.

	/**
	 * Length in seconds of the current leg; every speed is divided by it.
	 */
	float left_hand_destination_time;

	float left_hand_x;
	float left_hand_y;
	float left_hand_z;
	
	/*
	 * AI variables, this code takes over the movement of the right hand in an effort to punch the user.
	 * Variables define each state of the variables described by right_hand_action.
	 */
	float right_hand_starting_z;
	
	int right_hand_action_cycle; //Number based off cycle of action.
	int right_hand_action; //Which action to perform.
	
	float right_hand_destination_time;
	float right_hand_destination_x;
	float right_hand_destination_y;
	float right_hand_destination_speed_x;//The speed of the opponent's hand fast its traveling horizontally.
	float right_hand_destination_speed_y;//The speed of the opponent's hand fast its traveling vertically.
	float right_hand_destination_z; //The depth the hand moves to, towards user or away from user.
	float right_hand_destination_distance;
	float right_hand_elapsed; //Total time elapsed while the hand moves.
	float right_hand_acceleration; //Determines the acceleration towards the destination.
	float right_hand_destination_punch_x;
	float right_hand_destination_punch_y;
	float right_hand_punch_range;
	

	float right_hand_x;
	float right_hand_y;
	float right_hand_z;

	/**
	 * Negative while recovering from a user's tap; added to z when drawing.
	 */
	float left_block_shock; //Shock of the boxer's movement when blocking.
	float right_block_shock; //Shock of the boxer's movement when blocking.

	//ShapeRenderer used to draw lines to the screen such as temporary sprites or health/energy bars
	ShapeRenderer shaperenderer;
	SpriteBatch batch;
	Texture texture;

	TextureRegion left_glove_region;
	TextureRegion right_glove_region;
	TextureRegion face_region;
	TextureRegion face_hit_region;
	TextureRegion left_block_region;
	TextureRegion right_block_region;
	TextureRegion hit_effect;
	TextureRegion block_effect;
	TextureRegion white_ring_floor;

	TextureRegion bodytextureregion;
	
	TextureRegion slide_1;
	TextureRegion slide_2;
	TextureRegion slide_3;
	TextureRegion slide_4;
	TextureRegion slide_5;
	TextureRegion slide_6;
	TextureRegion slide_7;
	TextureRegion slide_8;
	
	TextureRegion victory_slide_1;
	TextureRegion victory_slide_2;
	TextureRegion victory_slide_3;
	TextureRegion victory_slide_4;

	TextureRegion test_advertisement;

	TextureRegion icon_sound;
	TextureRegion icon_vibrate;
	
	TextureRegion icon_starmode;
	TextureRegion icon_arrow;
	TextureRegion icon_lightning_mode;
	TextureRegion icon_music;
	
	TextureRegion boxingringregion;

	float user_left_hit_effect_x;
	float user_left_hit_effect_y;
	float user_left_hit_effect_rotation;
	float user_left_hit_effect_time;

	float user_right_hit_effect_x;
	float user_right_hit_effect_y;
	float user_right_hit_effect_rotation;
	float user_right_hit_effect_time;

	float block_effect_x;
	float block_effect_y;
	float block_effect_rotation;
	float block_effect_time;

	float user_left_block_effect_x;
	float user_left_block_effect_y;
	float user_left_block_effect_rotation;
	float user_left_block_effect_time;

	float user_right_block_effect_x;
	float user_right_block_effect_y;
	float user_right_block_effect_rotation;
	float user_right_block_effect_time;

	float hit_effect_x;
	float hit_effect_y;
	float hit_effect_rotation;
	float hit_effect_time;

	float screenshot_right_x;
	float screenshot_right_y;
	
	/**
	 * Loads all audio and the sprite sheet, so it needs the Gdx backends ready. Screen size is
	 * read once here.
	 */
	public HoneyBadger(){
		// Allows the sheet to have a non-power-of-two size; must be set before the Texture is
		// created.
		Texture.setEnforcePotImages(false);
		sound_block = Gdx.audio.newSound(Gdx.files.internal("sfx_block.wav"));
		sound_hit = Gdx.audio.newSound(Gdx.files.internal("sfx_hit.wav"));
		sound_round_end = Gdx.audio.newSound(Gdx.files.internal("sfx_round_end.wav"));
		sound_round_start = Gdx.audio.newSound(Gdx.files.internal("sfx_round_start.wav"));
		sound_perfect_round_end = Gdx.audio.newSound(Gdx.files.internal("sfx_perfect_round_end.wav"));
		sound_click = Gdx.audio.newSound(Gdx.files.internal("sfx_click.wav"));
		
		music_intro = Gdx.audio.newMusic(Gdx.files.internal("music_introsong.wav"));
		music_menu = Gdx.audio.newMusic(Gdx.files.internal("music_menusong.wav"));
		music_fight = Gdx.audio.newMusic(Gdx.files.internal("music_fightsong.wav"));
		music_victory = Gdx.audio.newMusic(Gdx.files.internal("music_victorysong.wav"));
		
		music_intro.setLooping(true);
		music_menu.setLooping(true);
		music_fight.setLooping(true);
		music_victory.setLooping(true);
		
		//Choices: 0 = intro song, 1 = menu song, 2 = fight song, 3 = victory song.
		current_song = 0;
		
		//Tutorial mode state flag, determines whether tutorial is being played.
		tutorial_on = false;
		sound_on = true;
		vibrate_on = true;
		

		// Read once. Nothing in this class changes room_width or room_height later, so all layout
		// uses the size at construction.
		room_width = Gdx.graphics.getWidth();
		room_height = Gdx.graphics.getHeight();
		
		// Starts in state 11, where both hands only ever get the idle action.
		fight_state = 11;
		fight_state_cycle=0;
		
		game_difficulty = 5;//Counter used to trigger when AI becomes more difficult.
		
		high_score = 0;
		score = 0;//score to analyze
		difficulty = 0.05f;
		
		starmode = 0;
		lightning_mode = 0;
		
		/*
		 * Initial movement time determines how fast AI moves between actions.
		 */
		initial_movement_time = 1;
		initial_movement_time_minimum = 0.01f;
		initial_movement_time_variance = 0.4f;
		
		/*
		 * Initial jab time determines how fast AI jabs calculation.
		 */
		initial_jab_time = 1;
		initial_jab_time_minimum = 0.01f;
		initial_jab_time_variance = 0.3f;
		
		/*
		 * Length of AI pausing before it begins punching motion.
		 */
		first_pause_time = 1;
		first_pause_time_minimum = 0.01f;
		first_pause_time_variance = 0.2f;
		
		/*
		 * Length of time punch takes to extend forwards
		 */
		punching_forward_time = 1;
		punching_forward_time_minimum = 0.01f;
		punching_forward_time_variance = 0.4f;
			
		/*
		 * Length of AI pausing after it has punched.
		 */
		punching_pause_time = 1;
		punching_pause_time_minimum = 0.01f;
		punching_pause_time_variance = 0.4f;
		

		/*
		 * Time device should vibrate. Measured in milliseconds.
		 */
		vibrate_length = 35;
		
		blocking_size = 2f;
		jabbing_size = 1.6f;
		cock_back_size = 1.5f;
		punch_finish_size = 2.8f;
		doing_nothing_size = 1.8f;
		
		speed_to_hit = 0;
		
		touchone_previous_x = 0;
		touchone_previous_y = 0;
		touchtwo_previous_x = 0;
		touchtwo_previous_y = 0;
		touchone_punching_speed = 0;
		touchtwo_punching_speed = 0;
		
		// A sixth of the screen width.
		distancetoblock = room_width / 6;

		// Runs before the hands pick their first action, so their first legs use the computed
		// times rather than the 1 s set above.
		update_difficulty();
		
		userhealth = 1;
		usermaxhealth = 1;
		userprevioushealth = 0;
		userhealthshow = 0;
		userfadeprevioushealth = 0;
		
		display_hit_face = 0;
		
		touchx = 0;
		touchy = 0;
		touchtwox = 0;
		touchtwoy = 0;

		head_angle_speed = 0; //The speed the face is turning.
		head_angle = 0;
		head_angle_total = 0;
		head_angle_change = 0; //The change in angle between frames.
		head_angle_absolute = head_angle_change; //The total change in angle while fighting.
		
		head_knockback_speed = 0; //The speed the face is knockback, based off how hard it has the user hit it.
		head_knockback = head_knockback_speed; //The total knockback in pixels.
		
		left_flip_body_check = false;
		right_flip_body_check = false;

		//Used to determine how the texture of the opponent's body is pointing. 
		is_body_flipped_left = false;
		
		body_fall = 0; //gives the illusion of the boxer in the background "falling", making user look down on it.
		user_body_fall = 0;//gives the illusion of the boxer becoming closer, making user look up at it.
		fist_bump_rotation = 0;
		
		left_hand_destination_x = 0;
		left_hand_destination_y = 0;
		left_hand_destination_z = 3;

		//Action chosen for the next hand movement.
		get_action= 0;

		//Size of the opponent's body.
		body_size = 1.0f;
		//Speed of opponent's body size change, used as it is knocked around.
		body_size_speed = 0.0f;

		//Scale of the boxing ring blow back, 1 = no blow back.
		boxing_ring_blow_back = 1.0f;
		//Change of the blow back per frame.
		boxing_ring_blow_back_speed = 0.0f;

		left_hand_action_cycle = 0; //Number based off cycle of action.
		left_hand_action = 0; //Which action to perform.

		left_hand_destination_time = 5;
		left_hand_destination_distance = 5;

		left_hand_x = (room_width / 4) * 3;
		left_hand_y = room_height / 3;
		left_hand_z = 2.0f;
		
		right_hand_x = (room_width / 4);
		right_hand_y = room_height / 4;
		right_hand_z = 2.0f;


		left_hand_blocking = false;
		right_hand_blocking = false;

		left_block_shock = 0.0f;
		right_block_shock = 0.0f;

		shaperenderer = new ShapeRenderer();
		batch = new SpriteBatch();

		Texture.setEnforcePotImages(false);
		texture = new Texture(Gdx.files.internal("honeybadgerboxing_spritesheet.png"));
		// Nearest filtering keeps the small pixel sprites sharp when scaled up.
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		left_glove_region = new TextureRegion(texture, 70,0,19, 19);
		right_glove_region = new TextureRegion(texture, 50, 0, 19, 19);
		face_region = new TextureRegion(texture,0,0, 24, 24 );
		face_hit_region = new TextureRegion(texture,25,0, 24, 24 );
		left_block_region = new TextureRegion(texture,50,20, 19,19);
		right_block_region = new TextureRegion(texture, 70, 20, 19, 19);
		hit_effect = new TextureRegion(texture, 0, 24, 48, 48); 
		block_effect = new TextureRegion(texture, 0, 72, 36, 36); 

		white_ring_floor = new TextureRegion(texture,128,61,4,4);

		bodytextureregion = new TextureRegion(texture,49,40,32,39 );

		slide_1= new TextureRegion(texture, 90,67, 48, 24);
		slide_2= new TextureRegion(texture, 90,92, 48, 24);
		slide_3= new TextureRegion(texture, 90,117, 48, 24);
		slide_4= new TextureRegion(texture, 90,142, 48, 24);
		slide_5= new TextureRegion(texture, 90,167, 48, 24);
		slide_6= new TextureRegion(texture, 90,192, 48, 24);
		slide_7= new TextureRegion(texture, 90,217, 48, 24);
		slide_8= new TextureRegion(texture, 90,242, 48, 24);
		
		victory_slide_1= new TextureRegion(texture, 139,67, 48, 24);
		victory_slide_2= new TextureRegion(texture, 139,92, 48, 24);
		victory_slide_3= new TextureRegion(texture, 139,117, 48, 24);
		victory_slide_4= new TextureRegion(texture, 139,142, 48, 24);

		test_advertisement= new TextureRegion(texture, 90,0, 60, 10);

		icon_sound= new TextureRegion(texture, 1,109, 11, 10);
		icon_vibrate= new TextureRegion(texture, 15,109, 13, 10);
		
		icon_starmode= new TextureRegion(texture, 1,120, 22, 22);
		icon_arrow= new TextureRegion(texture, 27,121, 12, 12);
		icon_lightning_mode= new TextureRegion(texture, 1,142, 21, 21);
		icon_music= new TextureRegion(texture, 28,136, 9, 10);
		
		boxingringregion = new TextureRegion(texture, 90,11, 90,55);

		user_left_hit_effect_x = 0;
		user_left_hit_effect_y = 0;
		user_left_hit_effect_rotation = 0;
		user_left_hit_effect_time = 0;

		user_right_hit_effect_x = 0;
		user_right_hit_effect_y = 0;
		user_right_hit_effect_rotation = 0;
		user_right_hit_effect_time = 0;

		block_effect_x = 0;
		block_effect_y = 0;
		block_effect_rotation = 0;
		block_effect_time = 0;

		user_left_block_effect_x = 0;
		user_left_block_effect_y = 0;
		user_left_block_effect_rotation = 0;
		user_left_block_effect_time = 0;

		user_right_block_effect_x = 0;
		user_right_block_effect_y = 0;
		user_right_block_effect_rotation = 0;
		user_right_block_effect_time = 0;

		hit_effect_x = 0;
		hit_effect_y = 0;
		hit_effect_rotation = 0;
		hit_effect_time = 0;

		screenshot_right_x = 0;
		screenshot_right_y = 0;
		
		// Both hands start with the idle action, moving to neutral from the positions set above.
		getleftaction(0);
		getactionright(0);
	}
	/**
	 * Advances one frame. fight_state transitions run first, then hands, head, ring and health.
	 * The hands run before head_movement and blow_back_movement because punches and hits change
	 * the speeds those two use in the same frame.
	 */
	public void update() {
		// State 0 eases the body to 0.4 scale, then enters state 1. Growth is proportional to size
		// (dt*body_size); shrinking runs at 1 per second.
		if(fight_state==0){
			if(body_size<0.4){
				body_size +=Gdx.graphics.getDeltaTime()*body_size;
				if(body_size>0.4){
					body_size=0.4f;
					fight_state=1;
					fight_state_cycle=0;
				}
			}else{
				body_size -=Gdx.graphics.getDeltaTime();
				if(body_size<0.4){
					body_size=0.4f;
					fight_state=1;
					fight_state_cycle=0;
				}
			}
		}
		// State 10 eases the body to full size, growing at body_size/5 per second or shrinking at
		// 1 per second. The clamp stops it at exactly 1.0, so the check above then skips.
		if(fight_state==10&&body_size!=1.0f){
			if(body_size <1.0f){
				body_size +=Gdx.graphics.getDeltaTime()*(body_size/5);
				if(body_size>1.0f){
					body_size =1.0f;
				}
			}else{
				body_size -=Gdx.graphics.getDeltaTime();
				if(body_size<1.0f){
					body_size=1.0f;
				}
			}
		}
		
		// After 3 s in state 1 a round begins: score, health and knock-out flags reset and the
		// timings are recomputed.
		if(fight_state==1){
			fight_state_cycle +=Gdx.graphics.getDeltaTime();
			if(fight_state_cycle>3){
				fight_state=2;
				fight_state_cycle=0;
				score=0;
				update_difficulty();
				knockedout=false;
				userhealth=this.usermaxhealth;
				userknockedout=false;
			}
		}
		// State 2 grows the body by 1 per second and switches to 3 once past 0.6. The hand actions
		// are picked after the switch, so the left glove goes to the held-out stance.
		if(fight_state==2){
			body_size +=Gdx.graphics.getDeltaTime();
			// fist_bump_rotation rises 90 degrees per second up to 60 in states 2 and 3 and falls
			// back to 0 in other states. It is added to the left glove's angle.
			fist_bump_rotation+=Gdx.graphics.getDeltaTime()*90;
			if(fist_bump_rotation>60){
				fist_bump_rotation=60;
			}
			if(body_size>0.6){
				fight_state=3;
				fight_state_cycle=0;
				getleftaction(1);
				getactionright(1);
			}
		}else if(fight_state==3){
			body_size +=Gdx.graphics.getDeltaTime();
			fist_bump_rotation+=Gdx.graphics.getDeltaTime()*90;
			if(fist_bump_rotation>60){
				fist_bump_rotation=60;
			}
			if(body_size>1.0f){				
				body_size =1.0f;
			}
		}else{
			fist_bump_rotation-=Gdx.graphics.getDeltaTime()*90;
			if(fist_bump_rotation<0){
				fist_bump_rotation=0;
			}
		}
		// While fighting, body_size_speed, made negative by hits, shrinks the body but never below
		// 0.9. The speed is held at -0.2 or above and recovers dt/3 per second, while the size
		// regrows at 1 per second.
		if(fight_state==4){		
			//Body shrinks when hit and grows back to full size.

			body_size +=body_size_speed;

			if(body_size < 1.0f){
				body_size +=Gdx.graphics.getDeltaTime();
				if(body_size>1.0f){
					body_size=1.0f;
				}
			}
			if(body_size<0.9f){
				body_size = 0.9f;
			}
			if(body_size_speed<-0.2f){
				body_size_speed=-0.2f;
			}
			body_size_speed +=Gdx.graphics.getDeltaTime()/3;
			if(body_size_speed>0.0f){
				body_size_speed=0.0f;
			}

		}
		/*Counts how long the opponent gets knocked back while on the ground.*/
		if(fight_state==5){
			fight_state_cycle +=Gdx.graphics.getDeltaTime();

			body_size -=Gdx.graphics.getDeltaTime()/2;
			if(body_size<0.7){
				body_size =0.7f;
			}
			// The fall speeds up: each update adds dt*h/4 plus a twelfth of the fall so far,
			// capped at the screen height.
			body_fall +=Gdx.graphics.getDeltaTime()*(room_height/4)+(body_fall/12);
			if(body_fall>room_height){
				body_fall=room_height;
			}
			// After 2 s down, game_difficulty rises by 5 and the opponent gets up.
			if(fight_state_cycle>2){
				game_difficulty+=5;
				fight_state=6;
				fight_state_cycle=0;
				getleftaction(1);
				getactionright(1);
			}
		}
		/*Opponent gets back up.*/
		if(fight_state==6){

			// Rises by the same rule in reverse. At 0 the sequence restarts from state 0.
			body_fall -=Gdx.graphics.getDeltaTime()*(room_height/4)+(body_fall/12);
			if(body_fall<0){
				body_fall=0;
				//Return to the start of the fight states.
				fight_state=0;
				fight_state_cycle=0;
			}
		}

		/*Counts how long the user gets knocked back while on the ground.*/
		if(fight_state==7){

			// user_body_fall is negative. Subtracting (dt*h/8 - fall/30) drops it faster as it
			// grows, down to -h/2, after which state 8 holds it.
			user_body_fall -=Gdx.graphics.getDeltaTime()*(room_height/8)-(user_body_fall/30);
			if(user_body_fall<-1*(room_height/4)*2){
				user_body_fall=-1*(room_height/4)*2;
				fight_state=8;
				fight_state_cycle=0;
				getleftaction(1);
				getactionright(1);
			}
		}else if(fight_state!=8&&user_body_fall<0){
			user_body_fall +=Gdx.graphics.getDeltaTime()*(room_height/8)-(user_body_fall/30);
			if(user_body_fall>0){
				user_body_fall=0;
			}
		}
		// State 9 waits 2 s, then restarts from state 0.
		if (fight_state==9){
			fight_state_cycle +=Gdx.graphics.getDeltaTime();
			if(fight_state_cycle>2){
				fight_state_cycle =0;
				fight_state=0;
				fight_state_cycle=0;
				getleftaction(1);
				getactionright(1);
			}
		}
		/*
		 * This code will always compute the position and rotation angle of the the opponent's fists. 
		 * Giving them their effect and intended way of moving.
		 */
		
		left_hand_movement();
		right_hand_movement();
		head_movement();
		blow_back_movement();
		//Update health values.
		update_health_bars();
		
		if(Gdx.input.isKeyPressed(Keys.E)){
			userhealth=0;
		}
	}
	/**
	 * Draw order is ring, body, face, gloves, so the gloves overlap the face.
	 */
	public void render() {
		batch.begin();
		batch.setColor(1,1,1,1);
		draw_boxing_ring();
		
		// In state 3 the ring behind the opponent dims. The batch must end before ShapeRenderer
		// draws and begin again after, and blending must be on for the alpha to show. Alpha is
		// (body_size-0.4)/1.2: about 0.17 at 0.6 and 0.5 at full size.
		if(fight_state == 3){
			batch.end();
			
			Gdx.gl.glEnable(GL10.GL_BLEND);
			Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			shaperenderer.begin(ShapeRenderer.ShapeType.Filled);
			shaperenderer.setColor(0,0,0,(body_size-0.4f)/1.2f);
			shaperenderer.rect(0, 0, room_width, room_height);
			shaperenderer.end();
			batch.begin();
			batch.setColor(1,1,1,1);
		}
		draw_opponent_body();
		draw_opponent_face();
		
		draw_opponent_gloves();
	
		batch.end();
	}
	/**
	 * Draws one still frame with a random punch. One glove sits at a hook landing point, using the
	 * same formula as the hook in getactionright, and the other at the left hand's neutral spot. A
	 * faint hit effect marks the landing point, and the ring is drawn without blow back.
	 */
	public void draw_screenshot(){
		batch.begin();
		batch.setColor(1,1,1,1);
		batch.setColor(1,1,1,1);
		// x = w/2 - 18h/32 + 2dx with dx between h/32-h/18 and h/32; y = h/4 plus a random share
		// of h/2.
		screenshot_right_x = room_width/2-room_height/32*18+((room_height/32)-MathUtils.random(room_height/18))*2;
		screenshot_right_y = room_height/4+(MathUtils.random(room_height/32*13)/(room_height/32*13)*(room_height/2));
		batch.draw(boxingringregion, -1*room_width/16, -1*room_height/16-user_body_fall/2, 0, 0, room_width+room_width/8, room_height+((room_height/16)*2) ,1,1,0);
		draw_opponent_body();

		batch.draw(face_region, room_width/2-(room_height*body_size/3),room_height/2-(room_height*body_size/3.5f)-body_fall-user_body_fall, (room_height*body_size/3),(room_height*body_size/1.5f)/2, (room_height*body_size/1.5f), (room_height*body_size/1.5f),1-head_knockback/400.0f,1-head_knockback/400.0f,head_angle_absolute/2);	

		//left hand

		batch.draw(right_glove_region, room_width/2+((room_width/2+(room_height/64)*27-room_width/2)*body_size-room_height*body_size/3.5f*1.8f/2), room_height/2+((room_height/4-room_height/2)*body_size-body_fall-user_body_fall-room_height*body_size/3.5f*1.8f/2),room_height*body_size/3.5f*1.8f/2, room_height*body_size/3.5f*1.8f/2, room_height*body_size/3.5f*1.8f, room_height*body_size/3.5f*1.8f,1,1,room_height/4/room_height*160-55+(1.8f-2)*10 + fist_bump_rotation);

		//right hand
		batch.draw(left_glove_region, room_width/2-(room_width/2-screenshot_right_x)*body_size-room_height*body_size/3.5f*2.8f/2, room_height/2-room_height/2*body_size-body_fall-user_body_fall+(screenshot_right_y*body_size-room_height*body_size/3.5f*2.8f/2), room_height*body_size/3.5f*2.8f/2, room_height*body_size/3.5f*2.8f/2, room_height*body_size/3.5f*2.8f, room_height*body_size/3.5f*2.8f,1,1,screenshot_right_y/room_height*-160+55+(2.8f-2)*-10);
		batch.setColor(1,1,1,0.4f);
		batch.draw(hit_effect, screenshot_right_x - room_height/2/2, screenshot_right_y - room_height/2/2, room_height/2/2, room_height/2/2, room_height/2 , room_height/2,3,3,MathUtils.random(360) );

		batch.end();
	}
	/**
	 * At blow back 1 the ring extends w/16 and h/16 past each edge; at 0 it fits the screen
	 * exactly, so a hit makes the ring seem to pull back. Example w=800: x -50 and width 900 at 1.
	 * Ring and floor shift by half the user's fall.
	 */
	public void draw_boxing_ring(){
		// While the user is down, a white floor strip is drawn with negative height, so it extends
		// downward from its y.
		if(user_body_fall<0){
			batch.draw(white_ring_floor, 0, -1*((user_body_fall/2))+room_height/20, 0, 0, room_width,-1*room_height ,1,1,0);
		}
		batch.draw(boxingringregion, -1*room_width/16*boxing_ring_blow_back, -1*room_height/16*boxing_ring_blow_back-(user_body_fall/2), 0, 0, room_width+room_width/8*boxing_ring_blow_back, room_height+((room_height/16)*2*boxing_ring_blow_back) ,1,1,0);
	}
	/**
	 * Body is h*body_size/1.4 wide and h*body_size/1.2 tall, roughly centred on x. It sinks by
	 * body_fall and by user_body_fall scaled with body_size.
	 */
	public void draw_opponent_body(){
		batch.draw(bodytextureregion, (room_width/2)-((room_height)/2.8f)*body_size-((room_height)/120)*body_size, (room_height/2)-(room_height*body_size/3.5f)-body_fall-user_body_fall*body_size-(room_height*body_size/3.5f)-(room_height*body_size/10.5f)-(room_height*body_size/3.35f)+(room_height*body_size/15), face_region.getRegionWidth()/2,face_region.getRegionHeight()/2,(room_height)/2.8f*2*2*body_size/2,(room_height*body_size/1.2f),1,1,0);	
	}
	/**
	 * The face is an h*body_size/1.5 square centred on x, rotated by half of head_angle_absolute.
	 * It is scaled by 1 - knockback/400, 0.925 at the 30 cap. The hit face shows while
	 * display_hit_face is positive, 0.2 s after each head hit.
	 */
	public void draw_opponent_face(){
		if(display_hit_face>0){
			batch.draw(face_hit_region, room_width/2-(room_height*body_size/3),room_height/2-(room_height*body_size/3.5f)-body_fall-user_body_fall*body_size, (room_height*body_size/3),(room_height*body_size/1.5f)/2, (room_height*body_size/1.5f), (room_height*body_size/1.5f),1-head_knockback/400.0f,1-head_knockback/400.0f,head_angle_absolute/2);	
		}else{
			batch.draw(face_region, room_width/2-(room_height*body_size/3),room_height/2-(room_height*body_size/3.5f)-body_fall-user_body_fall*body_size, (room_height*body_size/3),(room_height*body_size/1.5f)/2, (room_height*body_size/1.5f), (room_height*body_size/1.5f),1-head_knockback/400.0f,1-head_knockback/400.0f,head_angle_absolute/2);	
		}
	}
	/**
	 * Effects fade inside drawing. Each effect time starts at 0.8, serves as alpha and drops 5 per
	 * second, so an effect lasts about 0.16 s while its scale grows. The hit effect scale goes
	 * from 0.9 to 2.5.
	 */
	public void draw_opponent_gloves(){
		//Draw the hit effect if there is one.
		if(hit_effect_time>0){
			batch.setColor(1,1,1,hit_effect_time);
			batch.draw(hit_effect, hit_effect_x - room_height/2/2, hit_effect_y - room_height/2/2, room_height/2/2, room_height/2/2, room_height/2 , room_height/2,1.5f+(0.5f-hit_effect_time)*2, 1.5f+(0.5f-hit_effect_time)*2, hit_effect_rotation);
			hit_effect_time -= 5*Gdx.graphics.getDeltaTime();
			if(hit_effect_time<0){
				hit_effect_time=0;
			}
			batch.setColor(1,1,1,1);
		}

		/* Draws the hand closer to the user last. */
		if(right_hand_z>left_hand_z){
			/* Draws left hand first. */
			if(!left_hand_blocking){
				// Glove size is h*body_size/3.5*(z+shock), e.g. 274 px at h=480, z=2 and body 1.
				// Positions are offsets from screen centre scaled by body_size, so a smaller body
				// pulls the gloves inward. The opponent's left hand is on the screen's right, so
				// it uses right_glove_region. Its angle is y/h*160-55+(z-2)*10 plus the fist bump:
				// -17 degrees at y=h/4 and z=1.8.
				batch.draw(right_glove_region, room_width/2+((left_hand_x-room_width/2)*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2), room_height/2+((left_hand_y-room_height/2)*body_size-body_fall-user_body_fall*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2),room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock), room_height*body_size/3.5f*(left_hand_z+left_block_shock),1,1,left_hand_y/room_height*160-55+(left_hand_z-2)*10 + fist_bump_rotation);
			}else{
				batch.draw(left_block_region, room_width/2+((left_hand_x-room_width/2)*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2), room_height/2+((left_hand_y-room_height/2)*body_size-body_fall-user_body_fall*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2),room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock), room_height*body_size/3.5f*(left_hand_z+left_block_shock),1,1,left_hand_y/room_height*160-85);
			}


			/* Draws right hand second. */
			if(!right_hand_blocking){
				// The right hand uses the same angle formula with opposite signs and no fist bump.
				batch.draw(left_glove_region, room_width/2-(room_width/2-right_hand_x)*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height/2-room_height/2*body_size-body_fall-user_body_fall*body_size+(right_hand_y*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2), room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock), room_height*body_size/3.5f*(right_hand_z+right_block_shock),1,1,right_hand_y/room_height*-160+55+(right_hand_z-2)*-10);	
			}else{
				batch.draw(right_block_region, room_width/2-(room_width/2-right_hand_x)*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height/2-room_height/2*body_size-body_fall-user_body_fall*body_size+(right_hand_y*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2), room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock), room_height*body_size/3.5f*(right_hand_z+right_block_shock),1,1,right_hand_y/room_height*160-75);	
			}
		} else { 
			/* Draws right hand first. */
			if(!right_hand_blocking){
				batch.draw(left_glove_region, room_width/2-(room_width/2-right_hand_x)*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height/2-room_height/2*body_size-body_fall-user_body_fall*body_size+(right_hand_y*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2), room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock), room_height*body_size/3.5f*(right_hand_z+right_block_shock),1,1,right_hand_y/room_height*-160+55+(right_hand_z-2)*-10);	
			}else{
				batch.draw(right_block_region, room_width/2-(room_width/2-right_hand_x)*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height/2-room_height/2*body_size-body_fall-user_body_fall*body_size+(right_hand_y*body_size-room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2), room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock)/2, room_height*body_size/3.5f*(right_hand_z+right_block_shock), room_height*body_size/3.5f*(right_hand_z+right_block_shock),1,1,right_hand_y/room_height*160-75);	
			}

			/* Draws left hand second. */
			if(!left_hand_blocking){
				batch.draw(right_glove_region, room_width/2+((left_hand_x-room_width/2)*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2), room_height/2+((left_hand_y-room_height/2)*body_size-body_fall-user_body_fall*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2),room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock), room_height*body_size/3.5f*(left_hand_z+left_block_shock),1,1,left_hand_y/room_height*160-55+(left_hand_z-2)*10 + fist_bump_rotation);
			}else{
				batch.draw(left_block_region, room_width/2+((left_hand_x-room_width/2)*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2), room_height/2+((left_hand_y-room_height/2)*body_size-body_fall-user_body_fall*body_size-room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2),room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock)/2, room_height*body_size/3.5f*(left_hand_z+left_block_shock), room_height*body_size/3.5f*(left_hand_z+left_block_shock),1,1,left_hand_y/room_height*160-85);
			}
		}
		/*Draws punch effects on top of gloves.*/
		/*Draw block effect if there is one.*/
		if(block_effect_time>0){
			batch.setColor(1,1,1,block_effect_time);
			// Block effect scale goes from 0.9 to 1.7 as it fades.
			batch.draw(block_effect, block_effect_x - room_height/2/2, block_effect_y - room_height/2/2, room_height/2/2, room_height/2/2, room_height/2 , room_height/2,1.2f+(0.5f-block_effect_time), 1.2f+(0.5f-block_effect_time), block_effect_rotation);
			block_effect_time -= 5*Gdx.graphics.getDeltaTime();
			if(block_effect_time < 0){
				block_effect_time=0;
			}
		}
		/*User punches*/
		if(user_left_hit_effect_time>0){
			batch.setColor(1,1,1,user_left_hit_effect_time);
			// Effects for hits on the user are drawn much larger, with scale from 3.9 to 5.5.
			batch.draw(hit_effect, user_left_hit_effect_x - room_height/2/2, user_left_hit_effect_y - room_height/2/2, room_height/2/2, room_height/2/2, room_height/2 , room_height/2,4.5f+(0.5f-user_left_hit_effect_time)*2, 4.5f+(0.5f-user_left_hit_effect_time)*2, user_left_hit_effect_rotation);
			user_left_hit_effect_time -= 5*Gdx.graphics.getDeltaTime();
			if(user_left_hit_effect_time < 0){
				user_left_hit_effect_time=0;
			} 
		} 
		if(user_right_hit_effect_time>0){
			batch.setColor(1,1,1,user_right_hit_effect_time);
			batch.draw(hit_effect, user_right_hit_effect_x - room_height/2/2, user_right_hit_effect_y - room_height/2/2, room_height/2/2, room_height/2/2, room_height/2 , room_height/2,4.5f+(0.5f-user_right_hit_effect_time)*2, 4.5f+(0.5f-user_right_hit_effect_time)*2, user_right_hit_effect_rotation);
			user_right_hit_effect_time -= 5*Gdx.graphics.getDeltaTime();
			if(user_right_hit_effect_time < 0){
				user_right_hit_effect_time=0;
			} 
		}
		if(user_left_block_effect_time>0){ 
			batch.setColor(1,1,1,user_left_block_effect_time);
			// Effects for the user's blocks scale from 1.4 to 3.0.
			batch.draw(block_effect, user_left_block_effect_x - room_height/2/2, user_left_block_effect_y - room_height/2/2, room_height/2/2, room_height/2/2, room_height/2 , room_height/2,2.0f+(0.5f-user_left_block_effect_time)*2, 2.0f+(0.5f-user_left_block_effect_time)*2, user_left_block_effect_rotation);
			user_left_block_effect_time -= 5*Gdx.graphics.getDeltaTime();
			if(user_left_block_effect_time < 0){
				user_left_block_effect_time=0;
			} 
		}
		if(user_right_block_effect_time>0){ 
			batch.setColor(1,1,1,user_right_block_effect_time);
			batch.draw(block_effect, user_right_block_effect_x - room_height/2/2, user_right_block_effect_y - room_height/2/2, room_height/2/2, room_height/2/2, room_height/2 , room_height/2,2.0f+(0.5f-user_right_block_effect_time)*2, 2.0f+(0.5f-user_right_block_effect_time)*2, user_right_block_effect_rotation);
			user_right_block_effect_time -= 5*Gdx.graphics.getDeltaTime();
			if(user_right_block_effect_time < 0){
				user_right_block_effect_time=0;
			} 
		}
	}
	
	/**
	 * userprevioushealth is a trailing value for the bar. It jumps up at once when health rises.
	 * After a hit it waits while userfadeprevioushealth counts down its 1 s, then drains at
	 * usermaxhealth per second until it meets userhealth.
	 */
	private void update_health_bars(){
		/*Update the health bars.*/

		if(userhealth > userprevioushealth){
			userprevioushealth=userhealth;
		}
		// userhealthshow counts down h/200 per second once the trail has caught up. Hits set it to
		// 2.0.
		if(userhealth==userprevioushealth){
			userhealthshow -= (room_height/200)*Gdx.graphics.getDeltaTime();
		}
		if(userfadeprevioushealth>0f){
			userfadeprevioushealth -= Gdx.graphics.getDeltaTime();
			if(userfadeprevioushealth<0){
				userfadeprevioushealth=0;
			}
		}
		if(userfadeprevioushealth==0&&userhealth<userprevioushealth){
			userprevioushealth -= (usermaxhealth)*Gdx.graphics.getDeltaTime();
			if(userhealth>userprevioushealth){
				userprevioushealth=userhealth;
			}
		}
	}
	/**
	 * The ring scale moves by its speed each update; each hit lowers the speed by 0.07. Normally
	 * the speed recovers dt/3 per second and the scale returns toward 1 at 2 per second. In state
	 * 7 the speed recovers only dt/30 per second. In state 8 the speed is zeroed and the ring
	 * stays where it is.
	 */
	private void blow_back_movement(){
		
		
		boxing_ring_blow_back += boxing_ring_blow_back_speed;
		
		if(fight_state == 7||fight_state == 8){
			if(fight_state == 7){
				if(boxing_ring_blow_back<1.0f){
					boxing_ring_blow_back +=Gdx.graphics.getDeltaTime()*2;
				}
				if(boxing_ring_blow_back<0){
					boxing_ring_blow_back=0;
				}
				
			}
			if(fight_state == 8){
				boxing_ring_blow_back_speed=0;
			}else{
				boxing_ring_blow_back_speed += Gdx.graphics.getDeltaTime()/30;
			}
		}else{
			if(boxing_ring_blow_back<1.0f){
				boxing_ring_blow_back +=Gdx.graphics.getDeltaTime()*2;
			}
			boxing_ring_blow_back_speed += Gdx.graphics.getDeltaTime()/3;
		}
		
		// The clamps run last, so pushes can overshoot within an update but never between updates.
		// The scale stays in [0,1] and the speed in [-0.2,0].
		if(boxing_ring_blow_back<0){
			boxing_ring_blow_back=0;
		}
		if(boxing_ring_blow_back>1.0f){
			boxing_ring_blow_back=1.0f;
		}
		if(boxing_ring_blow_back_speed>0.0f){
			boxing_ring_blow_back_speed=0.0f;
		}
		if(boxing_ring_blow_back_speed<-0.2f){
			boxing_ring_blow_back_speed=-0.2f;
		}
	}	
	/**
	 * Starts a new action for the opponent's left hand from its current position. An action of 0
	 * forces the idle pose; any other value draws one at random. fight_state decides which poses
	 * are allowed, and the speeds at the end set up the first leg.
	 */
	public void getleftaction(int action){
		//Restart the sequence.
		left_hand_action_cycle = 1;
		left_hand_action = 0;
		left_hand_starting_z = left_hand_z;
		left_flip_body_check=false;

		// The first leg uses initial_movement_time unless a case below replaces it. It must stay
		// above 0, as the speeds divide by it.
		left_hand_destination_time = initial_movement_time;
		left_hand_destination_z = 1.5f;
		left_hand_elapsed = 0;
		left_hand_acceleration = 0;

		//The hand has a destination and begins moving to it. 
		left_hand_checked_for_block = false;

		//While fighting or idle, pick a random move.
		if(fight_state == 0||fight_state == 1||fight_state == 4||fight_state == 10||fight_state == 11){
			//Simple initial versus normal movement.
			if(action==0){
				get_action = 0;
			}else{
				if(starmode==2){
					if(MathUtils.randomBoolean()){
						get_action = 1;	
					}else{
						get_action = 2;	
					}

				}else{
					// MathUtils.random(2) yields 0, 1 or 2. With starmode 2 only the two punches
					// are drawn, never the idle pose.
					get_action = MathUtils.random(2);	
				}
			}
			if(fight_state == 11){
				get_action = 0;
			}
			
			switch(get_action){
			case 0:
				//Stands still, doing nothing.
				left_hand_action = 0;
				// Neutral spot: right of centre by 27/64 of the height, a quarter of the way up.
				left_hand_destination_x = room_width/2+(room_height/64)*27;
				left_hand_destination_y = room_height/4;
				left_hand_destination_z = 2;

				left_hand_destination_z = doing_nothing_size;
				break;
			case 1:
				//Jabs straight forward with left hand.
				left_hand_action = 1;
				left_hand_destination_time = initial_jab_time;
				// Jab geometry. f = punch_range/(h/4.36) lies between 0 and 1. The wind-up x is
				// w/2+h/5.3+f*h/5.36 and the punch x is w/2+h/5.3+f*h/3.5, so the punch ends
				// further out. Example w=800, h=480, f=0.5: wind-up about 535, punch about 559.
				left_hand_punch_range = MathUtils.random(room_height/4.36f);

				left_hand_destination_punch_x = room_width/2+room_height/5.3f+(left_hand_punch_range/(room_height/4.36f))*(room_height/3.5f);
				// The random offset r lies between -h/64 and 3h/64. The punch y is h/6+2r and must
				// be taken before r becomes the wind-up y, h/6+r.
				left_hand_destination_y = MathUtils.random(room_height/16)-(room_height/64);

				left_hand_destination_punch_y = room_height/6+left_hand_destination_y*2;
				left_hand_destination_y = left_hand_destination_y+room_height/6;	
				left_hand_destination_x = room_width/2+room_height/5.3f+(left_hand_punch_range/(room_height/4.36f))*(room_height/5.36f);

				left_hand_destination_z = jabbing_size;
				break;
			case 2:
				//Converge on user with left hand, beginning on the right side of screen.
				left_hand_action = 1;
				// Hook geometry. dx lies between h/32-h/18 and h/32, and dy between 0 and 13h/32.
				// The wind-up is at (w/2+18h/32+dx, h/4+dy). The punch lands at x =
				// w/2+18h/32+2dx, with y = h/4 plus dy rescaled from 13h/32 onto h/2. Example
				// h=320, dy=65: wind-up y 145, punch y 160. The punch values must be taken from
				// the raw offsets before they become positions.
				left_hand_destination_x = room_height/32-MathUtils.random(room_height/18);
				left_hand_destination_y = MathUtils.random(room_height/32*13);

				left_hand_destination_punch_x = room_width/2+room_height/32*18+left_hand_destination_x*2;
				left_hand_destination_punch_y = room_height/4+(left_hand_destination_y/(room_height/32*13))*(room_height/2);
				left_hand_destination_y = left_hand_destination_y+room_height/4;
				left_hand_destination_x = left_hand_destination_x+room_width/2+room_height/32*18;
				left_hand_destination_z = cock_back_size;
				break;
			case 3:
				//Stays in a certain place and blocks.
				left_hand_action = 2;
				left_hand_destination_x = room_width/2+(room_height/64)*15;
				left_hand_destination_y = room_height/2;

				left_hand_destination_z = blocking_size;
				break;
			}
		} else if(fight_state == 2||fight_state == 5||fight_state == 6||fight_state == 7||fight_state == 8||fight_state == 9){
			//Hand rests in its neutral position.
			left_hand_action = 0;
			left_hand_destination_x = room_width/2+(room_height/64)*27;
			left_hand_destination_y = room_height/4;
			left_hand_destination_z = doing_nothing_size;
			left_hand_starting_z = left_hand_z;
		} else {
			//Holds the hand out in the stance before the fight starts.
			left_hand_action = 3;
			left_hand_destination_x = room_width/2+room_height/12;
			left_hand_destination_y = room_height/10;
			left_hand_destination_z = 2.4f;
			left_hand_starting_z = left_hand_z;
			left_hand_blocking = false;
		}


		// Speeds are per second: the offset from here to the destination divided by the leg time.
		// left_hand_movement subtracts them, so this sign points the hand toward the destination.
		left_hand_destination_distance = left_hand_x-left_hand_destination_x;
		left_hand_destination_speed_x = (left_hand_x-left_hand_destination_x)/left_hand_destination_time;
		left_hand_destination_speed_y =(left_hand_y-left_hand_destination_y)/left_hand_destination_time;
	}
	/**
	 * Mirror of getleftaction for the right hand, placed left of centre.
	 */
	public void getactionright(int action){
		//Restart the sequence.
		right_hand_action_cycle = 1;
		right_flip_body_check=false;
		right_hand_action = 0;

		right_hand_starting_z = right_hand_z;

		right_hand_destination_time = initial_movement_time;
		right_hand_elapsed = 0;
		right_hand_acceleration = 0;	

		//The hand has a destination and begins moving to it. 
		right_hand_checked_for_block = false;

		if(fight_state == 0||fight_state == 1||fight_state == 4||fight_state == 10||fight_state == 11) {
			if(action==0){
				get_action = 0;
			}else{
				if(starmode==2){
					if(MathUtils.randomBoolean()){
						get_action = 1;	
					}else{
						get_action = 2;	
					}

				}else{
					get_action = MathUtils.random(2);	
				}
			}
			if(fight_state == 11){
				get_action = 0;
			}
			switch (get_action){
			case 0:
				//Stands still, doing nothing.
				right_hand_action = 0;
				// Neutral spot: left of centre by 27/64 of the height.
				right_hand_destination_x = room_width/2-room_height/64*27;
				right_hand_destination_y = room_height/4;
				right_hand_destination_punch_x = room_width/14*4;
				right_hand_destination_punch_y = room_height/4;

				right_hand_destination_z = doing_nothing_size;
				break;
			case 1:
				//Jabs straight forward with right hand.
				right_hand_action = 1;

				right_hand_destination_time = initial_jab_time;
				right_hand_destination_y = MathUtils.random(room_height/16)-(room_height/64);
				right_hand_punch_range = MathUtils.random(room_height/4.36f);

				right_hand_destination_x = MathUtils.random(room_height/3)-(room_height/6);
				right_hand_destination_punch_x = room_width/2-room_height/5.3f-(right_hand_punch_range/(room_height/4.36f))*(room_height/3.5f);
				right_hand_destination_punch_y = room_height/6+(right_hand_destination_y*2);
				right_hand_destination_y = right_hand_destination_y+room_height/6;			
				right_hand_destination_x = right_hand_destination_x+room_width/2-room_height/2.4f;
				right_hand_destination_x = room_width/2-room_height/5.3f-(right_hand_punch_range/(room_height/4.36f))*(room_height/5.36f);
				right_hand_destination_z = jabbing_size;
				break;
			case 2:
				//Converge on user with right hand, beginning on the left side of screen.
				right_hand_action = 1;
				// The same hook geometry as the left hand, mirrored about the centre. Its wind-up
				// ends at jabbing_size depth.
				right_hand_destination_x = room_height/32-MathUtils.random(room_height/18);
				right_hand_destination_y = MathUtils.random(room_height/32*13);

				right_hand_destination_punch_x = room_width/2-room_height/32*18+right_hand_destination_x*2;
				right_hand_destination_punch_y = room_height/4+(right_hand_destination_y/(room_height/32*13))*(room_height/2);
				right_hand_destination_y = right_hand_destination_y+room_height/4;
				right_hand_destination_x = right_hand_destination_x+room_width/2-room_height/32*18;

				right_hand_destination_z = jabbing_size;
				break;
			case 3:
				//Stays in a certain place and blocks.
				right_hand_action = 2;
				right_hand_destination_x = room_width/2-(room_height/64)*15;
				right_hand_destination_y = room_height/2;
				right_hand_destination_z = blocking_size;
				break;
			}
		} else if(fight_state == 2||fight_state == 5||fight_state == 6||fight_state == 7||fight_state == 8||fight_state == 9){
			//Hand rests in its neutral position.
			right_hand_action = 0;
			right_hand_destination_x = room_width/2-(room_height/64)*27;
			right_hand_destination_y = room_height/4;
			right_hand_destination_z = doing_nothing_size;
		} else {
			//Holds the hand in the stance before the fight starts.
			right_hand_action = 3;
			right_hand_destination_x = room_width/2-room_height/3;
			right_hand_destination_y = room_height/4;
			right_hand_destination_z = 1.8f;
		}


		//Calculate the destination of the right hand, and how much time it will take...
		right_hand_destination_distance = right_hand_x-right_hand_destination_x;

		// Offset over leg time; subtracted in right_hand_movement to move toward the destination.
		right_hand_destination_speed_x = (right_hand_x-right_hand_destination_x)/right_hand_destination_time;
		right_hand_destination_speed_y = (right_hand_y-right_hand_destination_y)/right_hand_destination_time;
	}
	/**
	 * Knockback and turn speeds change by fixed steps per call, not scaled by delta time.
	 */
	private void head_movement(){
		/*Shows the hit face for a short time after a hit.*/
		if(display_hit_face<=0){
			display_hit_face=0;
		}else{
			display_hit_face -= Gdx.graphics.getDeltaTime();		
		}

		/*Update the amount of knock back the head has.*/
		head_knockback += head_knockback_speed; 

		// Knockback speed decays by 2 per update toward 0 and is held within ±10.
		if(head_knockback_speed<0){
			head_knockback_speed += 2;
			if(head_knockback_speed>0){
				head_knockback_speed=0;
			}
			if(head_knockback_speed<-10){
				head_knockback_speed=-10;
			}
		}else if(head_knockback_speed>0){
			head_knockback_speed -= 2;	
			if(head_knockback_speed<0){
				head_knockback_speed=0;
			}
			if(head_knockback_speed>10){
				head_knockback_speed=10;
			}
		}

		/*If no force is being applied to the head, return to center position.*/
		if(head_knockback_speed==0){
			if(head_knockback>0){
				head_knockback -= 1;
				if(head_knockback<0){
					head_knockback=0;
				}
			}
			if(head_knockback<0){
				head_knockback += 1;
				if(head_knockback>0){
					head_knockback=0;
				}
			}
		}else{
			if(head_knockback>0){
				head_knockback -= 1;
				if(head_knockback>30){
					head_knockback=30;
				}
			}
			if(head_knockback<0){
				head_knockback += 1;
				if(head_knockback<-30){
					head_knockback=-30;
				}
			}
		}

		/*Update the amount the head has turned.*/
		head_angle += head_angle_speed; 

		if(head_angle_speed<0){
			head_angle_speed += 1;
			if(head_angle_speed>0){
				head_angle_speed=0;
			}
			if(head_angle_speed<-10){
				head_angle_speed=-10;
			}
		}else if(head_angle_speed>0){
			head_angle_speed -= 1;	
			if(head_angle_speed<0){
				head_angle_speed=0;
			}
			if(head_angle_speed>10){
				head_angle_speed=10;
			}
		}

		/*If no force is being applied to the head, return to center position.*/
		if(head_angle_speed==0){
			if(head_angle>0){
				head_angle -= 1;
				if(head_angle<0){
					head_angle=0;
				}
			}
			if(head_angle<0){
				head_angle += 1;
				if(head_angle>0){
					head_angle=0;
				}
			}
		}else{
			if(head_angle>0){
				head_angle -= 1;
				if(head_angle>30){
					head_angle=30;
				}
			}
			if(head_angle<0){
				head_angle += 1;
				if(head_angle<-30){
					head_angle=-30;
				}
			}
		}

		// head_angle_total holds the previous update's angle, so head_angle_absolute accumulates
		// each change. It stays equal to head_angle while both start at 0. The face is drawn
		// rotated by half of it.
		head_angle_change = head_angle-head_angle_total;
		head_angle_total = head_angle;
		head_angle_absolute += head_angle_change;


	}
	/**
	 * Same leg and cycle scheme as left_hand_movement, with the head turned the opposite way.
	 */
	private void right_hand_movement(){
		//Hand swings forward, or back.

		if(right_hand_action == 1){

			if(right_hand_elapsed < (right_hand_destination_time/2)){
				right_hand_acceleration = (right_hand_elapsed/(right_hand_destination_time/2));
			}else{
				right_hand_acceleration = 1-((right_hand_elapsed-(right_hand_destination_time/2))/(right_hand_destination_time/2));
			}
			right_hand_x -= (right_hand_acceleration)*2*(right_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			right_hand_y -= (right_hand_acceleration)*2*(right_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			right_hand_z = right_hand_starting_z - ((right_hand_starting_z-right_hand_destination_z)*(right_hand_elapsed/right_hand_destination_time));
			right_hand_elapsed += Gdx.graphics.getDeltaTime();
			
			if(right_hand_elapsed >= (right_hand_destination_time/2)){
				//Determines when to stop blocking.
				right_hand_blocking = false;
			}
			if(right_hand_elapsed >= right_hand_destination_time){
				right_hand_action_cycle +=1;
				right_hand_acceleration = 0;
				right_hand_elapsed = 0;
				right_hand_x = right_hand_destination_x;
				right_hand_y = right_hand_destination_y;
				right_hand_z = right_hand_destination_z;
			}

			// The wind-up subtracts 1.1 per update against the decay of 1 in head_movement, a slow
			// drift of 0.1 per update.
			if(right_hand_action_cycle==1||right_hand_action_cycle==2||right_hand_action_cycle==3){
				head_angle_speed -= 1.1;
			} 
			if(right_hand_action_cycle==2){
				right_hand_action_cycle = 3;
				right_hand_destination_z = right_hand_z-0.1f;
				right_hand_starting_z = right_hand_z;
				right_hand_destination_time = first_pause_time;
				right_hand_destination_distance=0;
				right_hand_destination_speed_x=0;
				right_hand_destination_speed_y=0;
			}
			if(right_hand_action_cycle==4){
				right_hand_action_cycle = 5;
				/*The hand extends forward in a long punch*/
				right_hand_destination_x = right_hand_destination_punch_x;
				right_hand_destination_y = right_hand_destination_punch_y;

				right_hand_destination_z = punch_finish_size;
				right_hand_starting_z = right_hand_z;
				right_hand_destination_time = punching_forward_time;

				//Calculate the destination of the right hand, and how much time it will take...
				right_hand_destination_distance = right_hand_x-right_hand_destination_x;

				right_hand_destination_speed_x = (right_hand_x-right_hand_destination_x)/right_hand_destination_time;
				right_hand_destination_speed_y = (right_hand_y-right_hand_destination_y)/right_hand_destination_time;		
			}
			if(right_hand_action_cycle==5||right_hand_action_cycle==6){

				head_angle_speed += 2;

				/*If user is touching the glove near the end of the punch, the punch is blocked instead of hurting the user.*/

				if(right_hand_checked_for_block == false&&(right_flip_body_check == false&&right_hand_elapsed>(right_hand_destination_time/2))){
					right_flip_body_check=true;
					if(is_body_flipped_left){
						is_body_flipped_left = false;
						bodytextureregion.flip(true,false);
					}


				}
				// Same block window and ordering as the left hand: last fifth of the punch leg or
				// the landing update, checked before the hit.
				if(right_hand_checked_for_block == false&&(fight_state == 4||tutorial_on == true)&&(right_hand_elapsed>((right_hand_destination_time/5)*4)||right_hand_action_cycle==6)){
					if(Gdx.input.isTouched(0)){
						// The block radius is (h/48)*5*z around the glove's centre.
						if(distance_between_points(touchx, touchy, right_hand_x, right_hand_y)<(((room_height/48)*5)+((room_height/48)*5*(right_hand_z-1)))){
							right_hand_checked_for_block = true;
							user_right_block_effect_x = touchx;
							user_right_block_effect_y = touchy;	
							touchone_punching_distance = 0;
						}
					}
					if(Gdx.input.isTouched(1)){
						if(distance_between_points(touchtwox, touchtwoy, right_hand_x, right_hand_y)<(((room_height/48)*5)+((room_height/48)*5*(right_hand_z-1)))){
							right_hand_checked_for_block = true;
							user_right_block_effect_x = touchtwox;
							user_right_block_effect_y = touchtwoy;	
							touchtwo_punching_distance = 0;		
						}
					}

					/*If this is true, the punch was blocked and the hand pauses where it is.*/
					if(right_hand_checked_for_block){
						right_hand_elapsed = 0;
						right_hand_action_cycle = 7;
						if(sound_on){
							sound_block.play();
						}
						if(vibrate_on){
							Gdx.input.vibrate(vibrate_length);
						}
						right_hand_destination_x = right_hand_x;
						right_hand_destination_y = right_hand_y;	

						right_hand_destination_z = right_hand_z-0.2f;
						right_hand_starting_z = right_hand_z;
						right_hand_destination_time = punching_pause_time+random_variance();

						//Calculate the destination of the right hand, and how much time it will take...
						right_hand_destination_distance = right_hand_x-right_hand_destination_x;

						right_hand_destination_speed_x = (right_hand_x-right_hand_destination_x)/right_hand_destination_time;
						right_hand_destination_speed_y = (right_hand_y-right_hand_destination_y)/right_hand_destination_time;

						user_right_block_effect_rotation = MathUtils.random(360);
						user_right_block_effect_time=0.8f;
					}

				}

			}
			// Reached only when no block was registered before the punch landed.
			if(right_hand_action_cycle==6){
				if(fight_state == 4 || tutorial_on == true){
					//Every fist hit on you removes one point of health.
					userhealth -= 1;
					userfadeprevioushealth = 1.00f;
					userhealthshow =2.0f;  
					if(sound_on){
						sound_hit.play();
					} 
					if(vibrate_on){  
						Gdx.input.vibrate(vibrate_length); 
					}
					if(userhealth< 0){
						userhealth = 0;
					}
					/*Springs away with boxing ring every time takes hit.*/
					user_right_hit_effect_x = right_hand_x;
					user_right_hit_effect_y = right_hand_y;
					user_right_hit_effect_rotation = MathUtils.random(360);
					user_right_hit_effect_time=0.8f;

				    body_size_speed -=0.05f;

					boxing_ring_blow_back_speed -= 0.07f;
				}
				right_hand_action_cycle = 7;
				right_hand_destination_z = right_hand_z-0.2f;
				right_hand_starting_z = right_hand_z;
				right_hand_destination_time = punching_pause_time+random_variance();

				//Calculate the destination of the right hand, and how much time it will take...
				right_hand_destination_distance = right_hand_x-right_hand_destination_x;

				right_hand_destination_speed_x = (right_hand_x-right_hand_destination_x)/right_hand_destination_time;
				right_hand_destination_speed_y = (right_hand_y-right_hand_destination_y)/right_hand_destination_time;		
			}

			// End of the punch: a new action is drawn at random.
			if(right_hand_action_cycle==8){
				right_hand_action_cycle = 0;
				right_hand_action = 0;
				getactionright(1);
			}


		}else if(right_hand_action == 0){
			// Idle cycle as for the left hand: set up, travel, wait at neutral for
			// first_pause_time, then a new action.
			if(right_hand_action_cycle == 0){
				right_hand_destination_x = room_width/2-(room_height/64)*27;
				right_hand_destination_y = room_height/4;
				right_hand_destination_z = doing_nothing_size;
				right_hand_starting_z = right_hand_z;

				right_hand_destination_time = initial_movement_time;
				right_hand_destination_distance = right_hand_x-right_hand_destination_x;
				right_hand_destination_speed_x = (right_hand_x-right_hand_destination_x)/right_hand_destination_time;
				right_hand_destination_speed_y = (right_hand_y-right_hand_destination_y)/right_hand_destination_time;
				right_hand_action_cycle = 1;
			}
			//Hand goes to destination, oscillating based only on amount of time.


			if(right_hand_elapsed < (right_hand_destination_time/2)){
				right_hand_acceleration = (right_hand_elapsed/(right_hand_destination_time/2));
			}else{
				right_hand_acceleration = 1-((right_hand_elapsed-(right_hand_destination_time/2))/(right_hand_destination_time/2));
			}

			right_hand_x -= (right_hand_acceleration)*2*(right_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			right_hand_y -= (right_hand_acceleration)*2*(right_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			right_hand_z = right_hand_starting_z - ((right_hand_starting_z-right_hand_destination_z)*(right_hand_elapsed/right_hand_destination_time));
			

			right_hand_elapsed += Gdx.graphics.getDeltaTime();
			if(right_hand_elapsed >= (right_hand_destination_time/3)){
				//Determines when to stop blocking.
				right_hand_blocking = false;
			}

			if(right_hand_elapsed >= right_hand_destination_time){
				right_hand_action_cycle +=1;
				right_hand_acceleration = 0;
				right_hand_elapsed = 0;
				right_hand_x = right_hand_destination_x;
				right_hand_y = right_hand_destination_y;	
				right_hand_z = right_hand_destination_z;
			}
			if(right_hand_action_cycle==2){
				right_hand_action = 0;
				right_hand_destination_x = room_width/2-(room_height/64)*27;
				right_hand_destination_y = room_height/4;
				right_hand_destination_z = doing_nothing_size;
				right_hand_starting_z = right_hand_z;
				right_hand_destination_time = first_pause_time;
				right_hand_destination_distance = right_hand_x-right_hand_destination_x;
				right_hand_destination_speed_x = (right_hand_x-right_hand_destination_x)/right_hand_destination_time;
				right_hand_destination_speed_y = (right_hand_y-right_hand_destination_y)/right_hand_destination_time;

				right_hand_action_cycle = 3;
			}
			if(right_hand_action_cycle==4){
				right_hand_action_cycle = 0;
				getactionright(1);
			}
		}else if(right_hand_action == 2){
			// Block action: the hand travels to the guard spot, is marked blocking from two thirds
			// of the leg and then holds for 1.2 s.
			if(right_hand_elapsed < (right_hand_destination_time/2)){
				right_hand_acceleration = (right_hand_elapsed/(right_hand_destination_time/2));
			}else{
				right_hand_acceleration = 1-((right_hand_elapsed-(right_hand_destination_time/2))/(right_hand_destination_time/2));
			}

			right_hand_x -= (right_hand_acceleration)*2*(right_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			right_hand_y -= (right_hand_acceleration)*2*(right_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			right_hand_z = right_hand_starting_z - ((right_hand_starting_z-right_hand_destination_z)*(right_hand_elapsed/right_hand_destination_time));

			right_hand_elapsed += Gdx.graphics.getDeltaTime();
			if(right_hand_elapsed >= (right_hand_destination_time/3*2)){
				//Determines when to start blocking.
				right_hand_blocking = true;
			}
			if(right_hand_elapsed >= right_hand_destination_time){
				right_hand_action_cycle +=1;
				right_hand_acceleration = 0;
				right_hand_elapsed = 0;
				right_hand_x = right_hand_destination_x;
				right_hand_y = right_hand_destination_y;	
				right_hand_z = right_hand_destination_z;
			}
			if(right_hand_action_cycle==2){
				right_hand_action_cycle = 3;
				right_hand_starting_z = right_hand_z;
				right_hand_destination_time = 1.2f;
				right_hand_destination_distance = 0;
				right_hand_destination_speed_x = 0;
				right_hand_destination_speed_y = 0;

			}
			if(right_hand_action_cycle==4){
				right_hand_action = 0;
				right_hand_action_cycle = 0;
				getactionright(1);
			}
		}else if(right_hand_action == 3){
			// Stance action. Action 4 is handled by no branch, so the glove stays still until
			// getactionright runs again.
			if(right_hand_elapsed < (right_hand_destination_time/2)){
				right_hand_acceleration = (right_hand_elapsed/(right_hand_destination_time/2));
			}else{
				right_hand_acceleration = 1-((right_hand_elapsed-(right_hand_destination_time/2))/(right_hand_destination_time/2));
			}

			right_hand_x -= (right_hand_acceleration)*2*(right_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			right_hand_y -= (right_hand_acceleration)*2*(right_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			right_hand_z = right_hand_starting_z - ((right_hand_starting_z-right_hand_destination_z)*(right_hand_elapsed/right_hand_destination_time));

			right_hand_elapsed += Gdx.graphics.getDeltaTime();
			if(right_hand_elapsed >= (right_hand_destination_time/2)){
				//Determines when to stop blocking.
				right_hand_blocking = false;
			}
			if(right_hand_elapsed >= right_hand_destination_time){
				right_hand_action_cycle=1;
				right_hand_acceleration = 0;
				right_hand_elapsed = 0;
				right_hand_x = right_hand_destination_x;
				right_hand_y = right_hand_destination_y;	
				right_hand_z = right_hand_destination_z;
				//Hand stays still from now on.
				right_hand_action_cycle = 3;
				right_hand_starting_z = right_hand_z;
				right_hand_destination_time = 1.2f;
				right_hand_destination_distance = 0;
				right_hand_destination_speed_x = 0;
				right_hand_destination_speed_y = 0;
				right_hand_action = 4;
			}
		}

		//Recover from the shock of a block.
		if(right_block_shock<0.0f){
			right_block_shock +=0.01f;
		}
	}
	private void left_hand_movement(){
		//Hand swings forward, or back.

		if(left_hand_action == 1){

			// Easing for this leg: 0 at the start, 1 at half time, 0 again at the end.
			if(left_hand_elapsed < (left_hand_destination_time/2)){
				left_hand_acceleration = (left_hand_elapsed/(left_hand_destination_time/2));
			}else{
				left_hand_acceleration = 1-((left_hand_elapsed-(left_hand_destination_time/2))/(left_hand_destination_time/2));
			}
			// The easing factor rises from 0 to 1 at half the leg time and falls back to 0. Its
			// average is therefore 0.5, and the factor 2 makes the hand cover exactly
			// speed_x*time, the full offset. Example: x=500, destination 300, time 0.2 gives
			// speed_x=1000 and about 200 px over the leg. Frame steps leave a small error, which
			// the snap on arrival removes.
			left_hand_x -= (left_hand_acceleration)*2*(left_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			left_hand_y -= (left_hand_acceleration)*2*(left_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			// Depth moves linearly from starting_z to destination_z over the leg. starting_z has
			// to be reset whenever a new leg begins, or the glove jumps in size.
			left_hand_z = left_hand_starting_z - ((left_hand_starting_z-left_hand_destination_z)*(left_hand_elapsed/left_hand_destination_time));
			left_hand_elapsed += Gdx.graphics.getDeltaTime();
			if(left_hand_elapsed >= (left_hand_destination_time/2)){
				//Determines when to stop blocking.
				left_hand_blocking = false;
			}
			// On arrival the hand snaps to the exact destination and the cycle advances. The
			// blocks below turn each new cycle number into the next leg.
			if(left_hand_elapsed >= left_hand_destination_time){
				left_hand_action_cycle +=1;
				left_hand_acceleration = 0;
				left_hand_elapsed = 0;
				left_hand_x = left_hand_destination_x;
				left_hand_y = left_hand_destination_y;
				left_hand_z = left_hand_destination_z;
			}

			/*Moves the neck while the hand is moving away from the body.*/
			if(left_hand_action_cycle==1||left_hand_action_cycle==2||left_hand_action_cycle==3){
				head_angle_speed += 1.1;
			}
			// Pause leg. Zero speed keeps the hand in place while z eases back by 0.1, a visible
			// wind-up before the punch.
			if(left_hand_action_cycle==2){
				left_hand_action_cycle = 3;
				left_hand_destination_z = left_hand_z-0.1f;
				left_hand_starting_z = left_hand_z;
				left_hand_destination_time = first_pause_time;
				left_hand_destination_distance=0;
				left_hand_destination_speed_x=0;
				left_hand_destination_speed_y=0;

			}
			// Punch leg toward the point chosen in getleftaction. It ends at punch_finish_size,
			// the nearest depth a glove reaches.
			if(left_hand_action_cycle==4){
				left_hand_action_cycle = 5;
				/*The hand extends forward in a long punch*/
				left_hand_destination_x = left_hand_destination_punch_x;
				left_hand_destination_y = left_hand_destination_punch_y;
				left_hand_destination_z = punch_finish_size;
				left_hand_starting_z = left_hand_z;
				left_hand_destination_time = punching_forward_time;
				left_hand_destination_distance = left_hand_x-left_hand_destination_x;
				left_hand_destination_speed_x = (left_hand_x-left_hand_destination_x)/left_hand_destination_time;
				left_hand_destination_speed_y =(left_hand_y-left_hand_destination_y)/left_hand_destination_time;		
			}
			if(left_hand_action_cycle==5||left_hand_action_cycle==6){

				/*Moves the neck while the hand is moving towards the user.*/
				head_angle_speed -= 2;

				/*If user is touching the glove near the end of the punch, the punch is blocked instead of hurting the user.*/

				if(left_hand_checked_for_block == false&&(left_flip_body_check == false&&left_hand_elapsed>(left_hand_destination_time/2))){
					left_flip_body_check=true;
					if(is_body_flipped_left == false){
						is_body_flipped_left = true;
						bodytextureregion.flip(true,false);
					}

				}

				// A block counts only in the last fifth of the punch leg or on the landing update,
				// and only while fighting or in the tutorial. This check runs before the landing
				// code below and moves the cycle to 7. A glove touch in the landing update
				// therefore still prevents the hit.
				if(left_hand_checked_for_block == false&&(fight_state == 4||tutorial_on == true)&&(left_hand_elapsed>((left_hand_destination_time/5)*4)||left_hand_action_cycle==6)){
					// The block radius is (h/48)*5*z. At h=480 and z=2.8 that is 140 px from the
					// hand's centre.
					if(Gdx.input.isTouched(0)&&distance_between_points(touchx, touchy, left_hand_x, left_hand_y)<(((room_height/48)*5)+((room_height/48)*5*(left_hand_z-1)))){
						left_hand_checked_for_block = true;
						user_left_block_effect_x = touchx;
						user_left_block_effect_y = touchy;	
						touchone_punching_distance = 0;
					}
					if(Gdx.input.isTouched(1)&&distance_between_points(touchtwox, touchtwoy, left_hand_x, left_hand_y)<(((room_height/48)*5)+((room_height/48)*5*(left_hand_z-1)))){
						left_hand_checked_for_block = true;
						user_left_block_effect_x = touchtwox;
						user_left_block_effect_y = touchtwoy;	
						touchtwo_punching_distance = 0;
					}

					/*If this is true, the punch was blocked and the hand pauses where it is.*/
					if(left_hand_checked_for_block){
						left_hand_elapsed = 0;
						left_hand_action_cycle = 7;
						if(sound_on){
							sound_block.play();
						}
						if(vibrate_on){
							Gdx.input.vibrate(vibrate_length);
						}
						left_hand_destination_x = left_hand_x;
						left_hand_destination_y = left_hand_y;	
						left_hand_destination_z = left_hand_z-0.2f;
						left_hand_starting_z = left_hand_z;
						left_hand_destination_time = punching_pause_time+random_variance();
						left_hand_destination_distance = left_hand_x-left_hand_destination_x;
						left_hand_destination_speed_x = (left_hand_x-left_hand_destination_x)/left_hand_destination_time;
						left_hand_destination_speed_y = (left_hand_y-left_hand_destination_y)/left_hand_destination_time;		
						user_left_block_effect_rotation = MathUtils.random(360);
						user_left_block_effect_time=0.8f;
					}

				}
			}
			// Reached only when no block was registered before the punch landed.
			if(left_hand_action_cycle==6){

				if(fight_state == 4 || tutorial_on == true){
					// With usermaxhealth at 1, a single unblocked hit takes health to 0.
					userhealth -= 1;
					userfadeprevioushealth = 1.00f;
					userhealthshow =2.0f;
					if(vibrate_on){  
						Gdx.input.vibrate(vibrate_length); 
					}
					if(sound_on){
						sound_hit.play();
					} 
					if(userhealth< 0){
						userhealth = 0;
					}

					user_left_hit_effect_x = left_hand_x;
					user_left_hit_effect_y = left_hand_y;
					user_left_hit_effect_rotation = MathUtils.random(360);
					user_left_hit_effect_time=0.8f;
					// A hit pushes the body smaller and kicks the ring away. Both speeds are
					// clamped and recovered in update and blow_back_movement.
					body_size_speed -=0.05f;
					boxing_ring_blow_back_speed -= 0.07f;
				}


				left_hand_action_cycle = 7;
				left_hand_destination_z = left_hand_z-0.2f;
				left_hand_starting_z = left_hand_z;
				left_hand_destination_time = 0.1f+difficulty*1;
				left_hand_destination_time = punching_pause_time+random_variance();
				left_hand_destination_distance = left_hand_x-left_hand_destination_x;
				left_hand_destination_speed_x = (left_hand_x-left_hand_destination_x)/left_hand_destination_time;
				left_hand_destination_speed_y = (left_hand_y-left_hand_destination_y)/left_hand_destination_time;		
			}

			// End of the punch: a new action is drawn at random.
			if(left_hand_action_cycle==8){
				left_hand_action_cycle = 0;
				left_hand_action = 0;
				getleftaction(1);
			}


		}else if(left_hand_action == 0){
			// Idle cycle. 0 sets up a leg to the neutral spot and 1 travels there. 2 sets up a
			// second leg to the same spot for first_pause_time, so the hand mostly waits. 3 waits,
			// and 4 picks a new action.
			if(left_hand_action_cycle == 0){
				left_hand_destination_x = room_width/2+(room_height/64)*27;
				left_hand_destination_y = room_height/4;
				left_hand_destination_z = doing_nothing_size;
				left_hand_starting_z = left_hand_z;

				left_hand_destination_time = initial_movement_time;
				left_hand_destination_distance = left_hand_x-left_hand_destination_x;
				left_hand_destination_speed_x = (left_hand_x-left_hand_destination_x)/left_hand_destination_time;
				left_hand_destination_speed_y = (left_hand_y-left_hand_destination_y)/left_hand_destination_time;
				left_hand_action_cycle = 1;
			}
			//Hand goes to destination, oscillating based only on amount of time.


			if(left_hand_elapsed < (left_hand_destination_time/2)){
				left_hand_acceleration = (left_hand_elapsed/(left_hand_destination_time/2));
			}else{
				left_hand_acceleration = 1-((left_hand_elapsed-(left_hand_destination_time/2))/(left_hand_destination_time/2));
			}
			left_hand_x -= (left_hand_acceleration)*2*(left_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			left_hand_y -= (left_hand_acceleration)*2*(left_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			left_hand_z = left_hand_starting_z - ((left_hand_starting_z-left_hand_destination_z)*(left_hand_elapsed/left_hand_destination_time));
			left_hand_elapsed += Gdx.graphics.getDeltaTime();
			// Blocking ends a third of the way into an idle leg.
			if(left_hand_elapsed >= (left_hand_destination_time/3)){
				//Determines when to stop blocking.
				left_hand_blocking = false;
			}
			if(left_hand_elapsed >= left_hand_destination_time){
				left_hand_action_cycle +=1;
				left_hand_acceleration = 0;
				left_hand_elapsed = 0;
				left_hand_x = left_hand_destination_x;
				left_hand_y = left_hand_destination_y;
				left_hand_z = left_hand_destination_z;
			}

			if(left_hand_action_cycle==2){
				left_hand_action = 0;
				left_hand_destination_x = room_width/2+(room_height/64)*27;
				left_hand_destination_y = room_height/4;
				left_hand_destination_z = doing_nothing_size;
				left_hand_starting_z = left_hand_z;
				left_hand_destination_time = first_pause_time;
				left_hand_destination_distance = left_hand_x-left_hand_destination_x;
				left_hand_destination_speed_x = (left_hand_x-left_hand_destination_x)/left_hand_destination_time;
				left_hand_destination_speed_y = (left_hand_y-left_hand_destination_y)/left_hand_destination_time;

				left_hand_action_cycle = 3;
			}
			if(left_hand_action_cycle==4){
				left_hand_action_cycle = 0;
				getleftaction(1);
			}
		}else if(left_hand_action == 2){
			// Block action. The hand travels to the guard spot and is marked blocking from two
			// thirds of the leg on. It then holds still for 1.2 s before a new action.
			if(left_hand_elapsed < (left_hand_destination_time/2)){
				left_hand_acceleration = (left_hand_elapsed/(left_hand_destination_time/2));
			}else{
				left_hand_acceleration = 1-((left_hand_elapsed-(left_hand_destination_time/2))/(left_hand_destination_time/2));
			}

			left_hand_x -= (left_hand_acceleration)*2*(left_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			left_hand_y -= (left_hand_acceleration)*2*(left_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			left_hand_z = left_hand_starting_z - ((left_hand_starting_z-left_hand_destination_z)*(left_hand_elapsed/left_hand_destination_time));

			left_hand_elapsed += Gdx.graphics.getDeltaTime();
			if(left_hand_elapsed >= (left_hand_destination_time/3*2)){
				//Determines when to start blocking.
				left_hand_blocking = true;
			}
			if(left_hand_elapsed >= left_hand_destination_time){
				left_hand_action_cycle +=1;
				left_hand_acceleration = 0;
				left_hand_elapsed = 0;
				left_hand_x = left_hand_destination_x;
				left_hand_y = left_hand_destination_y;	
				left_hand_z = left_hand_destination_z;
			}
			if(left_hand_action_cycle==2){
				left_hand_action_cycle = 3;
				left_hand_starting_z = left_hand_z;
				left_hand_destination_time = 1.2f;
				left_hand_destination_distance = 0;
				left_hand_destination_speed_x = 0;
				left_hand_destination_speed_y = 0;

			}
			if(left_hand_action_cycle==4){
				left_hand_action = 0;
				left_hand_action_cycle = 0;
				getleftaction(1);
			}
		}else if(left_hand_action == 3){
			// Stance action. After its one leg the action becomes 4, which none of these branches
			// handle. The glove stays held out until getleftaction is called again.
			if(left_hand_elapsed < (left_hand_destination_time/2)){
				left_hand_acceleration = (left_hand_elapsed/(left_hand_destination_time/2));
			}else{
				left_hand_acceleration = 1-((left_hand_elapsed-(left_hand_destination_time/2))/(left_hand_destination_time/2));
			}

			left_hand_x -= (left_hand_acceleration)*2*(left_hand_destination_speed_x*Gdx.graphics.getDeltaTime());
			left_hand_y -= (left_hand_acceleration)*2*(left_hand_destination_speed_y*Gdx.graphics.getDeltaTime());
			left_hand_z = left_hand_starting_z - ((left_hand_starting_z-left_hand_destination_z)*(left_hand_elapsed/left_hand_destination_time));

			left_hand_elapsed += Gdx.graphics.getDeltaTime();
			if(left_hand_elapsed >= (left_hand_destination_time/2)){
				//Determines when to stop blocking.
				left_hand_blocking = false;
			}
			if(left_hand_elapsed >= left_hand_destination_time){
				left_hand_action_cycle=1;
				left_hand_acceleration = 0;
				left_hand_elapsed = 0;
				left_hand_x = left_hand_destination_x;
				left_hand_y = left_hand_destination_y;
				left_hand_z = left_hand_destination_z;
				//Hand stays still from now on.
				left_hand_action_cycle = 3;
				left_hand_starting_z = left_hand_z;
				left_hand_destination_time = 1.2f;
				left_hand_destination_distance = 0;
				left_hand_destination_speed_x = 0;
				left_hand_destination_speed_y = 0;
				left_hand_action = 4;
			}
		}

		//Give them a little knockback when their hands are shaken
		if(left_block_shock<0.0f){
			left_block_shock +=0.01f;
		}
	}	
	/**
	 * Head hit area: a circle around the screen centre, cut to a horizontal band. With
	 * headarea_iflarge the circle is h/4 and y must lie between 30/80 and 56/80 of h, which is 180
	 * to 336 at h=480. Otherwise the circle is h/3 and y must lie between h/3 and h/3+2h/5.
	 */
	public boolean collision_head(float x, float y, boolean headarea_iflarge){
		/*
		 * returns false if not colliding, returns true if colliding.
		 */ 
		if(headarea_iflarge){
			if((distance_between_points(room_width/2, room_height/2, x, y)<(room_height/4))&&((y > room_height/80*30)&&(y < room_height/80*56))){
				return true;
			}else{
				return false;
			}
		}else{
			if((distance_between_points(room_width/2, room_height/2, x, y)<(room_height/3))&&((y > room_height/3)&&(y < (room_height/3)+(room_height/5*2)))){
				return true;
			}else{
				return false;
			}
		}
	}
	/**
	 * The glove radius is (h/8)*z*modifier. At h=480, z=2 and modifier 1 that is 120 px.
	 */
	public boolean collision_hand(float userx, float usery, float x, float y, float z, float modifier){ 

		/*
		 * returns false if not colliding, returns true if colliding.
		 * The hand area grows with the depth of the hand.
		 */   
		if(distance_between_points(userx, usery, x, y)<((room_height/8)+((room_height/8)*(z-1)))*modifier){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Handles a new press of the first touch. While fighting it either blocks on a glove, arms a
	 * direct head hit or starts swipe tracking. In state 3 it can start the fight.
	 */
	public void ontouchispressed(){
		if(fight_state==4 || tutorial_on == true){
			touchone_previous_x = touchx;
			touchone_previous_y = touchy;
			touchone_swipe_state = 1;
			touchone_punching_distance = 0;
			// Inside the head area, a press on a glove counts as a block. The glove gets shock and
			// the state ends at 0, so the touch cannot score until it leaves the head area.
			if(collision_head(touchx, touchy, true)){ 
				// The right hand is tested first, so a press covering both gloves blocks the right
				// one.
				if(collision_hand(touchx, touchy, right_hand_x, right_hand_y, right_hand_z, 1.0f)){
					//Touch landed on the right glove, so it is blocked.
					touchone_swipe_state = 1;
					touchone_punching_distance = 0;
					right_block_shock = -0.15f;

					block_effect_x = touchx;
					block_effect_y = touchy;	
					block_effect_rotation = MathUtils.random(360);
					block_effect_time=0.8f;
					touchone_swipe_state = 0;
					if(sound_on){
						sound_block.play();
					}
					if(vibrate_on){
						Gdx.input.vibrate(vibrate_length); 
					}

				}else if(collision_hand(touchx, touchy, left_hand_x, left_hand_y, left_hand_z, 1.0f)){
					//Touch landed on the left glove, so it is blocked.
					touchone_swipe_state = 1;
					touchone_punching_distance = 0;
					left_block_shock = -0.15f;

					block_effect_x = touchx;
					block_effect_y = touchy;	
					block_effect_rotation = MathUtils.random(360);
					block_effect_time=0.8f;
					touchone_swipe_state = 0;
					if(sound_on){
						sound_block.play();
					}
					if(vibrate_on){
						Gdx.input.vibrate(vibrate_length); 
					}
				}else{
					touchone_swipe_state = 3;
				}
			}else{
				touchone_swipe_state = 1;
			}
		}
		// Checked after the fighting branch, so the press that starts the fight is not also
		// handled as a punch in the same call.
		if(fight_state==3){
			//Touching the held out glove starts the fight.
			if(distance_between_points(touchx, touchy, left_hand_x, left_hand_y)<(((room_height/48)*5)+((room_height/48)*5*(left_hand_z-1)))){
				left_hand_action = 0;
				fight_state = 4;
				fight_state_cycle = 0;
				if(sound_on){
					sound_block.play();
					sound_round_start.play();
				}
				// Called after fight_state is 4, so both hands draw fighting moves.
				getleftaction(1); 
				getactionright(1);

				block_effect_x = touchx;
				block_effect_y = touchy;	
				block_effect_rotation = MathUtils.random(360);
				block_effect_time=0.8f;
			}
		}

	}
	public void ontouchisdown(){
		if(fight_state==4 || tutorial_on == true){
			/*Tracks the swipe speed and distance to detect punches on the head.*/

			if(touchone_swipe_state == 0&&collision_head(touchx, touchy, true)==false){
				touchone_swipe_state = 1;
			}

			// Speed is the movement since the previous call, compared against
			// room_height*deltaTime. This means faster than one screen height per second at the
			// current frame time: at h=480 and dt=1/60 it needs more than 8 px. Slower movement
			// resets the built-up distance. State 2, a punch, needs more than h/8 of fast
			// movement, 60 px at h=480.
			if(touchone_swipe_state == 1 || touchone_swipe_state == 2){
				touchone_punching_speed = distance_between_points(touchx, touchy, touchone_previous_x, touchone_previous_y);
				touchone_punching_distance += distance_between_points(touchx, touchy, touchone_previous_x, touchone_previous_y);
				if(touchone_punching_speed>(room_height*Gdx.graphics.getDeltaTime())){
					//Gather distance that the punch builds up to.
					if(touchone_punching_distance>(room_height/8)){
						touchone_swipe_state = 2;
					}
				}else{
					touchone_swipe_state = 1;
					touchone_punching_distance = 0;
				}
				System.out.println("Speed: "+touchone_punching_speed+" / "+(room_height*Gdx.graphics.getDeltaTime())+"\nDistance: "+touchone_punching_distance+" / "+(room_height/6));
				touchone_previous_x = touchx; 
				touchone_previous_y = touchy;  
			}
			// A fast swipe only stays a punch while it is over the head area.
			if(touchone_swipe_state == 2){
				if(collision_head(touchx, touchy, true)==false){
					touchone_swipe_state = 1;
				}
			}

			// Passing over either glove cancels the swipe, so a punch has to reach the head around
			// the gloves.
			if(touchone_swipe_state == 1 || touchone_swipe_state == 2){
				if(collision_hand(touchx, touchy, right_hand_x, right_hand_y, right_hand_z, 1.0f)||collision_hand(touchx, touchy, left_hand_x, left_hand_y, left_hand_z, 1.0f)){
					touchone_swipe_state = 1;
					touchone_punching_distance = 0;
				}
			}
			// State 3 comes from a press that began on the head clear of the gloves. It scores on
			// the next call without any swipe.
			if(touchone_swipe_state == 2 || touchone_swipe_state == 3){
				if(collision_head(touchx, touchy, true)){
					score +=1;
					display_hit_face=0.2f;

					hit_effect_x = touchx;
					hit_effect_y = touchy;
					hit_effect_rotation = MathUtils.random(360);
					hit_effect_time=0.8f;

					/*Shrinks body size as it continues to get beat up.*/
					body_size_speed -=0.04f;

					touchone_swipe_state = 0;
					if(sound_on){
						sound_hit.play();
					}
					if(vibrate_on){
						Gdx.input.vibrate(vibrate_length); 
					}
					/*Knock the head away from the side that was hit.*/
					if(touchx>room_width/2){
						head_angle_speed += 15;
						head_knockback_speed += 10;
					}else{
						head_angle_speed -= 15;
						head_knockback_speed += 10;
					}	
				}
			}
		}
	}
	/**
	 * Same as ontouchispressed for the second touch, without the fight-start check.
	 */
	public void ontouchtwoispressed(){
		if(fight_state==4 || tutorial_on == true){
			touchtwo_previous_x = touchtwox;
			touchtwo_previous_y = touchtwoy;
			touchtwo_swipe_state = 1;
			touchtwo_punching_distance = 0;
			if(collision_head(touchtwox, touchtwoy, true)){ 
				if(collision_hand(touchtwox, touchtwoy, right_hand_x, right_hand_y, right_hand_z, 1.0f)){
					//Touch landed on the right glove, so it is blocked.
					touchtwo_swipe_state = 1;
					touchtwo_punching_distance = 0;
					right_block_shock = -0.15f;

					block_effect_x = touchtwox;
					block_effect_y = touchtwoy;	
					block_effect_rotation = MathUtils.random(360);
					block_effect_time=0.8f;
					touchtwo_swipe_state = 0;
					if(sound_on){
						sound_block.play();
					}
					if(vibrate_on){
						Gdx.input.vibrate(vibrate_length); 
					}

				}else if(collision_hand(touchtwox, touchtwoy, left_hand_x, left_hand_y, left_hand_z, 1.0f)){
					//Touch landed on the left glove, so it is blocked.
					touchtwo_swipe_state = 1;
					touchtwo_punching_distance = 0;
					left_block_shock = -0.15f;

					block_effect_x = touchtwox;
					block_effect_y = touchtwoy;	
					block_effect_rotation = MathUtils.random(360);
					block_effect_time=0.8f;
					touchtwo_swipe_state = 0;
					if(sound_on){
						sound_block.play();
					}
					if(vibrate_on){
						Gdx.input.vibrate(vibrate_length); 
					}
				}else{
					touchtwo_swipe_state = 3;
				}
			}else{
				touchtwo_swipe_state = 1;
			}
		}

	}
	public void ontouchtwoisdown(){
		if(fight_state==4 || tutorial_on == true){
			/*Tracks the swipe speed and distance to detect punches on the head.*/

			if(touchtwo_swipe_state == 0&&collision_head(touchtwox, touchtwoy, true)==false){
				touchtwo_swipe_state = 1;
			}

			// Same swipe rule as the first touch: faster than room_height per second, more than
			// h/8 built up.
			if(touchtwo_swipe_state == 1 || touchtwo_swipe_state == 2){
				touchtwo_punching_speed = distance_between_points(touchtwox, touchtwoy, touchtwo_previous_x, touchtwo_previous_y);
				touchtwo_punching_distance += distance_between_points(touchtwox, touchtwoy, touchtwo_previous_x, touchtwo_previous_y);
				if(touchtwo_punching_speed>(room_height*Gdx.graphics.getDeltaTime())){
					//Gather distance that the punch builds up to.
					if(touchtwo_punching_distance>(room_height/8)){
						touchtwo_swipe_state = 2;
					}
				}else{
					touchtwo_swipe_state = 1;
					touchtwo_punching_distance = 0;
				}
				System.out.println(touchtwo_punching_speed+" distance: "+touchtwo_punching_distance);
				touchtwo_previous_x = touchtwox; 
				touchtwo_previous_y = touchtwoy;  
			}
			if(touchtwo_swipe_state == 2){
				if(collision_head(touchtwox, touchtwoy, true)==false){
					touchtwo_swipe_state = 1;
				}
			}
			if(touchtwo_swipe_state == 1 || touchtwo_swipe_state == 2){
				if(collision_hand(touchtwox, touchtwoy, right_hand_x, right_hand_y, right_hand_z, 1.0f)||collision_hand(touchtwox, touchtwoy, left_hand_x, left_hand_y, left_hand_z, 1.0f)){
					touchtwo_swipe_state = 1;
					touchtwo_punching_distance = 0;
				}
			}

			// Same scoring as the first touch, including the reset to 0 that blocks a repeat until
			// the touch leaves the head.
			if(touchtwo_swipe_state == 2 || touchtwo_swipe_state == 3){
				if(collision_head(touchtwox, touchtwoy, true)){
					score +=1;
					display_hit_face=0.2f;

					hit_effect_x = touchtwox;
					hit_effect_y = touchtwoy;
					hit_effect_rotation = MathUtils.random(360);
					hit_effect_time=0.8f;

					/*Shrinks body size as it continues to get beat up.*/
					body_size_speed -=0.04f;

					touchtwo_swipe_state = 0;
					/*Knock the head away from the side that was hit.*/
					if(touchtwox>room_width/2){
						head_angle_speed += 15;
						head_knockback_speed += 10;
					}else{
						head_angle_speed -= 15;
						head_knockback_speed += 10;
					}
					if(sound_on){
						sound_hit.play();
					}
					if(vibrate_on){
						Gdx.input.vibrate(vibrate_length); 
					}
				}
			}
		}
	}
	/**
	 * Straight-line distance in pixels.
	 */
	public float distance_between_points(float x, float y, float x2, float y2){
		return (float) Math.sqrt(Math.pow(x-x2,2)+Math.pow(y-y2,2));
	}
	
	/**
	 * Offset between -0.05 and 0.05 s for pause times. With punching_pause_time at 0.23 the pause
	 * is 0.18 to 0.28 s. At 0.19 it stays at least 0.14, so leg times stay positive.
	 */
	public float random_variance(){
		return -0.05f+MathUtils.random(0.1f);
	}
	
	/**
	 * Sets each AI timing to minimum + variance * share, with a share of 45% in lightning_mode 2
	 * and 55% otherwise. With the constructor values that gives 0.23, 0.175, 0.12, 0.23 and 0.23
	 * s, or 0.19, 0.145, 0.10, 0.19 and 0.19 in lightning mode. game_difficulty appears only in
	 * the log line.
	 */
	public void update_difficulty(){
		if (lightning_mode == 2){
			initial_movement_time = initial_movement_time_minimum + (initial_movement_time_variance*45/100 );
			initial_jab_time = initial_jab_time_minimum + (initial_jab_time_variance*45/100 );
			first_pause_time = first_pause_time_minimum + (first_pause_time_variance*45/100 );
			punching_forward_time = punching_forward_time_minimum + (punching_forward_time_variance*45/100 );
			punching_pause_time = punching_pause_time_minimum + (punching_pause_time_variance*45/100 );
		
		}else{
			initial_movement_time = initial_movement_time_minimum + (initial_movement_time_variance*55/100 );
			initial_jab_time = initial_jab_time_minimum + (initial_jab_time_variance*55/100 );
			first_pause_time = first_pause_time_minimum + (first_pause_time_variance*55/100 );
			punching_forward_time = punching_forward_time_minimum + (punching_forward_time_variance*55/100 );
			punching_pause_time = punching_pause_time_minimum + (punching_pause_time_variance*55/100 );
		}

		System.out.println("Difficulty: "+game_difficulty+" Initial movement time: "+initial_movement_time+" first_pause_time: "+first_pause_time+" punching_forward_time: "+punching_forward_time+" punching_pause_time: "+punching_pause_time);
	}
	
	/**
	 * Frees every texture, renderer, sound and track created in the constructor. The object cannot
	 * draw or play afterwards.
	 */
	public void dispose() {
		batch.dispose(); 
		texture.dispose();
		shaperenderer.dispose();
		sound_block.dispose();
		sound_hit.dispose();
		sound_round_end.dispose();
		sound_perfect_round_end.dispose();
		sound_round_start.dispose();
		sound_click.dispose();
		music_fight.dispose();
		music_menu.dispose();
		music_intro.dispose();
		music_victory.dispose();
	}
	/**
	 * Records the choice and stops every other track; it never starts the chosen one. Any other
	 * value stops nothing.
	 */
	public void update_song(int pick_song) {
		/*Stop the songs other than the chosen one.*/
		current_song = pick_song;
		switch (current_song){
		case 0:
			if(music_menu.isPlaying()){
				music_menu.stop();
			}
			if(music_fight.isPlaying()){
				music_fight.stop();
			}
			if(music_victory.isPlaying()){
				music_victory.stop();
			}
			break;
		case 1:
			if(music_intro.isPlaying()){
				music_intro.stop();
			}
			if(music_fight.isPlaying()){
				music_fight.stop();
			}
			if(music_victory.isPlaying()){
				music_victory.stop();
			}
			break;
		case 2:
			if(music_intro.isPlaying()){
				music_intro.stop();
			}
			if(music_menu.isPlaying()){
				music_menu.stop();
			}
			if(music_victory.isPlaying()){
				music_victory.stop();
			}
			break;
		case 3:
			if(music_intro.isPlaying()){
				music_intro.stop();
			}
			if(music_menu.isPlaying()){
				music_menu.stop();
			}
			if(music_fight.isPlaying()){
				music_fight.stop();
			}
			break;
		default:
			break;
		}
	}
}
