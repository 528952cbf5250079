// Stand-in for the Smaato ad SDK: publisher and ad space ids of an interstitial (kept only).
package com.smaato.soma;

public class AdSettings {
	private long publisherId;
	private long adspaceId;

	public void setPublisherId(long publisherId) {
		this.publisherId = publisherId;
	}

	public void setAdspaceId(long adspaceId) {
		this.adspaceId = adspaceId;
	}

	public long getPublisherId() {
		return publisherId;
	}

	public long getAdspaceId() {
		return adspaceId;
	}
}
