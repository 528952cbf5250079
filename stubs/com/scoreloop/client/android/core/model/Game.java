// Stand-in for the Scoreloop core SDK: the game a session belongs to.
package com.scoreloop.client.android.core.model;

public class Game {
}
