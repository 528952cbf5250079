/*
 * Defines Box2D collision category and mask bits, plus a shared contact listener that forwards
 * every contact event to the IGameElement stored as user data on each body. ModifyGameElements
 * walks the element list once per call and drives the grinch: throwing a bomb at an unused
 * BombAction or jumping before obstacles, while also letting IGrinchResponder elements react and
 * showing unused TextAction tips when santa passes. The first bomb or jump triggered ends the
 * pass, so at most one grinch action happens per call.
 */
package selmevo.christmassaga.free;

import selmevo.christmassaga.free.Elements.BombAction;
import selmevo.christmassaga.free.Elements.GameElementType;
import selmevo.christmassaga.free.Elements.Grinch;
import selmevo.christmassaga.free.Elements.IGameElement;
import selmevo.christmassaga.free.Elements.IGrinchResponder;
import selmevo.christmassaga.free.Elements.Santa;
import selmevo.christmassaga.free.Elements.TextAction;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;

// Helper class to organize game elements and their interactions
public class GameElementHelper {

    //short : 16 bits
    public static short CatagoryBitDefault = 0x0001;
    public static short CatagoryBitSanta = 0x0002;
    public static short CatagoryBitGrinch = 0x0004;
    public static short CatagoryBitCollectible = 0x0008;
    public static short CatagoryBitCollectibleAndGrinchTriggable = 0x0010;
    public static short CatagoryBitSantaBurners = 0x0040;
    public static short CatagoryBitMagnet = 0x0080;

    /**
     * Masks are sums of distinct single-bit categories, so addition equals bitwise OR; e.g.
     * MaskBitsSanta = 0x0001+0x0008+0x0010+0x0040 = 0x0059. In Box2D two fixtures collide only
     * when each one's mask includes the other's category.
     */
    public static short MaskBitsSantaBurners = (short) (CatagoryBitDefault + CatagoryBitSanta);
    public static short MaskBitsSanta = (short) (CatagoryBitDefault + CatagoryBitCollectible + CatagoryBitCollectibleAndGrinchTriggable + CatagoryBitSantaBurners);
    public static short MaskBitsGrinch = (short) (CatagoryBitDefault + CatagoryBitCollectibleAndGrinchTriggable + CatagoryBitSantaBurners);
    public static short MaskBitsMagnet = (short) (CatagoryBitCollectible + CatagoryBitCollectibleAndGrinchTriggable);

    // static contact listener object for global use
    public static ContactListener GameElementContactListner = new ContactListener() {
        @Override
        // These methods notify the related objects
        public void beginContact(Contact contact) {
            // Body user data must be null or an IGameElement, otherwise this cast throws
            // ClassCastException; null entries are simply skipped.
            IGameElement firstObject = (IGameElement) contact.getFixtureA().getBody().getUserData();
            IGameElement secondObject = (IGameElement) contact.getFixtureB().getBody().getUserData();
            if (firstObject != null)
                firstObject.beginContact(contact);
            if (secondObject != null)
                secondObject.beginContact(contact);
        }

        @Override
        // These methods notify the related objects
        public void endContact(Contact contact) {
            IGameElement firstObject = (IGameElement) contact.getFixtureA().getBody().getUserData();
            IGameElement secondObject = (IGameElement) contact.getFixtureB().getBody().getUserData();
            if (firstObject != null)
                firstObject.endContact(contact);
            if (secondObject != null)
                secondObject.endContact(contact);
        }

        @Override
        // These methods notify the related objects
        public void preSolve(Contact contact, Manifold oldManifold) {
            IGameElement firstObject = (IGameElement) contact.getFixtureA().getBody().getUserData();
            IGameElement secondObject = (IGameElement) contact.getFixtureB().getBody().getUserData();
            if (firstObject != null)
                firstObject.preSolve(contact, oldManifold);
            if (secondObject != null)
                secondObject.preSolve(contact, oldManifold);
        }

        @Override
        // These methods notify the related objects
        public void postSolve(Contact contact, ContactImpulse impulse) {
            IGameElement firstObject = (IGameElement) contact.getFixtureA().getBody().getUserData();
            IGameElement secondObject = (IGameElement) contact.getFixtureB().getBody().getUserData();
            if (firstObject != null)
                firstObject.postSolve(contact, impulse);
            if (secondObject != null)
                secondObject.postSolve(contact, impulse);
        }
    };


    // This is the main method for calling all related grinch-santa-game elements interaction and try to modify them
    // If there is any modification necessary this method changes the related part of game world
    public static void ModifyGameElements(IGameSceneServices services, Santa santa, Grinch grinch, ArrayList<IGameElement> gameElements) {
        for (int i = 0; i < gameElements.size(); i++) {
            IGameElement element = gameElements.get(i);
            // for grinch bomb interactions
            if (element.GetType() == GameElementType.BombAction) {
                if (!((BombAction) element).isUtilized()) {
                    // The element's X is its center, so this asks whether the grinch's center lies
                    // within the element's horizontal span; setting the flag first keeps the bomb
                    // from firing again.
                    if (grinch.GetX() >= element.GetX() - element.GetWidth() / 2 && grinch.GetX() <= element.GetX() + element.GetWidth() / 2) {
                        ((BombAction) element).setUtilized(true);
                        grinch.ThrowBomb();
                        // Returns at once, so later elements in the list wait for the next call.
                        return;
                    }
                }
            }

            // grinch can respond to any interaction he likes
            if (element instanceof IGrinchResponder)
                ((IGrinchResponder) element).tryStartGrinchResponce(grinch.GetX(), grinch.GetY());
            // for santa text interactions
            if (element.GetType() == GameElementType.TextAction) {
                if (!((TextAction) element).isUtilized()) {
                    // Same center-within-span test against santa; unlike the bomb case the loop
                    // continues, so several tips could be shown in one pass.
                    if (santa.GetX() >= element.GetX() - element.GetWidth() / 2 && santa.GetX() <= element.GetX() + element.GetWidth() / 2) {
                        ((TextAction) element).setUtilized(true);
                        services.ShowTip((TextAction) element);
                    }
                }
            }
            // for grinch object avoid interactions
            if (IsJumpRequiredObjectType(element.GetType())) {
                // Horizontal gap from the grinch's right edge to the element's left edge, and how
                // far the element's top sits above the grinch's bottom.
                float distance = element.GetX() - element.GetWidth() / 2 - (grinch.GetX() + grinch.GetWidth() / 2);
                float height = element.GetY() + element.GetHeight() / 2 - (grinch.GetY() - grinch.GetHeight() / 2);
                // Only elements ahead within 450 units and rising more than 1 unit above the
                // grinch's feet are considered.
                if (distance <= 450 && distance > 0 && height > 1) {
                    //If it reaches the height without passing the game element the jump can be done
                    double desiredJumpDistance = 450 * (1 + Math.sqrt(1 - height / 250)) / 2;
                    if (distance <= desiredJumpDistance - 100) {//100 for safety
                        grinch.Jump();
                        return;
                    }
                }
            }
        }
    }

    // Determines whether for a game element grinch should jump
    public static boolean IsJumpRequiredObjectType(GameElementType type) {
        // The listed types fall through to true; any other type returns false.
        switch (type) {
            case Obstacle:
            case AnimatedObstacle:
            case Pumpkin:
            case Alian:
                return true;
        }
        return false;
    }
}
