/*
 * Stores and queries messages per receiver in the message table of dice.db. Every query, delete
 * and update filters on receive_id, so one receiver's rows never appear in another's results. Each
 * method catches its own exceptions and answers with null, false or 0 instead of throwing. open
 * must run first, because db stays null until it does.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class MessageDbAdapter extends DbAdapter {

	private static final String TABLE_MESSAGE = "message";
	private static final String TAG = "MessageDbAdapter";

	private final Context context;
	private SQLiteDatabase db;
	public DbHelper helper;

	/**
	 * Nothing is opened here. Calling any other method before open hits a null db, and each method
	 * catches that and returns null, false or 0.
	 */
	public MessageDbAdapter(Context context) {
		this.context = context;
	}

	public final MessageDbAdapter open() {
		// Each call builds a fresh helper and handle; the previous ones are not closed here.
		helper = new DbHelper(this, context);
		db = helper.getWritableDatabase();
		return this;
	}

	/**
	 * 查询最近联系人列表
	 */
	public final Cursor queryRecentSenders(String kind, String receiveId) {
		// Returns one row per sender. SQLite fills the plain columns of a max() aggregate from the
		// row that holds the maximum, so each row shows that sender's newest message. Senders are
		// then sorted newest first. Returns null on failure.
		Cursor c = null;
		try {
			String sql = "select _id,kind,type,jump,jump_data,sender_id,sender_name,sender_logo,content,date,read,max(date) as date from "
					+ TABLE_MESSAGE
					+ " where kind=?"
					+ " and receive_id=?"
					+ " group by sender_id order by date desc";
			c = db.rawQuery(sql, new String[] { kind, receiveId });
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			c = null;
		}
		return c;
	}

	public final Cursor queryMessages(String kind, String receiveId) {
		Cursor c = null;
		try {
			// Returns every message of one kind for one receiver, newest first. distinct has no
			// effect here because _id is unique.
			c = db.query(true, TABLE_MESSAGE, new String[] { "_id", "kind", "type",
					"jump", "jump_data", "sender_id", "sender_name",
					"sender_logo", "content", "date", "read" },
					"kind= ? AND receive_id= ? ", new String[] { kind, receiveId }, null, null,
					"date desc", null);
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			c = null;
		}
		return c;
	}

	public final Cursor queryUnreadIds(String kind, String status, String receiveId) {
		Cursor c = null;
		try {
			// status is matched against the read column. insertMessage stores 0 there and markRead
			// stores 1.
			c = db.query(true, TABLE_MESSAGE, new String[] { "_id" },
					"kind= ? AND read= ?  AND receive_id= ? ", new String[] {
							kind, status, receiveId }, null, null, "date desc",
					null);
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			c = null;
		}
		return c;
	}

	public final Cursor queryUnreadIdsBySender(String senderId, String status,
			String kind, String receiveId) {
		Cursor c = null;
		try {
			// Same as queryUnreadIds, but narrowed to one sender as well.
			c = db.query(true, TABLE_MESSAGE, new String[] { "_id" },
					"sender_id= ? AND read= ?  AND kind= ?  AND receive_id= ? ",
					new String[] { senderId, status, kind, receiveId }, null, null,
					"date desc", null);
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			c = null;
		}
		return c;
	}

	public final long insertMessage(String kind, int type, int jump, String data,
			String senderId, String senderName, String logo, String receiveId,
			String content, long date) {
		Log.d(TAG, "insert");
		// Every new message starts with read set to 0. Returns the row id, -1 if SQLite rejects
		// the row, or 0 when an exception is caught.
		long flag = 0L;
		try {
			ContentValues values = new ContentValues();
			values.put("kind", kind);
			values.put("type", type);
			values.put("jump", jump);
			values.put("jump_data", data);
			values.put("sender_id", senderId);
			values.put("sender_name", senderName);
			values.put("sender_logo", logo);
			values.put("receive_id", receiveId);
			values.put("content", content);
			values.put("date", date);
			values.put("read", 0);
			flag = db.insert(TABLE_MESSAGE, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public final boolean deleteByKind(String kind, String receiveId) {
		boolean flag = true;
		try {
			// True only when at least one row was deleted, so deleting an already empty set
			// reports false, just like a failure.
			flag = db.delete(TABLE_MESSAGE, "kind= ? AND receive_id= ? ", new String[] {
					kind, receiveId }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public final boolean deleteById(String id, String receiveId) {
		boolean flag = true;
		try {
			flag = db.delete(TABLE_MESSAGE, "_id= ? AND receive_id= ? ", new String[] { id,
					receiveId }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public final boolean deleteBySender(String senderId, String receiveId) {
		boolean flag = true;
		try {
			flag = db.delete(TABLE_MESSAGE, "sender_id= ? AND receive_id= ? ",
					new String[] { senderId, receiveId }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public final boolean deleteBySenderAndKind(String senderId, String kind,
			String receiveId) {
		boolean flag = true;
		try {
			flag = db.delete(TABLE_MESSAGE,
					"sender_id= ? AND kind= ?  AND receive_id= ? ", new String[] { senderId, kind,
							receiveId }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Marks read every message from this sender to this receiver, across all kinds. Returns true
	 * if any row matched, including rows that were already read.
	 */
	public final boolean markRead(String senderId, String receiveId) {
		Log.d(TAG, "update");
		boolean flag = true;
		try {
			ContentValues values = new ContentValues();
			values.put("read", 1);
			synchronized (db) {
				flag = db.update(TABLE_MESSAGE, values, "sender_id= ? AND receive_id= ? ",
						new String[] { senderId, receiveId }) > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
}
