/*
 * Fetches one user's match-score statistics. Both background entry points route their stringified
 * arguments to buildRequest. buildRequest posts type score with the session id and a user id to
 * DiceGameApi.userUrl. parse reads the reply into a ResponseObject.UserDetailMatchScores.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//用户比赛成绩统计
public final class MatchScoresRequest extends NetRequestTask implements
		ResponseParser {
	@Override
	protected final PResponse runInBackground(Object[] params) {
		return this.buildRequest(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return this.buildRequest(strings(params));
	}

	// 初始化
	public MatchScoresRequest(RequestCallback callback, int cachePolicy) {
		// Passes id 0, the caller's cache policy, 24 hours in milliseconds (24*3600*1000 =
		// 86,400,000) and a null key up.
		super(callback, 0, cachePolicy, 24 * 3600 * 1000L, null);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Expects the session id first and the target user id second; fewer arguments throw.
		String sid = param[0];// 用户SID
		String uid = param[1];// 用户ID

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "score"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("uid", uid));
		return this.requestWithParams(DiceGameApi.userUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.UserDetailMatchScores scores = new ResponseObject.UserDetailMatchScores().paser(jsonObject);
		// Status on the parsed scores is always set to 400.
		scores.status = 400;
		return scores;
	}
}
