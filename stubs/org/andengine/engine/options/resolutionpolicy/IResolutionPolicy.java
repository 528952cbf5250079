// Stand-in for AndEngine's IResolutionPolicy: how the surface is sized (here the surface is the whole content view).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
