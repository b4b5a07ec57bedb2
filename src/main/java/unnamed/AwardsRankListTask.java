package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The awards-match ranking with the player's own record: integral.php type=rank with sid and round
 * ("0" the current match, "-1" the last one).
 */
public final class AwardsRankListTask extends NetRequestTask implements ResponseParser {

	public AwardsRankListTask(RequestCallback callback, int cacheState) {
		// cached for one minute under the url without sid
		super(callback, 100030, cacheState, 60000L, null);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "rank"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("round", args[1]));
		return requestWithParams(DiceGameApi.integralUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.AwardsRankList response = new ResponseObject.AwardsRankList().paser(json);
		response.status = 400;
		return response;
	}
}
