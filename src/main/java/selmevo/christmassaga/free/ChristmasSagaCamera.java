/*
 * Camera that follows one entity, placing it a third of the view width left of center and clamping
 * the center so the view never extends below or left of the origin.
 */
package selmevo.christmassaga.free;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.IEntity;

//camera for all scenes
public class ChristmasSagaCamera extends BoundCamera {
    IEntity chaseEntity;
    boolean isEntityChaseEnabled=false;
    public ChristmasSagaCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
        setBoundsEnabled(false);
    }

    public void SetZoomFactor(float value){
    }

    //keep the chased entity left of center, never showing below or left of the origin
    @Override
    public void updateChaseEntity() {
        if (chaseEntity != null) {
            float[] centerCoordinates = this.chaseEntity.getSceneCenterCoordinates();
            // Shifting the center right by width/3 puts the entity left of center; e.g. width 1600
            // and entity x 100 give x 633, which the next check raises to 800.
            float x=centerCoordinates[0] + this.getWidth()/3;
            float y=centerCoordinates[1];
            if (x<=this.getWidth()/2)
                x=this.getWidth()/2;
            if (y<=this.getHeight()/2)
                y=this.getHeight()/2;
            this.setCenter(x, y);
        }
    }
    @Override
    public void setChaseEntity(IEntity pChaseEntity){
        chaseEntity = pChaseEntity;
        isEntityChaseEnabled = pChaseEntity != null;
        super.setChaseEntity(pChaseEntity);
    }
}
