/*
 * Draws the boxing-ring backdrop each frame with libGDX under GL10: a full-screen crowd layer, the
 * ring shadow over it, and a small flash at a random spot. Two timers advanced by the frame delta
 * drive the animation: one mirrors the crowd every 0.2 s, and the other shows the flash from 0.1 s
 * and moves it once past 0.2 s. The constructor loads the textures and builds two colored floor
 * meshes through Gdx.gl10, so it needs a live GL context.
 */
package com.ck.honeybadgerboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Background {

	TextureRegion boxingringregion,boxingringshadowregion, boxingringflashregion,
	boxingringcrowdregion;
	Sprite sprite;
	SpriteBatch batch;
	Texture boxingring,boxingringshadow, boxingringflash, 
	boxingringcrowd;
	float crowd_change_count;
	/**
	 * Screen size is read once, when the object is built, so a later resize does not change the
	 * drawn size.
	 */
	float room_width=Gdx.graphics.getWidth();
	float room_height=Gdx.graphics.getHeight();
	float random_room_width=MathUtils.random(room_width);
	float random_room_height=MathUtils.random(room_height);
	Mesh stagefloor1,stagefloor2;
	
	public Background(){

		// Lets the textures load even when their sides are not powers of two.
		Texture.setEnforcePotImages(false);
		
		batch = new SpriteBatch();
		
		boxingring = new Texture(Gdx.files.internal("boxingringpixel.png"));
		boxingringregion = new TextureRegion(boxingring, 0, 0, 80, 48);
		
		boxingringshadow = new Texture(Gdx.files.internal("boxingringshadow.png"));
		boxingringshadowregion = new TextureRegion(boxingringshadow, 0, 0, 80, 48);

		
		boxingringcrowd = new Texture(Gdx.files.internal("boxingringcrowd.png"));
		boxingringcrowdregion = new TextureRegion(boxingringcrowd, 0, 0, 80, 48);
		
		boxingringflash = new Texture(Gdx.files.internal("boxingringflash.png"));
		boxingringflashregion = new TextureRegion(boxingringflash, 0, 0, 9, 9);
		
		//Mesh Style Stage Floor
		stagefloor1 = new Mesh(true, 4, 0,
				new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.ColorPacked, 4, "a_color"));
		// Each vertex is x, y, z, then a packed color, in coordinates where -1 to 1 spans the
		// view; the quad narrows from width 2.2 at the bottom edge to 1.2 at y -0.6.
		stagefloor1.setVertices(new float[] { -1.1f, -1f, 0, Color.toFloatBits(
				253, 243, 185, 255), 1.1f, -1f, 0, Color.toFloatBits(253, 243,
				185, 255), 0.6f, -0.6f, 0, Color.toFloatBits(255, 209, 119, 255),
				-0.6f, -0.6f, 0, Color.toFloatBits(255, 209, 119, 255) });
		
		stagefloor2 = new Mesh(true, 4, 0,
				new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.ColorPacked, 4, "a_color"));
		stagefloor2.setVertices(new float[] { -0.9f, -1f, 0, Color.toFloatBits(
				255, 255, 255, 255), 0.9f, -1f, 0, Color.toFloatBits(255, 255,
				255, 255), 0.55f, -0.65f, 0, Color.toFloatBits(255, 255, 255, 255),
				-0.55f, -0.65f, 0, Color.toFloatBits(255, 255, 255, 255) });
		
		Gdx.gl10.glEnable(GL10.GL_BLEND);
		Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	float draw_flash_count=0;
	public void drawlight(){
	}
	
	public void render() {
		
		Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
	    Gdx.gl10.glLoadIdentity();
	    Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
	    Gdx.gl10.glLoadIdentity();
	    Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
	    Gdx.gl10.glPushMatrix();//Store the current model matrix
		
		batch.begin();
		
		batch.setColor(1f, 1f, 1f, 1f);
		batch.draw(boxingringcrowdregion, 0, 0, 0, 0, room_width, room_height, 1f, 1f, 0f);
	
		batch.end();
		
		//Crowd movement
		if (crowd_change_count>0.2){
			// The horizontal flip toggles on every change while the vertical flip is random, so
			// the crowd jitters.
			boxingringcrowdregion.flip(true, MathUtils.randomBoolean());
			crowd_change_count=0.f;
		}
		crowd_change_count+=Gdx.graphics.getDeltaTime();
		
		//Draw the ring shadow on top of the crowd
		batch.begin();
		batch.draw(boxingringshadowregion, 0, 0, 0, 0, room_width, room_height, 1f, 1f, 0f);
		batch.end();
		
		//Small flash
		if (draw_flash_count>=0.1){
			batch.begin();
			// The flash y is a random height scaled by 3/4, so on a 480 px tall screen it lands
			// between 0 and 360; its size is a tenth of the width by an eighth of the height.
			batch.draw(boxingringflashregion, random_room_width, random_room_height/4*3, 0, 0, room_width/10, 
					room_height/8, 1f, 1f, 0f);
			batch.end();
			
			// The flash stays at one spot from 0.1 s until past 0.2 s, then moves and the timer
			// restarts.
			if (draw_flash_count>0.2){
				random_room_width=MathUtils.random(room_width);
				random_room_height=MathUtils.random(room_height);
				draw_flash_count=0.f;
			}
		}
		
		draw_flash_count+=Gdx.graphics.getDeltaTime();
		
		Gdx.gl10.glPopMatrix();//Restore the model matrix stored above
	}

}
