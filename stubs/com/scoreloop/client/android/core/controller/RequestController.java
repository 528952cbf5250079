// Stand-in for the Scoreloop core SDK: base of controllers that report to a RequestControllerObserver.
package com.scoreloop.client.android.core.controller;

public class RequestController {
	protected final RequestControllerObserver observer;

	protected RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}
}
