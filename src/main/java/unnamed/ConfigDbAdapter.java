/*
 * Reads and writes key/value/section rows of the config table in the database opened through
 * DbHelper. The constructor opens a writable handle at once. The first time it runs with the
 * stored schema marker still at its default, it rebuilds every table before any other call can use
 * them. Queries return a cursor already moved to its first row. Insert and update report the
 * outcome through their return values and swallow failures.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvatro.sns.dicegame.tools.ModuleException;

public final class ConfigDbAdapter extends DbAdapter {

	private static final String TABLE_CONFIG = "config";
	private static final String TAG = "ConfigDbAdapter";
	private SQLiteDatabase db;
	public DbHelper helper;

	public ConfigDbAdapter(Context context) {
		helper = new DbHelper(this, context);
		db = helper.getWritableDatabase();
		PrefsHelper prefs = new PrefsHelper(context, "com_database_version");
		// The marker defaults to 2 when it is absent, so a fresh install also takes the rebuild
		// path. Writing 3 afterwards stops the rebuild from repeating on later constructions.
		int versionCode = prefs.prefs.getInt("version_code", 2);
		if (versionCode == 2) {
			// onUpgrade drops the message, single_dice and config tables and recreates them empty,
			// so stored messages are lost as well as config rows.
			helper.onUpgrade(db, 2, 3);
			prefs.editor.putInt("version_code", 3);
			prefs.editor.commit();
		}
	}

	/**
	 * Call this after the helper's handle has been closed. A failure is reported and leaves the
	 * previous handle in db.
	 */
	public final void reopen() {
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			new ModuleException(e).reportError("open");
		}
	}

	public final Cursor querySection(String section, String key) {
		Log.d(TAG, "select");
		Cursor c = null;
		try {
			// This is a distinct query, so duplicate value/section pairs for the same section and
			// key collapse to one row. On an exception the caller gets null, so it must check for
			// null as well as for an empty cursor.
			c = db.query(true, TABLE_CONFIG, new String[] { "value", "section" },
					"section= ? AND key= ? ", new String[] { section, key }, null, null, null, null);
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			new ModuleException(e).reportError("select", section, key);
			c = null;
		}
		return c;
	}

	public final long insertConfig(String key, String value, String section) {
		Log.d(TAG, "insert");
		// Returns the new row id, -1 when SQLite rejects the row, or 0 when an exception is
		// caught.
		long flag = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put("key", key);
			values.put("value", value);
			values.put("section", section);
			synchronized (db) {
				flag = db.insert(TABLE_CONFIG, null, values);
			}
		} catch (Exception e) {
			new ModuleException(e).reportError("insert", key, value, section);
		}
		return flag;
	}

	public final boolean updateConfig(String key, String value, String section) {
		Log.d(TAG, "update");
		boolean flag = true;
		try {
			ContentValues values = new ContentValues();
			values.put("key", key);
			values.put("value", value);
			values.put("section", section);
			synchronized (db) {
				int rowsAffected = db.update(TABLE_CONFIG, values, "section= ? AND key= ? ",
						new String[]{section, key} );
				// This is false when no row has that section and key. Nothing is inserted in that
				// case, so a missing entry has to be added with insertConfig.
				flag = rowsAffected > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
}
