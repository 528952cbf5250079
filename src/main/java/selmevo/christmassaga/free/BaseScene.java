package selmevo.christmassaga.free;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//base class for all scenes
public abstract class BaseScene extends Scene {
    protected ResourceManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected ChristmasSagaCamera camera;

    //take shared resources from the resource manager, then build the scene
    public BaseScene() {
        // Every field comes from the ResourceManager singleton, so PrepareManager must have run
        // before any scene is constructed.
        this.resourcesManager = ResourceManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vertexBufferObjectManager;
        this.camera = resourcesManager.camera;
        // createScene runs inside this constructor, before any subclass field initializers, so
        // subclass fields assigned in their declarations are still unset while the scene is built.
        createScene();
    }

    //create scene
    public abstract void createScene();

    //manage what will happen when back key pressed
    public abstract void onBackKeyPressed();

    //get type of scene
    public abstract SceneManager.SceneType getSceneType();

    //clear memory and destroy scene
    public abstract void disposeScene();

    public abstract void OnLoadScene();

    public abstract void OnUnloadScene();

    public abstract void OnShowScene();
}
