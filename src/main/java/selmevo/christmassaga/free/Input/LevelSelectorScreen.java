/*
 * Presents a world's level selector as a scene. It opens with its background growing from half
 * size and rotating from startRotation to 0, and only then reveals the LevelSelector. It gives the
 * selector two services: registering touch areas on this scene, and reporting whether a point lies
 * on the close button, so that the selector's full-screen area gives up that spot. Closing, by the
 * button or the back key, hides the selector, plays the opening animation in reverse and then asks
 * the main menu to hide this child scene.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IMainMenuSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class LevelSelectorScreen extends Scene implements ILevelSelectorScreenServices {
    IMainMenuSceneServices mainMenuSceneServices;
    int worldIndex;
    float startRotation;
    LevelSelector levelSelector;
    final int backgroundHeight = 1000;
    Sprite background;

    final float closeButtonHeight = 100;
    final float closeButtonMargin = 10;
    float cameraWidth;
    float cameraHeight;
    GrowButton closeButton;

    public LevelSelectorScreen(IMainMenuSceneServices mainMenuSceneServices, ITextureRegion backgroundTexture, int worldIndex, float startRotation) {
        super();
        // Binding on action down sends the later move and up events of a touch to the area that
        // took the down, which the scroll detector needs once a finger leaves the page it started
        // on.
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
        // With the scene's own background off, the scene beneath shows around the background
        // sprite.
        this.setBackgroundEnabled(false);

        cameraWidth = ResourceManager.getInstance().camera.getWidth();
        cameraHeight = ResourceManager.getInstance().camera.getHeight();


        this.mainMenuSceneServices = mainMenuSceneServices;
        this.worldIndex = worldIndex;
        this.startRotation = startRotation;

        // Created before closeButton is set; RegionBelongs reads closeButton only later, when
        // touches arrive.
        levelSelector = new LevelSelector(this.mainMenuSceneServices, this, this.worldIndex);
        // The width is derived from the texture's width and height for a height of 1000.
        float backgroundWidth = MathUtil.GetScaledWidth(backgroundTexture.getWidth(), backgroundTexture.getHeight(), backgroundHeight);
        background = new Sprite(cameraWidth / 2, cameraHeight / 2, backgroundWidth, backgroundHeight, backgroundTexture, ResourceManager.getInstance().vertexBufferObjectManager);

        // the background will zoom up and rotate to its actual position or zoom down and rotate to default/0-rotation
        // depending on which world the level-selector is launched

        // adding modifiers to move it
        ScaleModifier scaleModifier = new ScaleModifier(.25f, .5f, 1);
        RotationModifier rotationModifier = new RotationModifier(.25f, startRotation, 0);
        ParallelEntityModifier parallelModifier = new ParallelEntityModifier(scaleModifier, rotationModifier);

        parallelModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier,
                                          IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier,
                                           IEntity pItem) {
                // The selector is shown only after the background reaches full size and zero
                // rotation.
                levelSelector.setVisible(true);

            }
        });
        background.registerEntityModifier(parallelModifier);
        float closeButtonWidth = MathUtil.GetScaledWidth(MenuResources.Get().LevelSelectorCloseButton.getWidth(), MenuResources.Get().LevelSelectorCloseButton.getHeight(), closeButtonHeight);
        // Positioned by its center, 10 units in from the top-right corner: for a width w its
        // center is at cameraWidth - (10 + w / 2) and cameraHeight - 60.
        closeButton = new GrowButton(
                cameraWidth - (closeButtonMargin + closeButtonWidth / 2),
                cameraHeight - (closeButtonMargin + closeButtonHeight / 2),
                closeButtonWidth,
                closeButtonHeight,
                MenuResources.Get().LevelSelectorCloseButton) {
            @Override
            public void onClick() {
                CloseLevelSelectorScreen();
            }
        };

        // initially background is zoomed down and rotated
        this.attachChild(background);
        // Attach order sets draw order: the background, then the selector, then the close button
        // on top.
        this.attachChild(levelSelector);
        // Stays hidden until the opening animation finishes.
        levelSelector.setVisible(false);
        this.attachChild(closeButton);
        this.registerTouchArea(closeButton);
    }

    @Override
    public void RegisterTouchArea(Entity entity) {
        this.registerTouchArea(entity);

    }

    @Override
    public boolean RegionBelongs(float pX, float pY) {
        // LevelSelector.contains refuses every point for which this returns true.
        return closeButton.contains(pX, pY);
    }

    public void OnBackKeyPressed() {
        CloseLevelSelectorScreen();
    }

    private void CloseLevelSelectorScreen() {
        // hide the level selector
        levelSelector.setVisible(false);

        // start animation
        ScaleModifier scaleModifier = new ScaleModifier(.25f, 1, .5f);
        RotationModifier rotationModifier = new RotationModifier(.25f, 0, startRotation);
        ParallelEntityModifier parallelModifier = new ParallelEntityModifier(scaleModifier, rotationModifier);

        // hide this screen once the animation ends
        parallelModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier,
                                          IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier,
                                           IEntity pItem) {
                // The child scene is removed only after the closing animation ends.
                mainMenuSceneServices.HideChildScene();
            }
        });

        // start animation
        background.registerEntityModifier(parallelModifier);
    }

}
