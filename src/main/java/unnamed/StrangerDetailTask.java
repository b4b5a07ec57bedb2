/*
 * Fetches another user's detail from the user endpoint with a detail form request and parses the
 * reply into a Stranger. Unlike the other tasks, the constructor also hands the target id and the
 * time value to NetRequestTask, along with request code 100009.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class StrangerDetailTask extends NetRequestTask implements
		ResponseParser {

	public StrangerDetailTask(RequestCallback listener, String UID, int time) {
		// cached for one day (86400000 ms)
		super(listener, 100009, time, 86400000L, UID);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object[] params) {
		return fetchDetail(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return fetchDetail(strings(params));
	}

	/**
	 * params[1] is the id sent in the form, not the UID given to the constructor, and nothing
	 * checks the two against each other.
	 */
	private PResponse fetchDetail(String... params) {
		String sid = params[0];
		String id = params[1];
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "detail"));
		formData.add(new BasicNameValuePair("sid", sid));
		formData.add(new BasicNameValuePair("id", id));
		return requestWithParams(DiceGameApi.userUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.Stranger response = new ResponseObject.Stranger().paser(json);
		// status is set to 400 on every parsed reply.
		response.status = 400;
		return response;
	}

}
