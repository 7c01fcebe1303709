/*
 * Removes a finished SpritePopEffect: it detaches the effect from the parent saved when the effect
 * was built, releases it through EntityRemover and then calls any callback.
 */
package com.zaldalix.pelritec.effect;

import org.andengine.entity.Entity;
import org.andengine.util.call.Callback;

import com.zaldalix.pelritec.util.EntityRemover;

final class SpritePopEffectCleanup implements Runnable {
	final SpritePopEffectListener listener;
	private final Callback callback;

	SpritePopEffectCleanup(SpritePopEffectListener listener, Callback cb) {
		this.listener = listener;
		this.callback = cb;
	}

	// detaches the finished effect from its parent and releases it
	public final void run() {
		Entity parent = this.listener.owner.parent;
		parent.detachChild(this.listener.owner);
		EntityRemover.detachEntity(this.listener.owner);
		// SpritePopEffectListener always supplies null here, so this call is skipped on that path.
		if (this.callback != null) {
			this.callback.onCallback(null);
		}
	}
}
