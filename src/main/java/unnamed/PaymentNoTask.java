/*
 * Builds a payment_no form request for a prop order and posts it to the props endpoint through
 * NetRequestTask. It registers itself as the parser, so replies come back as an OrderNumber. The
 * listener and request code 100039 go to the base class. Both background entry points turn their
 * arguments into strings and share one method.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class PaymentNoTask extends NetRequestTask implements
		ResponseParser {

	public PaymentNoTask(RequestCallback listener) {
		super(listener, 100039);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object[] params) {
		return requestPaymentNo(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return requestPaymentNo(strings(params));
	}

	/**
	 * Expects at least five strings, in this order: sid, prop name, target user id, count, types.
	 * Fewer throws ArrayIndexOutOfBoundsException. The name is sent under the props field.
	 */
	private PResponse requestPaymentNo(String... params) {
		String sid = params[0];
		String name = params[1];
		String targetuid = params[2];
		String count = params[3];
		String types = params[4];
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "payment_no"));
		formData.add(new BasicNameValuePair("sid", sid));
		formData.add(new BasicNameValuePair("props", name));
		formData.add(new BasicNameValuePair("target_uid", targetuid));
		formData.add(new BasicNameValuePair("count", count));
		formData.add(new BasicNameValuePair("types", types));
		PResponse response = requestWithParams(DiceGameApi.propsUseUrl, formData);
		return response;
	}

	@Override
	public final PResponse parse(JSONObject json) {
		// status is set to 400 on every parsed reply, whatever the JSON held.
		ResponseObject.OrderNumber response = new ResponseObject.OrderNumber().paser(json);
		response.status = 400;
		return response;
	}
}
