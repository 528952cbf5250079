/*
 * Lists the kinds of game element: the factory uses a value to pick the class it builds and to
 * match pooled elements by type.
 */
package selmevo.christmassaga.free.Elements;

public enum GameElementType
{
    None,
    Santa,
    Grinch,
    Obstacle,
    AnimatedObstacle,
    CoinContainer,
    AnimatedCoinContainer,
    Coin,
    WrappedGiftRed,
    Star,
    Baloon,
    Pineapple,
    Butterfly,
    WalkablePlatform,
    BombAction,
    TextAction,
    Bomb,
    Pumpkin,
    SantaEquippedMagnet,
    Fire,
    CandyStick,
    Alian,
    ElectricDoor,
    Robot,
    SingleAlianShip
}
