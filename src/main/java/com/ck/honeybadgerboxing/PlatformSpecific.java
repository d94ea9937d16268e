/*
 * Platform hooks for sharing a score and opening the game's website.
 */
package com.ck.honeybadgerboxing;

public interface PlatformSpecific  
{  
	public void SubmitHighscore(int hits, int star_mode, int lightning_mode);
	public void OpenWebsite();
}
