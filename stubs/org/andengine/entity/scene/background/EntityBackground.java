// Stand-in for AndEngine's EntityBackground: a background made of an entity, which is updated with the scene.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

public class EntityBackground implements IBackground {
	private final IEntity mEntity;

	public EntityBackground(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mEntity.reset();
	}
}
