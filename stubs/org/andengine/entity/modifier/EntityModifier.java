// Stand-in for AndEngine's EntityModifier: base of every entity modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class EntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public EntityModifier() {}

	public EntityModifier(IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
	}
}
