package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Buys a prop with the account's gold or ingots: props.php type=buy with sid, props_id, count and
 * target_uid (the user who gets the props; the buyer's own uid when buying for oneself).
 * execute(sid, propId, count, targetUid); the reply is a ResultCode (request 100037).
 */
public final class PropBuyTask extends NetRequestTask implements ResponseParser {

	public PropBuyTask(RequestCallback callback) {
		super(callback, 100037);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "buy"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("props_id", args[1]));
		formData.add(new BasicNameValuePair("count", args[2]));
		formData.add(new BasicNameValuePair("target_uid", args[3]));
		return requestWithParams(DiceGameApi.propsUseUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		response.status = 400;
		return response;
	}
}
