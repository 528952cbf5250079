/*
 * Holds the single shared set of engine, camera, activity and buffer manager references that
 * scenes read, and drives the loading and unloading of texture groups for the menu, the splash and
 * each game world. PrepareManager fills in the engine objects, and the activity must be assigned
 * before any texture load or GetAppName call. Game loading loads the shared world textures plus
 * the group for one world index, while game unloading unloads every world group. The splash
 * texture is built with a region that, in low quality mode, reports twice the loaded bitmap size.
 */
package selmevo.christmassaga.free;

import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.Levels.LevelLoader;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Resources.World0Resources;
import selmevo.christmassaga.free.Resources.World1Resources;
import selmevo.christmassaga.free.Resources.World2Resources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

import com.badlogic.gdx.math.Vector2;
import com.selmevo.christmassaga.free2.R;

import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {
	public final static float DesignHeight = 1000;

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();
	private static final TextureOptions normalTextureOption = TextureOptions.BILINEAR;

	/**
	 * Read through isUsingHighQualityGraphics by every splash-style texture region whenever it
	 * recomputes its UVs, so changing it affects regions already created.
	 */
	public boolean useHighQuality = true;
	public Engine engine;
	public MainActivity activity;
	public ChristmasSagaCamera camera;
	public VertexBufferObjectManager vertexBufferObjectManager;
	public LevelLoader levelLoader = new LevelLoader();

	public ITextureRegion SplashTextureRegion;

	HashMap<LevelItemType, ITextureRegion> GameGraphicsDictionary;

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	public static boolean isUsingHighQualityGraphics() {
		return INSTANCE.useHighQuality;
	}

	public void LoadGeneralPurposeResources() {

	}

	public void LoadMenuResources() {
		LoadMenuGraphics();
	}

	public void UnloadMenuResources() {
		UnloadMenuGraphics();
		// Asks the runtime to collect garbage right after textures are released; the JVM may
		// ignore the request.
		System.gc();
	}

	public void LoadGameResources(int worldIndex, int levelIndex) {
		LoadGameGraphics(worldIndex, levelIndex);
	}

	public void UnloadGameResources() {
		UnloadGameGraphics();

		System.gc();
	}

	private void LoadMenuGraphics() {
		MenuResources.Get().Load();
	}

	private void UnloadMenuGraphics() {
		MenuResources.Get().Unload();
	}

	private void LoadGameGraphics(int worldIndex, int levelIndex) {
		// Shared world textures are loaded for any index; an index other than 0, 1 or 2 loads only
		// these.
		WorldCommonResources.Get().Load();

		// Load the respective world resources
		if (worldIndex == 0) {
			World0Resources.Get().Load();
		} else if (worldIndex == 1) {
			World1Resources.Get().Load();
		}
		else if (worldIndex == 2) {
			World2Resources.Get().Load();
		}		
	}

	private void UnloadGameGraphics() {
		// Unloads every world group regardless of which one was loaded, so callers need not pass
		// the world index back.
		WorldCommonResources.Get().Unload();
		World0Resources.Get().Unload();
		World1Resources.Get().Unload();
		World2Resources.Get().Unload();
	}

	public void loadSplashScreenResources() {
		// Sets the asset base path on the shared factory, so later asset lookups through that
		// factory also resolve under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SplashTextureRegion = GetLimitableTR("splash.png",normalTextureOption);
	}

	public void unloadSplashScreenResources() {
		// Must follow loadSplashScreenResources; the field is null afterwards, so a second call
		// would fail.
		SplashTextureRegion.getTexture().unload();
		SplashTextureRegion = null;
		System.gc();
	}

	public static void PrepareManager(Engine engine, ChristmasSagaCamera camera,VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().camera = camera;
		getInstance().vertexBufferObjectManager = vbom;
	}

	public static String GetAppName() {
		return getInstance().activity.getString(R.string.app_name);
	}

	public Vector2 GetCameraCenter() {
		return new Vector2(INSTANCE.camera.getWidth() / 2,
				INSTANCE.camera.getHeight() / 2);
	}	
	
	private TextureRegion GetLimitableTR(String pTextureRegionPath,TextureOptions pTextureOptions) {
		IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource
				.create(this.activity.getAssets(),
						BitmapTextureAtlasTextureRegionFactory
								.getAssetBasePath() + pTextureRegionPath);

		// The atlas is sized exactly to the image, so the region at (0, 0) with the image's size
		// covers the whole atlas.
		final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				this.activity.getTextureManager(),
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);
		
		final TextureRegion textureRegion = new TextureRegion(
				bitmapTextureAtlas, 0, 0,
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), false)
		{
			// in low quality mode the region always spans the whole texture
			 @Override
			 public void updateUV() 
			 {
				 if (!ResourceManager.isUsingHighQualityGraphics())
				 {
				
					// Forces the full texture to be sampled; with the doubled size set below, the
					// normal calculation would give UVs of 2 and read past the texture edge.
					mU = 0; mV = 0; mU2 = 1; mV2 = 1;
				
				 }
				 else
				 {
					 super.updateUV();
				 }
			 }
		};

		bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);
		bitmapTextureAtlas.load();
		
		
		if (!isUsingHighQualityGraphics())
		{
			// In low quality mode, a 512 by 256 bitmap makes the region report 1024 by 512, while
			// the overridden updateUV still maps the whole bitmap onto it.
			textureRegion.setTextureSize(textureRegion.getWidth()*2, textureRegion.getHeight()*2);
		}
		
		return textureRegion;
	}

}
