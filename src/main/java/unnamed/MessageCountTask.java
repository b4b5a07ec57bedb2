package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

/**
 * Unread counts for the message box, counted in the local message table (MessageDbAdapter, filled
 * by MainService from the background poll): the unread rows of each kind ("1" game, "2" chat,
 * "3" reply, "4" system) received by the current user. Code is the total, as the callers read it.
 */
public final class MessageCountTask extends NetRequestTask {
	private final Context context;

	public MessageCountTask(Context context, RequestCallback callback) {
		super(callback, 100001);
		this.context = context;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		ResponseObject.MsgSum sum = new ResponseObject.MsgSum();
		MessageDbAdapter db = new MessageDbAdapter(context).open();
		try {
			String uid = GlobalApp.getMyself().pUid;
			sum.gameMsg = unread(db, "1", uid);
			sum.messageMsg = unread(db, "2", uid);
			sum.replyMsg = unread(db, "3", uid);
			sum.systemMsg = unread(db, "4", uid);
		} finally {
			db.helper.close();
		}
		sum.Code = sum.gameMsg + sum.messageMsg + sum.replyMsg + sum.systemMsg;
		status = 3;
		return sum;
	}

	private static int unread(MessageDbAdapter db, String kind, String uid) {
		Cursor c = db.queryUnreadIds(kind, "0", uid);
		if (c == null) {
			return 0;
		}
		int n = c.getCount();
		c.close();
		return n;
	}
}
