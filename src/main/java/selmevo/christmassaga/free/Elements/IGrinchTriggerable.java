/*
 * Implemented by bodies that Grinch's preSolve notifies on contact before disabling it.
 */
package selmevo.christmassaga.free.Elements;

public interface IGrinchTriggerable {
	public void GrinchTriggered();
}
