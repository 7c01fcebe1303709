/*
 * Removes a finished TiledPopEffect: it detaches the effect from the parent it was given, releases
 * it through EntityRemover and then calls the callback if one is set.
 */
package com.zaldalix.pelritec.effect;

import org.andengine.entity.Entity;
import org.andengine.util.call.Callback;

import com.zaldalix.pelritec.util.EntityRemover;

final class TiledPopEffectCleanup implements Runnable {
	final TiledPopEffectListener listener;
	private final Callback callback;
	TiledPopEffectCleanup(TiledPopEffectListener listener, Callback callback) {
		this.listener = listener;
		this.callback = callback;
	}

	// detaches the finished effect from its parent and releases it
	public final void run() {
		Entity parent = this.listener.owner.parent;
		parent.detachChild(this.listener.owner);
		EntityRemover.detachEntity(this.listener.owner);
		// TiledPopEffectListener only ever passes null, so on that path no callback is made.
		if(this.callback != null)
			this.callback.onCallback(null);
	}
}
