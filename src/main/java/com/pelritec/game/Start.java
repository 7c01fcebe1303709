/*
 * Launcher step: it starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, then calls finish() on
 * itself, so it leaves no screen of its own.
 */
package com.pelritec.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Start extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(Start.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

}
