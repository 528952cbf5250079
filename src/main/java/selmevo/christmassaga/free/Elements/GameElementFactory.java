/*
 * Turns level data entries into game elements, reusing parked instances where it can. A single
 * static list, shared by every caller, serves as the pool. Prepare empties it, and RecycleObject
 * adds elements to it. CreateGameElement first asks TryToFindExistingElement for a pooled element
 * of the same element type and texture, and removes it from the pool when found. Only when nothing
 * matches does it build a new object, choosing the class by element type. Newly built elements are
 * not put in the pool; they get there only through RecycleObject.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameElementFactory
{
    /**
     * Static, so the pool outlives any one caller or scene and holds its contents until Prepare
     * clears them.
     */
    static ArrayList<IGameElement> gameElementsPool = new ArrayList<IGameElement>();

    public static void Prepare()
    {
        // The field is set when the class loads; this rebuilds the list only if it has since been
        // set to null.
        if(gameElementsPool == null)
            gameElementsPool = new ArrayList<IGameElement>();

        // Drops every parked element, so no later CreateGameElement call can reuse an instance
        // recycled before this point.
        gameElementsPool.clear();
    }

    /**
     * Returns a pooled instance as it was when recycled: this method does not reposition it or
     * reset its state, while a new instance gets its start values through the constructor. Returns
     * null for any element type with no case below, such as None, Santa, Grinch, CoinContainer,
     * AnimatedCoinContainer and SantaEquippedMagnet.
     */
    public static IGameElement CreateGameElement(IGameSceneServices gameSceneServices, GameElementLevelData gameElementLevelData, VertexBufferObjectManager vertexBufferObjectManager, Camera camera, PhysicsWorld physicsWorld)
    {
        IGameElement gameElement = null;

        gameElement = TryToFindExistingElement(gameElementLevelData);

        // The pool is tried first, so a class is built only when no parked element of the same
        // type and texture exists.
        if(gameElement == null)
        {
            switch (gameElementLevelData.getGameElementType())
            {
                case Obstacle:
                    // Obstacles take only the item type, position and height, and receive neither
                    // the scene services nor a value.
                    gameElement = new Obstacle(gameElementLevelData.getLevelItemType(),
                                            gameElementLevelData.getInitX(),
                                            gameElementLevelData.getInitY(),
                                            gameElementLevelData.getDesiredHeight(),
                                            vertexBufferObjectManager,
                                            camera,
                                            physicsWorld);
                    break;
                case AnimatedObstacle:
                    gameElement = new AnimatedObstacle(gameElementLevelData.getLevelItemType(),
                                                    gameElementLevelData.getInitX(),
                                                    gameElementLevelData.getInitY(),
                                                    gameElementLevelData.getDesiredHeight(),
                                                    vertexBufferObjectManager,
                                                    camera,
                                                    physicsWorld);
                    break;


                case Coin:
                    // Coin and the other collectible-style cases pass gameSceneServices plus the
                    // level's value in addition to the item type, position and height.
                    gameElement = new Coin(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case WrappedGiftRed:
                    gameElement = new WrappedGiftRed(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case Star:
                    gameElement = new Star(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case Baloon:
                    gameElement = new Baloon(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case Pineapple:
                    gameElement = new Pineapple(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case Butterfly:
                    // Butterfly, Fire, Alian, ElectricDoor and Robot take the scene services but
                    // no value.
                    gameElement = new Butterfly(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case WalkablePlatform:
                    // The rectangle-sized cases (WalkablePlatform, BombAction, TextAction) use
                    // both desired width and height, and take no item type.
                    gameElement = new WalkablePlatform(gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredWidth(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case BombAction:
                    gameElement = new BombAction(gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredWidth(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case TextAction:
                    // TextAction alone also receives the tip text and its duration from the level
                    // data.
                    gameElement = new TextAction(gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredWidth(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld,
                            gameElementLevelData.getTipText(),
                            gameElementLevelData.getTipDuration());
                    break;

                case Bomb:
                    // Bomb is built from its position alone, with no item type or size from the
                    // level data.
                    gameElement = new Bomb(gameSceneServices,
                                           gameElementLevelData.getInitX(),
                                            gameElementLevelData.getInitY(),
                                            vertexBufferObjectManager,
                                            camera,
                                            physicsWorld);
                    break;

                case Pumpkin:
                    gameElement = new Pumpkin(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case Fire:
                    gameElement = new Fire(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case CandyStick:
                    gameElement = new CandyStick(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case Alian:
                    gameElement = new Alian(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case ElectricDoor:
                    gameElement = new ElectricDoor(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case Robot:
                    gameElement = new Robot(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;

                case SingleAlianShip:
                    gameElement = new SingleAlianShip(gameSceneServices,
                            gameElementLevelData.getLevelItemType(),
                            gameElementLevelData.getInitX(),
                            gameElementLevelData.getInitY(),
                            gameElementLevelData.getDesiredHeight(),
                            gameElementLevelData.getValue(),
                            vertexBufferObjectManager,
                            camera,
                            physicsWorld);
                    break;
            }
        }

        return gameElement;
    }

    /**
     * Scans the pool linearly and takes the first element whose type matches. For a Coin request
     * whose item type maps to texture Y, a pool of [Coin A (texture X), Coin B (texture Y)] gives
     * index 1, so B is removed and returned, and the pool becomes [A].
     */
    private static IGameElement TryToFindExistingElement(GameElementLevelData gameElementLevelData)
    {
        int foundObjectIndex = -1;
        IGameElement gameElement = null;
        for(int i = 0; i < gameElementsPool.size(); i++)
        {
            gameElement = gameElementsPool.get(i);
            // Type equality is the first filter; an element only counts as a match if one of the
            // checks below also succeeds.
            if(gameElement.GetType() == gameElementLevelData.getGameElementType())
            {
                if(gameElement instanceof Sprite)
                {
                    // Texture regions are compared by reference, so a sprite matches only when it
                    // was built from the very region object that LevelItemType gives for this item
                    // type.
                    if(((Sprite)gameElement).getTextureRegion() == LevelItemType.GetTextureRegion(gameElementLevelData.getLevelItemType()))
                    {
                        foundObjectIndex = i;
                        break;
                    }
                }
                // In AndEngine an AnimatedSprite also derives from Sprite, so the Sprite check
                // above runs for it first; either comparison can produce the match.
                if(gameElement instanceof AnimatedSprite)
                {
                    if(((AnimatedSprite)gameElement).getTiledTextureRegion() == LevelItemType.GetTextureRegion(gameElementLevelData.getLevelItemType()))
                    {
                        foundObjectIndex = i;
                        break;
                    }
                }
                // A TextAction is matched on type alone, whatever text it was built with. An
                // element that is neither a Sprite nor a TextAction is never taken back from the
                // pool, even when its type matches.
                if(gameElement instanceof TextAction)
                {
                    foundObjectIndex = i;
                    break;
                }
            }
        }

        if(foundObjectIndex >= 0)
        {
            gameElement = gameElementsPool.get(foundObjectIndex);
            // Taking the element out of the pool keeps the same instance from being handed to two
            // callers.
            gameElementsPool.remove(gameElement);
        }
        else
        {
            // Clearing this is needed because the loop leaves the last inspected element in the
            // variable; without it, an unmatched pooled element would be returned while still
            // sitting in the pool.
            gameElement = null;
        }

        return gameElement;
    }

    /**
     * No duplicate check is made, so recycling the same instance twice puts it in the pool twice,
     * and two later requests could both receive it.
     */
    public static void RecycleObject(IGameElement gameElement)
    {
        gameElementsPool.add(gameElement);
    }
}
