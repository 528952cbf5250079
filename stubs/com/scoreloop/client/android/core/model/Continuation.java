// Stand-in for the Scoreloop core SDK: a callback receiving a value or an error.
package com.scoreloop.client.android.core.model;

public interface Continuation<T> {
	void withValue(T value, Exception error);
}
