// Stand-in for the Flurry analytics SDK (no network): keeps and logs the events it is sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

	/** One logged event: its id and a copy of its parameters. */
	public static final class Event {
		public final String name;
		public final Map<String, String> parameters;

		Event(String name, Map<String, String> parameters) {
			this.name = name;
			this.parameters = parameters;
		}

		@Override
		public String toString() {
			return name + parameters;
		}
	}

	private static final String TAG = "FlurryStandIn";

	/** Every event logged since the JVM started (or since a test cleared it), in order. */
	public static final List<Event> LoggedEvents = Collections.synchronizedList(new ArrayList<Event>());

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.v(TAG, "session started");
	}

	public static void onEndSession(Context context) {
		Log.v(TAG, "session ended");
	}

	/**
	 * Keeps the event in LoggedEvents instead of sending it, unlike Flurry, which reports it to
	 * its servers.
	 */
	public static void logEvent(String eventId, Map<String, String> parameters) {
		Map<String, String> copy = parameters == null ? new HashMap<String, String>() : new HashMap<String, String>(parameters);
		Event event = new Event(eventId, copy);
		LoggedEvents.add(event);
		Log.v(TAG, "event " + event);
	}
}
