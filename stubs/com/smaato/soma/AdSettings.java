// Stand-in for the Smaato ad SDK: publisher and ad space ids of an interstitial (ignored here).
package com.smaato.soma;

public class AdSettings {
	public void setPublisherId(long publisherId) {
	}

	public void setAdspaceId(long adspaceId) {
	}
}
