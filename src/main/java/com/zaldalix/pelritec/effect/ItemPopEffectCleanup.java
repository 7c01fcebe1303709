/*
 * Removes a finished ItemPopEffect: it detaches the effect from the entity saved as its parent,
 * passes it to EntityRemover, then calls the callback if there is one.
 */
package com.zaldalix.pelritec.effect;

import org.andengine.util.call.Callback;

import com.zaldalix.pelritec.util.EntityRemover;

final class ItemPopEffectCleanup implements Runnable {
	final ItemPopEffectListener listener;
	private final Callback callback;

	ItemPopEffectCleanup(final ItemPopEffectListener owner, final Callback cb) {
		this.listener = owner;
		this.callback = cb;
	}

	// detaches the finished effect from its parent and releases it
	public final void run() {
		this.listener.owner.parent.detachChild(this.listener.owner);
		EntityRemover.detachEntity(this.listener.owner);
		// The listener shown always passes a null callback, so this branch is skipped for it.
		if (this.callback != null)
			this.callback.onCallback(null);
	}

}
