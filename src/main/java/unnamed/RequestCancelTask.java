/*
 * Cancels a sent challenge through NetRequestTask. runInBackground sends the cancel form with
 * requestWithParams, and parse reads the reply into a ResponseObject.ResultCode. The constructor
 * registers the task as that parser. execute takes sid and the challenged uid, in that order.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Withdraws a challenge sent with SendBetTask: challenge.php type=cancel with sid and user (the
 * challenged uid).
 */
public final class RequestCancelTask extends NetRequestTask implements ResponseParser {

	public RequestCancelTask(RequestCallback callback) {
		super(callback, 100008);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		// Two entries are needed: args[0] is the session id, args[1] the challenged uid.
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "cancel"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("user", args[1]));
		return requestWithParams(DiceGameApi.challengeUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		// The reply holds only a result code, so a ResultCode object is enough.
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		response.status = 400;
		return response;
	}
}
