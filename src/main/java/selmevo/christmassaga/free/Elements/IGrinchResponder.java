/*
 * Contract with a single method receiving an x, y position.
 */
package selmevo.christmassaga.free.Elements;

public interface IGrinchResponder {
	void tryStartGrinchResponce(float x, float y);
}
