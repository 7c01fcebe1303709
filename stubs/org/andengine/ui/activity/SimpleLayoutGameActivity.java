// Stand-in for AndEngine's SimpleLayoutGameActivity: a layout game activity that creates its resources and scene in plain calls.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleLayoutGameActivity extends LayoutGameActivity {
	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreateGame() {
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
	}
}
