/*
 * Loads the logged-in user's profile through NetRequestTask. runInBackground sends the detail form
 * with requestWithParams, and parse reads the reply into a ResponseObject.User. The constructor
 * registers the task as that parser. It also passes the cache state and key on to NetRequestTask.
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
 * The logged-in user's own profile: user.php type=detail with the session id only (execute(sid)).
 */
public final class UserDetailTask extends NetRequestTask implements ResponseParser {

	public UserDetailTask(RequestCallback callback, int cacheState, String cacheKey) {
		// cached for one day (86400000 ms) under the caller's key
		super(callback, 100029, cacheState, 86400000L, cacheKey);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		// Only args[0], the session id, is used, so execute needs at least one param.
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "detail"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		return requestWithParams(DiceGameApi.userUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		// paser fills a fresh User from the reply JSON.
		ResponseObject.User response = new ResponseObject.User().paser(json);
		response.status = 400;
		return response;
	}
}
