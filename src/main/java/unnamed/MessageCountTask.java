package unnamed;

import android.content.Context;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Unread counts for the message box: message.php type=count with the current session id (the
 * callers pass no arguments). The reply's code is the total, its data the count per tab (MsgSum).
 */
public final class MessageCountTask extends NetRequestTask implements ResponseParser {

	public MessageCountTask(Context context, RequestCallback callback) {
		super(callback, 100001);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "count"));
		formData.add(new BasicNameValuePair("sid", GlobalApp.uSid));
		return requestWithParams(DiceGameApi.messageUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.MsgSum response = new ResponseObject.MsgSum().paser(json);
		response.status = 400;
		return response;
	}
}
