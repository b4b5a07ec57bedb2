/*
 * Asks the system endpoint for version information with a single type=version field and parses the
 * reply into a Version. Request code 100003 goes to NetRequestTask.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class VersionTask extends NetRequestTask implements ResponseParser {

	public VersionTask(RequestCallback listener) {
		super(listener, 100003);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object[] params) {
		return requestVersion();
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return requestVersion();
	}

	/**
	 * Takes no arguments: anything passed to execute is ignored, and no sid is sent.
	 */
	private PResponse requestVersion() {
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "version"));
		PResponse response = requestWithParams(DiceGameApi.systemUrl, formData);
		return response;
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.Version response = new ResponseObject.Version().paser(json);
		// status is set to 400 on every parsed reply.
		response.status = 400;
		return response;

	}
}
