package selmevo.christmassaga.free;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import selmevo.christmassaga.free.Input.MessageBox;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Shop.CoinPack;
import selmevo.christmassaga.free.Util.Ads.AdManager;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.Config.WebConfigFileManager;
import selmevo.christmassaga.free.Util.Reminders.ReminderService;
import selmevo.christmassaga.free.Util.Scoreloop.ScoreloopUtil;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

//Main Activity:
// 1- Basic activity lifecycle
// 2- Basic resource managing
public class MainActivity extends BaseGameActivity {

    // screen resolution
    public static int DeviceResolutionWidth=800;
    /**
     * Defaults apply until onCreateEngineOptions reads the real metrics. Before then
     * GetDeviceResolution returns Mdpi.
     */
    public static int DeviceResolutionHeight=480;

    //main camera
    ChristmasSagaCamera camera;
    //camera parameters
    float cameraWidth;
    float cameraHeight;

    //rough resolution class by screen height
    public static DeviceResolution GetDeviceResolution() {
        // Height 1080 and up is Hdpi, 480 to 1079 is Mdpi, and below 480 is Ldpi.
        if (DeviceResolutionHeight >= 1080)
            return DeviceResolution.Hdpi;
        if (DeviceResolutionHeight >= 480)
            return DeviceResolution.Mdpi;
        return DeviceResolution.Ldpi;
    }

    public enum DeviceResolution {
        Hdpi,
        Mdpi,
        Ldpi,
    }

    //Create engine: fixed step engine at 80 steps per second
    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // 80 steps per second makes each step 12.5 ms.
        return new SwitchableFixedStepEngine(pEngineOptions, 80, true);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        //read screen resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DeviceResolutionHeight = metrics.heightPixels;
        DeviceResolutionWidth = metrics.widthPixels;

        //set camera size: height fixed at 1000 units, width follows the screen ratio
        cameraWidth = DeviceResolutionWidth * ResourceManager.DesignHeight / DeviceResolutionHeight;
        cameraHeight = ResourceManager.DesignHeight;
        //set units of camera
        camera = new ChristmasSagaCamera(0, 0, cameraWidth, cameraHeight);
        //Landscape, either side, determined from orientation sensor
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(cameraWidth, cameraHeight), camera);
        // Enable Audio
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        // Up to 20 sound effects can play at once.
        engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(20);
        //Let screen on always
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);


        return engineOptions;
    }

    @Override
    //load resource manager and SFX
    public void onCreateResources(final OnCreateResourcesCallback oncreateResourcesCallBack) throws IOException {
        //prepare Resource manager with engine and camera and vertexBufferManager
        ResourceManager.PrepareManager(this.mEngine, this.camera, this.mEngine.getVertexBufferObjectManager());
        //load sound effects
        SFXManager.Load();
        // The engine proceeds to onCreateScene only after this callback.
        oncreateResourcesCallBack.onCreateResourcesFinished();
    }

    @Override
    //Load general purpose resources and show the splash scene
    public void onCreateScene(final OnCreateSceneCallback onCreateSceneCallBack) throws IOException {
        UserDataManager.IncrementAppStartedCount();
        ResourceManager.getInstance().LoadGeneralPurposeResources();
        //create and load splash scene
        SceneManager.getInstance().CreateAndLoadSplashScene(onCreateSceneCallBack);
    }

    @Override
    public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback onPopulateSceneCallback) throws IOException {
        //short timer so the splash scene is shown before the remaining scenes are created
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                //Unregister this updateHandler
                mEngine.unregisterUpdateHandler(pTimerHandler);
                //load font resources
                FontResources.Get().Load();
                //create scenes
                SceneManager.getInstance().CreateAndLoadMenuScene();
                SceneManager.getInstance().CreateLoadingScreen();
                //Dispose splash scene because it is never shown again
                SceneManager.getInstance().DisposeSplashScene();
                MainActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
        // Called at once, before the timer fires. The menu and loading scenes are created later.
        onPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.OnDestroy();
    }

    @Override
    //forward the back button to the current scene
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // There may be no current scene yet, hence the null check.
        if (keyCode == KeyEvent.KEYCODE_BACK && SceneManager.getInstance().getCurrentScene() != null) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        return false;
    }

    @Override
    //Basic app lifecycle: prepare resource manager, config, ads, analytics, scoreloop and reminders
    protected void onCreate(Bundle pSavedInstanceState) {
        // Assigned before super.onCreate, so engine callbacks started from it find the activity in
        // ResourceManager.
        ResourceManager.getInstance().activity = this;
        //load config files
        WebConfigFileManager.Load();
        //make services aware that the app on creating
        AdManager.OnActivityCreating(this);
        super.onCreate(pSavedInstanceState);
        AdManager.OnActivityCreated();
        AnalyticsManager.OnActivityCreate(this);
        //initialize scoreloop
        ScoreloopUtil.OnCreateActivity(this);
        //schedule reminders for the users
        ReminderService.ScheduleReminders();
    }

    //Make services know that the app is started
    @Override
    protected void onStart() {
        super.onStart();
        AdManager.OnStartActivity();
        AnalyticsManager.OnActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdManager.OnStopActivity();
        AnalyticsManager.OnActivityStop(this);
    }

    //whenever the activity goes for background to stop the sound
    //and in this app any game on the level will be paused
    @Override
    protected void onPause() {
        super.onPause();
        SFXManager.pauseMusic();
        AdManager.OnPauseActivity();
        Scene currentScene = SceneManager.getInstance().getCurrentScene();
        // Only a running GameScene is paused; other scenes are left as they are.
        if (currentScene != null && currentScene instanceof GameScene)
            ((GameScene) currentScene).Pause();
    }


    @Override
    //after a rating request ask the user to confirm; confirming rewards 500 coins
    protected synchronized void onResume() {
        super.onResume();
        AdManager.OnResumeActivity();
        if (UserDataManager.GetIsRateRequested()) {

            MessageBox.ShowQuestion("Are you sure that you have rated us what we deserve?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //set is rate requested to false cuz user already rated it
                    UserDataManager.SetIsRateRequested(false);
                    MessageBox.ShowInfo("Thank you! You are rewarded 500 coins !");
                    UserDataManager.AddCoins(500);
                    UserDataManager.SetIsRated();

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UserDataManager.SetIsRateRequested(false);
                    SocialMediaHelper.ShowRatingDialog();
                }
            });
        }
    }

    // show a toast when the coin purchase did not succeed
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only the Coins500 request code is checked. Any other result, and any non-OK code for it
        // including a cancel, produces no reward here; non-OK shows a toast.
        if (requestCode == CoinPack.GetPurchaseRequestCode(CoinPack.Coins500)) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "payment returned with code: " + resultCode, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
