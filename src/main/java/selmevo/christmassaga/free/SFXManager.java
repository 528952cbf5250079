/*
 * Loads and plays the game's background music and sound effects, and keeps a separate mute flag
 * for each. Load fills the static Music and Sound fields from the audio asset folder. It has to
 * run once, after ResourceManager holds the activity and before any play, pause or volume call,
 * because most of those use the fields without null checks. The mute flags live on the single
 * instance and are read by the play paths: playSound skips muted effects, and the music setters
 * pause the tracks or pick which track to restart from the scene type that SceneManager reports.
 */
package selmevo.christmassaga.free;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager {
	/**
	 * Eagerly created singleton that holds only the two mute flags; every audio handle is static.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	private static Music GameSceneBackgroundMusic;
	private static Music MenuSceneBackgroundMusic;

	private static Sound CoinPickupSound;
	private static Sound StarPickupSound;
	private static Sound GrinchFinalLaugh;
	private static Sound BombExplosionSound;
	private static Sound GiftPickupSound;
	private static Sound BaloonPopingSound;
	private static Sound SantaLaughingSound;
	private static Sound SantaJumpSound;

	/**
	 * Both flags start false, so audio is on until a setter or toggle changes them, and nothing in
	 * this class saves them.
	 */
	public boolean mMusicMuted;
	public boolean mSoundsMuted;

	public static SFXManager getInstance() {
		return INSTANCE;
	}

	public static void Load() {

		// The base path is prefixed to each asset name that follows, so it must be set before the
		// create calls; the sound factory gets its own path below.
		MusicFactory.setAssetBasePath("audio/");
		try {
			GameSceneBackgroundMusic = MusicFactory.createMusicFromAsset(
					ResourceManager.getInstance().activity.getMusicManager(),
					ResourceManager.getInstance().activity,
					"BeachfrontCelebration.mp3");
			// Each track loops until paused. A failed load is logged and leaves the field null,
			// which playMusic and playMenuMusic check for.
			GameSceneBackgroundMusic.setLooping(true);

		} catch (IOException e) {
			Debug.e(e);
		}

		try {
			MenuSceneBackgroundMusic = MusicFactory.createMusicFromAsset(
					ResourceManager.getInstance().activity.getMusicManager(),
					ResourceManager.getInstance().activity, "CircusTent.mp3");
			MenuSceneBackgroundMusic.setLooping(true);

		} catch (IOException e) {
			Debug.e(e);
		}

		SoundFactory.setAssetBasePath("audio/");
		CoinPickupSound = LoadSound("CoinPickupSound.ogg");
		StarPickupSound = LoadSound("StarPickupSound.ogg");
		GrinchFinalLaugh = LoadSound("GrinchFinalLaugh.ogg");
		// Only this effect gets a loop count; the others keep the factory default.
		GrinchFinalLaugh.setLoopCount(1);
		BombExplosionSound = LoadSound("BombExplosionSound.ogg");
		GiftPickupSound = LoadSound("GiftPickupSound.ogg");
		BaloonPopingSound = LoadSound("BaloonPopingSound.ogg");
		SantaLaughingSound = LoadSound("SantaFinalLaugh.ogg");
		SantaJumpSound = LoadSound("SantaJumpSound.ogg");

	}

	/**
	 * Returns null if the asset can't be read, after logging the error; Load stores the result as
	 * it is.
	 */
	private static Sound LoadSound(String resourcePath) {
		Sound sound = null;

		try {
			sound = SoundFactory.createSoundFromAsset(ResourceManager
					.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, resourcePath);

		} catch (IOException e) {
			Debug.e(e);
		}

		return sound;

	}

	/**
	 * Music tracks get half the given level, so 1.0 puts music at 0.5 and effects at 1.0, while
	 * 0.0 silences both. Only the first five effects are set here; the rest keep whatever volume
	 * their last playSound call gave them.
	 */
	private static void setVolumeForAllSounds(final float pVolume) {
		GameSceneBackgroundMusic.setVolume(pVolume * 0.5f);
		MenuSceneBackgroundMusic.setVolume(pVolume * 0.5f);
		CoinPickupSound.setVolume(pVolume);
		StarPickupSound.setVolume(pVolume);
		GrinchFinalLaugh.setVolume(pVolume);
		BombExplosionSound.setVolume(pVolume);
		GiftPickupSound.setVolume(pVolume);
	}

	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	/**
	 * Because this goes through setVolumeForAllSounds, muting effects also sets the music volume
	 * to zero, and unmuting puts music back at 0.5.
	 */
	public static void setSoundMuted(final boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		setVolumeForAllSounds((getInstance().mSoundsMuted) ? 0.0f : 1.0f);
	}

	/**
	 * Flips the flag, applies the matching volume the same way setSoundMuted does, and returns the
	 * new state, where true means muted.
	 */
	public static boolean toggleSoundMuted() {
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds((getInstance().mSoundsMuted) ? 0.0f : 1.0f);
		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}

	/**
	 * Muting pauses both tracks; unmuting starts only the track of the scene showing.
	 */
	public static void setMusicMuted(final boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		if (getInstance().mMusicMuted) {
			MenuSceneBackgroundMusic.pause();
			GameSceneBackgroundMusic.pause();
		} else if (SceneManager.getInstance().getCurrentSceneType() == SceneManager.SceneType.SCENE_GAME) {
			GameSceneBackgroundMusic.play();
		} else {
			MenuSceneBackgroundMusic.play();
		}
	}

	/**
	 * Uses the same branching as setMusicMuted after flipping the flag, and returns true when
	 * music is now muted.
	 */
	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if (getInstance().mMusicMuted) {
			MenuSceneBackgroundMusic.pause();
			GameSceneBackgroundMusic.pause();
		} else if (SceneManager.getInstance().getCurrentSceneType() == SceneManager.SceneType.SCENE_GAME) {
			GameSceneBackgroundMusic.play();
		} else {
			MenuSceneBackgroundMusic.play();

		}
		return getInstance().mMusicMuted;
	}

	/**
	 * Starts or continues the game track only; the null check covers a failed asset load.
	 */
	public static void playMusic() {
		if (!isMusicMuted() && GameSceneBackgroundMusic != null) {
			GameSceneBackgroundMusic.play();
		}

	}

	public static void playMenuMusic() {
		if (!isMusicMuted() && MenuSceneBackgroundMusic != null) {
			// Rewinding first makes each entry to the menu restart the track from the beginning
			// rather than from where it was paused.
			MenuSceneBackgroundMusic.seekTo(0);
			MenuSceneBackgroundMusic.play();
		}

	}

	/**
	 * Pauses whichever tracks are loaded, not released and currently playing, whatever the mute
	 * flags say, so it can be called when nothing is playing.
	 */
	public static void pauseMusic() {
		if ((GameSceneBackgroundMusic != null)
				&& !GameSceneBackgroundMusic.isReleased()
				&& (GameSceneBackgroundMusic.isPlaying())) {
			GameSceneBackgroundMusic.pause();
		}

		if ((MenuSceneBackgroundMusic != null)
				&& !MenuSceneBackgroundMusic.isReleased()
				&& (MenuSceneBackgroundMusic.isPlaying())) {
			MenuSceneBackgroundMusic.pause();
		}

	}

	/**
	 * Resumes only the game track, and only while music is unmuted.
	 */
	public static void resumeMusic() {

		if (!isMusicMuted())
			GameSceneBackgroundMusic.resume();
	}

	/**
	 * Pauses rather than stops, so a later play or resume continues from the same position; when
	 * music is muted the call does nothing.
	 */
	public static void StopMusic() {

		if (!isMusicMuted())
			GameSceneBackgroundMusic.pause();
	}

	public static void StopMenuMusic() {

		if (!isMusicMuted())
			MenuSceneBackgroundMusic.pause();
	}

	/**
	 * Reads the game track only. setMusicVolume keeps both tracks equal, and setVolumeForAllSounds
	 * sets them to half the effects level.
	 */
	public static float getMusicVolume() {
		return GameSceneBackgroundMusic.getVolume();
	}

	/**
	 * Sets both tracks to exactly the given value, without the halving that setVolumeForAllSounds
	 * applies.
	 */
	public static void setMusicVolume(final float pVolume) {
		GameSceneBackgroundMusic.setVolume(pVolume);
		MenuSceneBackgroundMusic.setVolume(pVolume);
	}

	public static void PlayCoinPickup(float pRate, float pVolume) {
		playSound(CoinPickupSound, pRate, pVolume);
	}

	public static void playStarPickup(float pRate, float pVolume) {
		playSound(StarPickupSound, pRate, pVolume);
	}

	public static void PlayGrinchFinalLaugh(float pRate, float pVolume) {
		playSound(GrinchFinalLaugh, pRate, pVolume);
	}

	public static void PlayBombExplosionSound(float pRate, float pVolume) {
		playSound(BombExplosionSound, pRate, pVolume);
	}

	public static void PlayGiftPickupSound(float pRate, float pVolume) {
		playSound(GiftPickupSound, pRate, pVolume);
	}

	public static void PlayBaloonPopingSound(float pRate, float pVolume) {
		playSound(BaloonPopingSound, pRate, pVolume);
	}

	public static void PlaySantaLaughingSound(float pRate, float pVolume) {
		playSound(SantaLaughingSound, pRate, pVolume);
	}

	public static void PlaySantaJumpSound(float pRate, float pVolume) {
		playSound(SantaJumpSound, pRate, pVolume);
	}

	/**
	 * Rate and volume are set on the shared Sound before each play, so they carry into later plays
	 * of the same effect until changed. A call made while muted returns without touching the
	 * Sound.
	 */
	private static void playSound(Sound pSound, float pRate, float pVolume) {
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}

}
