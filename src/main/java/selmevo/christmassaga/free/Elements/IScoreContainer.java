/*
 * Contract for collectible items exposing coins, score, position, a sound and disappearance.
 */
package selmevo.christmassaga.free.Elements;

public interface IScoreContainer {
	boolean IsCollected();
	void Disappear();
	int GetCoins();
	int GetScore();
	float GetX();
	float GetY();
	void PlaySound();
}
