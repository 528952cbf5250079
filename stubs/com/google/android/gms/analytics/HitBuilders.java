// Stand-in for Google Play services' analytics hit builders: build plain string maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
	private HitBuilders() {
	}

	/**
	 * Keys here are plain names like category, unlike Google Analytics, whose builders use
	 * protocol keys like &ec.
	 */
	public static class EventBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder() {
			hit.put("type", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	public static class AppViewBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public AppViewBuilder() {
			hit.put("type", "appview");
		}

		public AppViewBuilder setCampaignParamsFromUrl(String url) {
			hit.put("campaignUrl", url);
			return this;
		}

		public AppViewBuilder setCustomDimension(int index, String value) {
			hit.put("customDimension" + index, value);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}
}
