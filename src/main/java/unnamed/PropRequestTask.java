/*
 * Sends the prop request form to propsUseUrl under request code 100048 and parses the reply as a
 * ResultCode. The task registers itself as its own parser, as the other props tasks do.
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
 * Asks a friend for a prop: props.php type=blag with sid, target_uid (the friend), props_id and
 * count. The sibling of PropSendRequest (type=send).
 */
public final class PropRequestTask extends NetRequestTask implements ResponseParser {

	public PropRequestTask(RequestCallback callback) {
		super(callback, 100048);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		// Arguments are read by position as sid, friend uid, prop id and count; an array shorter
		// than four fails at args[3].
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		// This uses the same endpoint and field names as PropBuyTask, but with type blag, and
		// target_uid comes before props_id.
		formData.add(new BasicNameValuePair("type", "blag"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("target_uid", args[1]));
		formData.add(new BasicNameValuePair("props_id", args[2]));
		formData.add(new BasicNameValuePair("count", args[3]));
		return requestWithParams(DiceGameApi.propsUseUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		// Every parsed reply gets status 400, regardless of its contents.
		response.status = 400;
		return response;
	}
}
