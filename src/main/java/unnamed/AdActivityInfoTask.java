package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The three ads of the activity page: event.php type=ad with sid. execute(sid); the reply is an
 * ActivityInfo (image url, jump page id and jump data of each ad).
 */
public final class AdActivityInfoTask extends NetRequestTask implements ResponseParser {

	public AdActivityInfoTask(RequestCallback callback) {
		super(callback, 100061);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "ad"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		return requestWithParams(DiceGameApi.eventUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ActivityInfo response = new ResponseObject.ActivityInfo().paser(json);
		response.status = 400;
		return response;
	}
}
