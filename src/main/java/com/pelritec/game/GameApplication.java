/*
 * Application subclass whose onCreate only runs the platform's default setup.
 */
package com.pelritec.game;

import android.app.Application;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
