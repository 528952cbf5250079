/*
 * Builds the game's single shadowed font, sizing both its glyph height and its backing texture
 * atlas from the camera's surface height. Callers get the shared instance through Get and must
 * call Load, once the resource manager's activity and camera are set, before reading FunnyFont.
 */
package selmevo.christmassaga.free.Resources;

import android.graphics.Typeface;

import selmevo.christmassaga.free.MainActivity;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Util.ShadowFont;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontResources 
{
	public Font FunnyFont;	
	
	static FontResources instance;
	/**
	 * Only these glyphs are rasterized up front by prepareLetters in LoadFont.
	 */
	static String charactersInUse = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!$*:,.?";
	
	public static FontResources Get()
	{
		if(instance == null)
			instance  = new FontResources();
		return instance;
	}
	
	public void Load()
	{
		FunnyFont = LoadFont("fonts/snap.ttf");
	}
	
	int GetSurfaceHeight()
	{
		return ResourceManager.getInstance().camera.getSurfaceHeight();
	}
	
	/**
	 * Three tiers by surface height: above 820 gives 160, 341 to 820 gives 76, 340 or less gives
	 * 50; a 720 surface yields 76.
	 */
	protected float GetFontHeight()
	{
		int surfaceHeight = GetSurfaceHeight();
		
		if(surfaceHeight > 820)
			return 160;
		else if(surfaceHeight > 340)
			return 76;
		
		return 50;
	}
	
	protected int GetTextureWidth()
	{
		int surfaceHeight = GetSurfaceHeight();
		
		if(surfaceHeight > 820)
			return 2048;
		else if(surfaceHeight > 340)
			return 1024;
		
		return 512;
	}

	/**
	 * Height has only two tiers, 1024 above 820 and 512 otherwise, so a 720 surface gets a 1024 by
	 * 512 atlas.
	 */
	protected int GetTextureHeight()
	{
		int surfaceHeight = GetSurfaceHeight();
		
		if(surfaceHeight > 820)
			return 1024;
		
		return 512;
	}
	
	private Font LoadFont(String path)
	{
	    MainActivity activity = ResourceManager.getInstance().activity;
		ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), GetTextureWidth(), GetTextureHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Typeface mainFontTypeFace = Typeface.createFromAsset(activity.getAssets(), FontFactory.getAssetBasePath() + path);
		final Font font = new ShadowFont(activity.getFontManager(), mainFontTexture, mainFontTypeFace, GetFontHeight());
		
		font.load();
		font.prepareLetters(charactersInUse.toCharArray());
		return font;
	}
}
