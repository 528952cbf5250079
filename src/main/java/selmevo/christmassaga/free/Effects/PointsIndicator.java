/*
 * Shows a floating score label. The constructor builds a text child fitted into a 300 by 65 box,
 * and SetPoints writes a signed number in yellow or red. SetLocation starts a 0.7 second drift of
 * the text. When the drift finishes, a callback hides this indicator, detaches it and passes the
 * same instance to poolServices.RecycleObject.
 */
package selmevo.christmassaga.free.Effects;

import selmevo.christmassaga.free.Pools.IObjectPoolServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;

public class PointsIndicator extends Entity {
	Text pointsText;
	IObjectPoolServices poolServices;

	IEntityModifier moveEntityModifier;

	float ExplosionEffectScale = 6;

	public PointsIndicator(final IObjectPoolServices poolServices,
			VertexBufferObjectManager vbo) {
		this.poolServices = poolServices;
		// The placeholder "0000" also sets how many glyphs this AndEngine Text can hold.
		this.pointsText = new Text(0, 0, FontResources.Get().FunnyFont, "0000",
				vbo);

		MathUtil.FitToBox(pointsText, 300, 65);

		attachChild(pointsText);
	}

	public void SetLocation(float x, float y) {
		// Moves from (x, y) to (x + 50, y + 200) in 0.7 s, so x=100, y=40 ends at 150, 240. The
		// modifier is on pointsText, so the text moves within this entity's coordinates.
		moveEntityModifier = new MoveModifier(0.70f, x, y, x + 50, y + 200);
		moveEntityModifier
				.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The cleanup is posted to the update thread so the scene graph is not
						// changed from inside the modifier callback.
						ResourceManager.getInstance().activity
								.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										setVisible(false);
										// Unregisters whatever modifier the field holds when this
										// runs, which is the one set by the latest SetLocation
										// call.
										pointsText
												.unregisterEntityModifier(moveEntityModifier);
										detachSelf();
										poolServices.RecycleObject(PointsIndicator.this);
									}
								});
					}
				});

		pointsText.registerEntityModifier(moveEntityModifier);
	}

	public void SetPoints(int points) {
		// Zero counts as a gain: 0 shows "+0" in yellow, while -15 shows "-15" in red.
		if (points >= 0) {
			pointsText.setText("+" + points);
			pointsText.setColor(Color.YELLOW);
		} else {
			pointsText.setText("-" + Math.abs(points));
			pointsText.setColor(Color.RED);
		}
	}
}
