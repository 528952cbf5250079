// Stand-in for AndEngine's BatchedSpriteParticleSystem: only its type is used (an Entity); it emits nothing.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class BatchedSpriteParticleSystem extends Entity {
}
