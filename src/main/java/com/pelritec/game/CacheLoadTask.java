/*
 * Runs loading work off the UI thread: it sets up the owner's cache, then loads textures, then
 * loads game data. The owner's Finishable is called afterwards.
 */
package com.pelritec.game;

import android.os.AsyncTask;

import com.zaldalix.pelritec.game.data.GameData;
import com.zaldalix.pelritec.resource.ResourceManager;

final class CacheLoadTask extends AsyncTask {
	final LoadingScene owner;

	CacheLoadTask(LoadingScene parent) {
		owner = parent;
	}

	@Override
	protected final Object doInBackground(Object[] parameters) {
		System.gc();
		owner.setupCache();
		ResourceManager.getInstance().loadTextures();
		GameData.load();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		// AsyncTask runs onPostExecute on the UI thread, so finish runs there; a null callback is
		// skipped.
		if (owner.callback != null) {
			owner.callback.finish();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (owner.callback != null) {
			Finishable callback = owner.callback;
		}
	}
}
