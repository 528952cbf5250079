/*
 * Two-method contract: a utilized query and a hit callback.
 */
package selmevo.christmassaga.free.Elements;

public interface ISantaBurner {
	public boolean IsUtilized();
	public void SantaHit();
}
