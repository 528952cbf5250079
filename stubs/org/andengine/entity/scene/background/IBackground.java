// Stand-in for AndEngine's IBackground (no rendering): what a Scene shows behind its children, updated with it.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
