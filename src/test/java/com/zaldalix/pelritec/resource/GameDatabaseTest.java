/*
 * Tests GameDatabase against the files of the Robolectric application. Play.newProcess runs before
 * each test and again inside tests to drop the singleton, so getInstance opens the database file
 * anew, as a restart would. rows() lists the levelinfo table as level:star:bestscore in level
 * order, so one string comparison checks the whole table.
 */
package com.zaldalix.pelritec.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;

import com.pelritec.game.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() throws Exception {
		Play.newProcess();
	}

	/** level:star:bestscore of every row, in level order. */
	private String rows() {
		StringBuilder out = new StringBuilder();
		try (Cursor c = GameDatabase.getInstance(context).getReadableDatabase()
				.rawQuery("select level, star, bestscore from levelinfo order by level", null)) {
			while (c.moveToNext()) {
				out.append(c.getInt(0)).append(':').append(c.getInt(1)).append(':').append(c.getInt(2)).append(' ');
			}
		}
		return out.toString().trim();
	}

	@Test
	public void theShippedFileIsCopiedOnceSoSavedResultsSurviveARestart() throws Exception {
		// The second argument ends up as the best score and the fourth as the stars. Level 2's row
		// appears as well.
		GameDatabase.getInstance(context).saveLevelResult(1, 500, 0, 3);
		// Closes and drops the instance, so the next getInstance reads the saved file rather than
		// copying the shipped one again.
		Play.newProcess();
		assertEquals(500, GameDatabase.getInstance(context).getLevelBestScore());
		assertEquals("1:3:500 2:0:0", rows());
	}

	@Test
	public void aFailedCopyLeavesNoFileSoTheNextStartCopiesAgain() {
		// The system's assets do not hold b.p: the copy fails.
		Context noCopy = new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};
		// The copy fails with IllegalStateException and leaves no database file behind. After the
		// next reset, the real context copies the shipped table, which holds only level 1.
		assertThrows(IllegalStateException.class, () -> GameDatabase.getInstance(noCopy));
		assertFalse(context.getDatabasePath("b.p").exists());
		Play.newProcess();
		assertEquals("1:0:0", rows());
	}

	@Test
	public void onlyABeatenBestIsStoredAndNoLevelFollowsTheHundredth() {
		GameDatabase db = GameDatabase.getInstance(context);
		// With 600 against 600 nothing is written to level 1, but level 2's row is still added.
		db.saveLevelResult(1, 600, 600, 3); // a tie keeps the row, the next level still opens
		assertEquals("1:0:0 2:0:0", rows());
		db.saveLevelResult(99, 0, 0, 0);
		db.saveLevelResult(100, 0, 0, 0);
		// Saving level 99 opens level 100, and saving level 100 adds no row after it.
		assertEquals("1:0:0 2:0:0 100:0:0", rows());
	}
}
