/*
 * Opens dice.db at schema version 1 and defines its three tables: message, single_dice and config.
 * onCreate runs when the file is first created. onUpgrade, whether SQLiteOpenHelper calls it on a
 * version change or ConfigDbAdapter calls it directly, throws every table away and recreates it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DbHelper extends SQLiteOpenHelper {

	final DbAdapter adapter;

	public DbHelper(DbAdapter mDbAdapter, Context context) {
		super(context, "dice.db", null, 1);
		adapter = mDbAdapter;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Each statement is logged before it runs, and the logged text matches the executed SQL,
		// so the two must be changed together.
		Log.i("DbAdapter", "CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT,type INTEGER,jump INTEGER,jump_data TEXT,sender_id TEXT,sender_name TEXT,sender_logo TEXT,receive_id TEXT,content TEXT,date TEXT,read INTEGER)");
		db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT,type INTEGER,jump INTEGER,jump_data TEXT,sender_id TEXT,sender_name TEXT,sender_logo TEXT,receive_id TEXT,content TEXT,date TEXT,read INTEGER)");
		Log.i("DbAdapter", "CREATE TABLE single_dice (_id INTEGER PRIMARY KEY AUTOINCREMENT,model TEXT,one TEXT,two TEXT,three TEXT,four TEXT,five TEXT,time LONG,six TEXT)");
		db.execSQL("CREATE TABLE single_dice (_id INTEGER PRIMARY KEY AUTOINCREMENT,model TEXT,one TEXT,two TEXT,three TEXT,four TEXT,five TEXT,time LONG,six TEXT)");
		Log.i("DbAdapter", "CREATE TABLE config (_id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT,value TEXT,section TEXT)");
		db.execSQL("CREATE TABLE config (_id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT,value TEXT,section TEXT)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are ignored, so any upgrade loses all rows. IF EXISTS lets
		// this run even when a table is missing.
		db.execSQL("DROP TABLE IF EXISTS single_dice;");
		db.execSQL("DROP TABLE IF EXISTS config;");
		db.execSQL("DROP TABLE IF EXISTS message;");
		onCreate(db);
	}
}
