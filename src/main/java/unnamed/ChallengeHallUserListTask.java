package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Users to challenge, one page of the hall: challenge.php type=hall with sid, order ("0" or "1",
 * the tab's sort), page (1-based) and size. Also used for the paged list tab (ChallengeListTask).
 */
public final class ChallengeHallUserListTask extends NetRequestTask implements ResponseParser {

	public ChallengeHallUserListTask(RequestCallback callback, int cacheState) {
		// cached for one minute under the url without sid
		super(callback, 100006, cacheState, 60000L, null);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "hall"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("order", args[1]));
		formData.add(new BasicNameValuePair("page", args[2]));
		formData.add(new BasicNameValuePair("size", args[3]));
		return requestWithParams(DiceGameApi.challengeUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ChallengeHallList response = new ResponseObject.ChallengeHallList().paser(json);
		response.status = 400;
		return response;
	}
}
