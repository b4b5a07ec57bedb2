/*
 * Requests the current awards match from the integral endpoint with type info and the caller's
 * sid. It then builds an AwardsMatchInfo from the JSON reply through its own parse method, which
 * the constructor sets as the task's parser.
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
 * The current awards match (round, prize pool, sign-up and balance times): integral.php type=info
 * with sid.
 */
public final class AwardsMatchInfoTask extends NetRequestTask implements ResponseParser {

	public AwardsMatchInfoTask(RequestCallback callback) {
		super(callback, 100031);
		// Registering this object as the parser is what ties the reply to parse below.
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		// execute must be given the sid as its first argument.
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "info"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		return requestWithParams(DiceGameApi.integralUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.AwardsMatchInfo response = new ResponseObject.AwardsMatchInfo().paser(json);
		response.status = 400;
		return response;
	}
}
