/*
 * Sends a uses request to the props endpoint to consume a quantity of a named prop, via
 * NetRequestTask with request code 100047, and parses the reply into a ResultCode.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class UsePropsTask extends NetRequestTask implements ResponseParser {

	public UsePropsTask(RequestCallback listener) {
		super(listener, 100047);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object[] params) {
		return useProps(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return useProps(strings(params));
	}

	/**
	 * Expects sid, prop name and quantity as strings, in that order. The name goes out under
	 * props, the same field PaymentNoTask uses.
	 */
	private PResponse useProps(String... params) {
		String sid = params[0];
		String name = params[1];
		String quantity = params[2];
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "uses"));
		formData.add(new BasicNameValuePair("sid", sid));
		formData.add(new BasicNameValuePair("props", name));
		formData.add(new BasicNameValuePair("quantity", quantity));
		PResponse response = requestWithParams(DiceGameApi.propsUseUrl, formData);
		return response;
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		// status is set to 400 whatever the reply said.
		response.status = 400;
		return response;
	}
}
