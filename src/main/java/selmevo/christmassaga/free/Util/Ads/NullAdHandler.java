/*
 * Names itself NullAdHandler and otherwise keeps every inherited AdHandler behavior.
 */
package selmevo.christmassaga.free.Util.Ads;

public class NullAdHandler extends AdHandler {

	@Override
	protected String AdHandlerType() {
		return "NullAdHandler";
	}

}
