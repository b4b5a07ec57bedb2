package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The single-dice modes (table single_dice of dice.db): a mode name and the six face labels.
 * open() must be called before each use; callers close db themselves.
 */
public final class DiceHistoryDb extends DbAdapter {

	private static final String TABLE = "single_dice";
	private static final String[] COLUMNS = { "_id", "model", "one", "two", "three", "four", "five", "six", "time" };

	private final Context context;
	public SQLiteDatabase db;
	public DbHelper helper;

	public DiceHistoryDb(Context context) {
		this.context = context;
	}

	public final DiceHistoryDb open() {
		helper = new DbHelper(this, context);
		db = helper.getWritableDatabase();
		return this;
	}

	/**
	 * All modes, oldest first (the order the pickers list them in). The rows are read at once:
	 * callers close db before they use the cursor, and a cursor cannot read from a closed db.
	 */
	public final Cursor queryAll() {
		Cursor c = db.query(TABLE, COLUMNS, null, null, null, null, "_id");
		c.getCount();
		return c;
	}

	/** The mode with this _id, moved to its row. */
	public final Cursor query(int id) {
		Cursor c = db.query(TABLE, COLUMNS, "_id=?", new String[] { String.valueOf(id) }, null, null, null);
		c.moveToFirst();
		return c;
	}

	/** Returns the new row id, or -1 when SQLite rejects it. */
	public final long insert(String model, String one, String two, String three, String four, String five, String six) {
		ContentValues values = values(model, one, two, three, four, five, six);
		values.put("time", Long.valueOf(System.currentTimeMillis()));
		return db.insert(TABLE, null, values);
	}

	/** True when the row was changed. */
	public final boolean update(int id, String model, String one, String two, String three, String four, String five, String six) {
		ContentValues values = values(model, one, two, three, four, five, six);
		values.put("time", Long.valueOf(System.currentTimeMillis()));
		return db.update(TABLE, values, "_id=?", new String[] { String.valueOf(id) }) > 0;
	}

	/** True when the row was removed. */
	public final boolean delete(int id) {
		return db.delete(TABLE, "_id=?", new String[] { String.valueOf(id) }) > 0;
	}

	private static ContentValues values(String model, String one, String two, String three, String four, String five, String six) {
		ContentValues values = new ContentValues();
		values.put("model", model);
		values.put("one", one);
		values.put("two", two);
		values.put("three", three);
		values.put("four", four);
		values.put("five", five);
		values.put("six", six);
		return values;
	}
}
