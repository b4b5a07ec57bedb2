/*
 * Sends a set_config request to the user endpoint through NetRequestTask with request code 100060
 * and parses the reply into a ResultCode. Both background entry points convert their arguments to
 * strings and delegate to setConfig.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SetConfigTask extends NetRequestTask implements ResponseParser {

	public SetConfigTask(RequestCallback listener) {
		super(listener, 100060);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object[] params) {
		return setConfig(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return setConfig(strings(params));
	}

	/**
	 * Needs three strings, sid, name and data, all passed through unchanged. data is sent as one
	 * form value, so any structure inside it must already be encoded.
	 */
	private PResponse setConfig(String... params) {
		String sid = params[0];
		String name = params[1];
		String data = params[2];
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "set_config"));
		formData.add(new BasicNameValuePair("sid", sid));
		formData.add(new BasicNameValuePair("name", name));
		formData.add(new BasicNameValuePair("data", data));
		PResponse response = requestWithParams(DiceGameApi.userUrl, formData);
		return response;
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		// The parsed reply's status is always set to 400.
		response.status = 400;
		return response;
	}

}
