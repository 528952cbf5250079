/*
 * Scene shown while other content loads: a black background with a centered "Loading..." text; all
 * lifecycle and back-key hooks are empty, so it reacts to nothing.
 */
package selmevo.christmassaga.free;

import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;

//Loading scene: black screen with a centered "Loading..." text
public class LoadingScene extends BaseScene {
    @Override
    public void createScene() {
        setBackground(new Background(0, 0, 0));

        Text loading=new Text(ResourceManager.getInstance().GetCameraCenter().x,ResourceManager.getInstance().GetCameraCenter().y,FontResources.Get().FunnyFont, "Loading...", ResourceManager.getInstance().vertexBufferObjectManager);
        // Scales the text to fit a box of 60% of camera width by 14% of camera height, so its size
        // follows the camera.
        MathUtil.FitToBox(loading,ResourceManager.getInstance().camera.getWidth()*0.6f,ResourceManager.getInstance().camera.getHeight()*0.14f);
        attachChild(loading);
    }


    @Override
    public void OnLoadScene() {
    }

    @Override
    public void OnUnloadScene() {
    }

    @Override
    public void OnShowScene(){}

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {
    }
}
