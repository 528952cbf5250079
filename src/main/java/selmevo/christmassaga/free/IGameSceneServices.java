/*
 * Interface the game scene offers so callers can drive level flow (start, skip, restart, resume,
 * next level), update stars, score and coins, spawn effects, bombs and tips, and attach entities
 * without holding the scene class itself.
 */
package selmevo.christmassaga.free;

import selmevo.christmassaga.free.Elements.TextAction;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;

// Game scene interface for use with game scene
public interface IGameSceneServices {
    HUD GetHud();

    void StartLevel();

    void SkipLevel();

    void RestartLevel();

    void ResumeLevel();

    void GotoNextLevel();

    public void GotoLevelScreen();

    void OnSantaStopped();

    void HideGameStatusScreen();

    void SetExplosion(float x, float y);

    public void AddStar();

    public int GetStarCount();

    public int GetScore();

    public void AddScore(int score);

    public void AddCoins(int coins);

    void SetGiftCollectedFireworks(BatchedSpriteParticleSystem firework);

    void AttachPointsIndicator(float x, float y, int points);

    void SpawnBomb(float x, float y);

    /**
     * GameElementHelper calls this once per TextAction, right after marking it utilized.
     */
    void ShowTip(TextAction tip);

    void AttachChild(IEntity child);

    void GotoCoinPurchaseScene();
}
