/*
 * Loads a properties file from the app's assets into a shared Properties object and serves its
 * values as floats. Anything missing or malformed reads as 0, so callers never see an exception.
 */
package selmevo.christmassaga.free.Util.Config;

import android.util.Log;

import selmevo.christmassaga.free.ResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Game settings (ad ratios and ad frequency) read from the shipped asset config.properties
 * (java.util.Properties format). Load runs in MainActivity.onCreate before anything reads a value.
 */
public class WebConfigFileManager {

	public static final String ConfigFileName = "config.properties";

	static final Properties settings = new Properties();

	// read the settings file from the assets; on failure every value reads as 0
	public static void Load() {
		// Parsing into a fresh object first means the old settings are replaced in one go by
		// whatever was read, even after a failed read.
		Properties loaded = new Properties();
		try (InputStream in = ResourceManager.getInstance().activity.getAssets().open(ConfigFileName)) {
			loaded.load(in);
		} catch (IOException e) {
			Log.e("WebConfigFileManager", "Can't read " + ConfigFileName, e);
		}
		// The lock makes clear-and-fill one step, so a reader in GetFloat never sees a half-empty
		// set.
		synchronized (settings) {
			settings.clear();
			settings.putAll(loaded);
		}
	}

	// a missing or unreadable key reads as 0
	public static float GetFloat(String key) {
		String value;
		synchronized (settings) {
			value = settings.getProperty(key);
		}
		if (value == null) {
			Log.w("WebConfigFileManager", "Missing setting " + key);
			return 0f;
		}
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			Log.w("WebConfigFileManager", "Setting " + key + " is not a number: " + value);
			return 0f;
		}
	}
}
