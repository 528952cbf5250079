/*
 * Contract for entities Magnet pulls in: at contact Magnet checks eligibility and the collected
 * and attracted flags, then installs an update handler that sets the entity's velocity toward it.
 */
package selmevo.christmassaga.free.Elements;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public interface IMagnetAttractable extends IEntity {
	float GetX();
	float GetY();
	boolean IsAttractableToMagnet(boolean isSuperMagnet, boolean isUltraFastMagnet);
	void SetMagnetUpdateHandler(IUpdateHandler updateHandler);
	boolean IsCollected();
	boolean GetIsAttractedToMagnet();
	void SetIsAttractedToMagnet(boolean isAttracted);

	void SetLinearVelocity(float velocityX, float velocityY);
}
