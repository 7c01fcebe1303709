/*
 * Gives the game one shared handle on a prebuilt SQLite file. getInstance builds the helper once.
 * The constructor copies "b.p" out of the assets into the app's database folder if it is not there
 * yet, then opens it for writing and keeps that connection for every query. The schema and
 * starting rows come only from the copied file, since onCreate and onUpgrade do nothing. The
 * best-score getters read the first row of levelinfo, mineralinfo or timerinfo and fall back to 0;
 * the setters rewrite a column in every row of their table; saveLevelResult and getLevels work on
 * the per-level rows of levelinfo.
 */
package com.zaldalix.pelritec.resource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldalix.adtool.AssetStreams;
import com.zaldalix.pelritec.entity.card.CardState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class GameDatabase extends SQLiteOpenHelper
{
  /**
   * Created by the first getInstance call and then reused, so the Context passed to any later call
   * is ignored.
   */
  private static GameDatabase instance = null;
  /**
   * Opened once in the constructor and kept for the life of the instance; every query and update
   * below goes through this one connection.
   */
  private SQLiteDatabase database;
  private Context context;

  private GameDatabase(Context context)
  {
    super(context, "b.p", null, 1);
    this.context = context;
    // The copy has to run before getWritableDatabase: opening first would let SQLiteOpenHelper
    // create an empty "b.p", and the copy is skipped whenever that file already exists.
    copyDatabaseIfMissing();
    this.database = getWritableDatabase();
  }

  public static GameDatabase getInstance(Context context) {
    if (instance == null) {
      instance = new GameDatabase(context);
    }
    return instance; }

  private void copyDatabaseIfMissing() {
    File database = context.getDatabasePath("b.p");
    // On a fresh install the databases folder may not exist yet, and the FileOutputStream below
    // would fail to create the file without it.
    database.getParentFile().mkdirs();
    boolean exists  = database.exists();

    try
    {
      if (!exists) {
        try (InputStream open = AssetStreams.open(context.getAssets(), "b.p");
             FileOutputStream out = new FileOutputStream(database)) {

          // Copies in 4096-byte chunks until read returns -1 for end of stream; a read can return
          // fewer bytes than the buffer holds, so only the bytes actually read are written.
          byte[] bytes = new byte[4096];
          do {
            int read = open.read(bytes);
            if (read == -1) {
              break;
            }

            out.write(bytes, 0, read);
          }
          while (true);

          out.flush();
        }
      }
    } catch (IOException e) {
      // A failed copy leaves no file and stops construction: opening the database now would
      // create an empty "b.p", which every later launch would keep instead of copying again.
      e.printStackTrace();
      database.delete();
      throw new IllegalStateException("b.p could not be copied", e);
    }
  }

  /**
   * Left empty because the tables already exist in the copied file, so there is nothing to create
   * here.
   */
  public void onCreate(SQLiteDatabase sqliteDatabase)
  {
  }

  public void onUpgrade(SQLiteDatabase sqliteDatabase, int i, int j)
  {
  }

  public int getLevelBestScore() {
    Cursor cursor = null;
    try {
      // There is no ORDER BY, so the value comes from whichever row SQLite returns first; an empty
      // table gives 0.
      cursor = database.rawQuery("select * from levelinfo", null);
      int result = 0;
      if ((cursor != null) && (cursor.moveToFirst())) {
        // A missing bestscore column makes getColumnIndexOrThrow throw, and the catch below also
        // turns that into 0.
        int index = cursor.getColumnIndexOrThrow("bestscore");
        result = cursor.getInt(index);
      }
      return result;
    } catch (Exception e) {
      e.printStackTrace(); return 0;
    }
    finally {
      if (cursor != null)
        cursor.close();
    }
  }

  public void setTimerBestScore(int score)
  {
    ContentValues values = new ContentValues();
    values.put("best_score", Integer.valueOf(score));
    // The null where clause writes the score into every row of timerinfo; an empty table stays
    // empty, because update never inserts a row.
    this.database.update("timerinfo", values, null, null);
  }

  public void saveLevelResult(int level, int levelScore, int bestScore, int star)
  {
    // Only a strictly higher score changes the row. For example, level 3 scored at 1200 against a
    // best of 900 sets bestscore to 1200 and the new star count on the level = 3 row, while an
    // equal score changes nothing. The score column is not written here.
    if (levelScore > bestScore) {
      ContentValues v = new ContentValues();
      v.put("bestscore", Integer.valueOf(levelScore));
      v.put("star", Integer.valueOf(star));
      this.database.update("levelinfo", v, "level = " + level, null);
    }

    // Inserts the next level's row, unlocked and with zeroed scores; when that level has its row
    // already, the unique level column refuses it. Finishing level 100 adds nothing.
    if (level + 1 <= 100) {
      ContentValues v = new ContentValues();
      v.put("level", Integer.valueOf(level + 1));
      v.put("lock", Integer.valueOf(0));

      v.put("score", Integer.valueOf(0));
      v.put("star", Integer.valueOf(0));
      v.put("bestscore", Integer.valueOf(0));
      this.database.insert("levelinfo", null, v);
    }
  }

  public int getMineralBestDeep() {
    Cursor cursor = null;
    try {
      // Reads the first row the same way getLevelBestScore does, returning 0 when there is no row
      // or any exception is thrown.
      cursor = this.database.rawQuery("select * from mineralinfo", null);
      int bestDeep = 0;
      if ((cursor != null) && (cursor.moveToFirst())) {
        int index = cursor.getColumnIndexOrThrow("best_deep");
        bestDeep = cursor.getInt(index);
      }
      return bestDeep;
    } catch (Exception e) {
      e.printStackTrace();
      return 0; } finally {
      if (cursor != null)
        cursor.close();
    }
  }

  public void setMineralBestDeep(int deep)
  {
    ContentValues values = new ContentValues();
    values.put("best_deep", Integer.valueOf(deep));
    // Updates every row of mineralinfo, while getMineralBestDeep reads back only the first one.
    this.database.update("mineralinfo", values, null, null);
  }

  public int getMineralBestScore() {
    Cursor cursor = null;
    try {
      cursor = this.database.rawQuery("select * from mineralinfo", null);
      int bestScore = 0;
      if ((cursor != null) && (cursor.moveToFirst())) {
        int index = cursor.getColumnIndexOrThrow("best_score");
        bestScore = cursor.getInt(index);
      }
      return bestScore;
    } catch (Exception e) {
      e.printStackTrace();
      return 0; } finally {
      if (cursor != null)
        cursor.close();
    }
  }

  public void setMineralBestScore(int score)
  {
    ContentValues values = new ContentValues();
    values.put("best_score", Integer.valueOf(score));
    this.database.update("mineralinfo", values, null, null);
  }

  public int getTimerBestScore() {
    Cursor cursor = null;
    try {
      // Uses the same first-row pattern, returning 0 when timerinfo is empty or the read fails.
      cursor = this.database.rawQuery("select * from timerinfo", null);
      int bestScore = 0;
      if ((cursor != null) && (cursor.moveToFirst())) {
        int index = cursor.getColumnIndexOrThrow("best_score");
        bestScore = cursor.getInt(index);
      }
      return bestScore;
    } catch (Exception e) {
      e.printStackTrace();
      return 0; } finally {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Rows come in ascending level order. Each column goes to the CardState setter of its name.
   * After an error, the rows read so far are returned.
   */
  public List getLevels()
  {
    List result = new ArrayList();
    Cursor cursor = null;
    try {
      cursor = this.database.rawQuery("select * from levelinfo order by level;", null);
      if (cursor != null) {
        // moveToNext starts before the first row, so an empty levelinfo yields an empty list.
        while (cursor.moveToNext()) {
        	CardState card = new CardState();

          int star = cursor.getInt(cursor.getColumnIndexOrThrow("star"));
          card.setStars(star);

          int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
          card.setId(id);

          int number = cursor.getInt(cursor.getColumnIndexOrThrow("level"));
          card.setLevel(number);

          int score = cursor.getInt(cursor.getColumnIndexOrThrow("score"));
          card.setScore(score);
          card.reveal();
          result.add(card);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }
}
