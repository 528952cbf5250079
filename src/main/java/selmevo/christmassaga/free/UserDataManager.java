/*
 * Static store for player progress in one SharedPreferences file. Private helpers read and write
 * single typed keys. Public synchronized methods build the key names and keep the totals in step
 * with their parts, so read-modify-write sequences that go through this class don't interleave.
 * Writes use apply, so reads see them at once while they reach disk in the background.
 */
package selmevo.christmassaga.free;

import android.content.Context;
import android.content.SharedPreferences;

import selmevo.christmassaga.free.Shop.ShopItemType;

/**
 * The player's progress, kept in the activity's SharedPreferences ("UserData"). Keys are plain
 * strings; world and level indices are 0-based. Totals (play count, world score) are running sums
 * kept up to date by the methods that change their parts.
 */
public class UserDataManager {

	static final String PreferencesName = "UserData";

	/**
	 * Looked up on every call, so ResourceManager's activity must be set before any method here is
	 * used.
	 */
	static SharedPreferences Prefs() {
		return ResourceManager.getInstance().activity.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
	}

	static int GetInt(String key, int defaultValue) {
		return Prefs().getInt(key, defaultValue);
	}

	static void SetInt(String key, int value) {
		Prefs().edit().putInt(key, value).apply();
	}

	static boolean GetBoolean(String key) {
		return Prefs().getBoolean(key, false);
	}

	static void SetBoolean(String key, boolean value) {
		Prefs().edit().putBoolean(key, value).apply();
	}

	static String LevelKey(String name, int world, int level) {
		// World 1, level 4 of "LevelStars" gives the key LevelStars_W1_L4.
		return name + "_W" + world + "_L" + level;
	}

	// app starts: IncrementAppStartedCount writes the counter GetAppStartedTimes reads
	public static synchronized void IncrementAppStartedCount() {
		SetInt("AppStartedCount", GetInt("AppStartedCount", 0) + 1);
	}

	public static synchronized int GetAppStartedTimes() {
		return GetInt("AppStartedCount", 0);
	}

	// rating
	public static synchronized boolean GetIsRateRequested() {
		return GetBoolean("IsRateRequested");
	}

	public static synchronized void SetIsRateRequested(boolean value) {
		SetBoolean("IsRateRequested", value);
	}

	public static synchronized void SetIsRated() {
		SetBoolean("IsRated", true);
	}

	public static synchronized boolean GetIsRated() {
		return GetBoolean("IsRated");
	}

	public static synchronized int GetRateRequestedPlayCount() {
		return GetInt("RateRequestedPlayCount", 0);
	}

	public static synchronized void SetRateRequestedPlayCount(int count) {
		SetInt("RateRequestedPlayCount", count);
	}

	// play counts: the total is the sum of all level play counts
	public static synchronized int GetTotalPlayCount() {
		return GetInt("TotalPlayCount", 0);
	}

	public static synchronized int GetWorldLevelPlayCount(int world, int level) {
		return GetInt(LevelKey("LevelPlayCount", world, level), 0);
	}

	public static synchronized void IncrementWorldLevelPlayCount(int world, int level) {
		// Both counters go through one editor, so the level count and the total are applied
		// together.
		Prefs().edit()
				.putInt(LevelKey("LevelPlayCount", world, level), GetWorldLevelPlayCount(world, level) + 1)
				.putInt("TotalPlayCount", GetTotalPlayCount() + 1)
				.apply();
	}

	// progress: a new user has level 0 unlocked; never goes down
	public static synchronized int GetHighestUnlockedLevel(int world) {
		return GetInt("HighestUnlockedLevel_W" + world, 0);
	}

	public static synchronized void SetHighestUnlockedLevel(int world, int level) {
		// Only a higher level is written, so the stored value never goes down; 0 is returned until
		// something higher is set.
		if (level > GetHighestUnlockedLevel(world)) {
			SetInt("HighestUnlockedLevel_W" + world, level);
		}
	}

	// stars: the best result is kept
	public static synchronized int GetLevelStars(int world, int level) {
		return GetInt(LevelKey("LevelStars", world, level), 0);
	}

	public static synchronized void SetLevelStars(int world, int level, int stars) {
		// A lower or equal star count is ignored; with nothing stored, the baseline is 0.
		if (stars > GetLevelStars(world, level)) {
			SetInt(LevelKey("LevelStars", world, level), stars);
		}
	}

	// scores: returns true when the score is the level's first or beats its high score;
	// the world score is the sum of the world's level high scores
	public static synchronized boolean TryToSetLevelHighScore(int world, int level, int score) {
		String key = LevelKey("LevelHighScore", world, level);
		SharedPreferences prefs = Prefs();
		int oldScore = prefs.getInt(key, 0);
		// contains tells a missing score apart from a stored 0, so a first score of 0 still counts
		// as new and returns true.
		if (prefs.contains(key) && score <= oldScore) {
			return false;
		}
		prefs.edit()
				.putInt(key, score)
				.putInt("WorldScore_W" + world, GetWorldScore(world) + score - oldScore)
				.apply();
		return true;
	}

	public static synchronized int GetWorldScore(int world) {
		return GetInt("WorldScore_W" + world, 0);
	}

	// the world SceneManager holds (of the level last started or set next)
	public static int GetCurrentlyPlayingWorld() {
		// Not synchronized and not stored: the value comes from SceneManager, not from
		// preferences.
		return SceneManager.getInstance().getWorldIndex();
	}

	// coins
	public static synchronized int GetTotalCoins() {
		return GetInt("TotalCoins", 0);
	}

	public static synchronized void SetTotalCoins(int coins) {
		SetInt("TotalCoins", coins);
	}

	public static synchronized void AddCoins(int coins) {
		SetTotalCoins(GetTotalCoins() + coins);
	}

	public static synchronized void SpentCoins(int coins) {
		// Goes through SetTotalCoins just as AddCoins does, so each is one read and one write of
		// TotalCoins under the class lock.
		SetTotalCoins(GetTotalCoins() - coins);
	}

	// shop items, keyed by ShopItemType.GetKeyName
	public static synchronized boolean GetIsItemPurchased(ShopItemType item) {
		// One key per item type, so an item is bought at most once; a stored true is never cleared
		// here.
		return GetBoolean("ItemPurchased_" + ShopItemType.GetKeyName(item));
	}

	public static synchronized void SetIsItemPurchased(ShopItemType item) {
		SetBoolean("ItemPurchased_" + ShopItemType.GetKeyName(item), true);
	}
}
