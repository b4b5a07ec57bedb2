package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * One page of the activity feed: user.php type=dynamic with sid, kind ("1" friends, "2" everyone,
 * "3" the given user's), page (1-based), size and user (the uid for kind 3, else "").
 */
public final class DynamicListRequest extends NetRequestTask implements ResponseParser {

	public DynamicListRequest(RequestCallback callback, int cacheState) {
		// cached for one minute under the url without sid
		super(callback, 100012, cacheState, 60000L, null);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "dynamic"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("kind", args[1]));
		formData.add(new BasicNameValuePair("page", args[2]));
		formData.add(new BasicNameValuePair("size", args[3]));
		formData.add(new BasicNameValuePair("user", args[4]));
		return requestWithParams(DiceGameApi.userUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.DynamicList response = new ResponseObject.DynamicList().paser(json);
		response.status = 400;
		return response;
	}
}
