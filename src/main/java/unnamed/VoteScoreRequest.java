/*
 * Submits a score vote for an album photo. Both background entry points hand their stringified
 * arguments to buildRequest. buildRequest posts type vote_score with the session id, photo id and
 * score to DiceGameApi.albumUrl. The reply is read into a ResponseObject.ResultCode.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//照片投票打分
public final class VoteScoreRequest extends NetRequestTask implements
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
	public VoteScoreRequest(RequestCallback callback) {
		// Id 100022 goes to the two-argument super constructor, then the object registers itself
		// as parser.
		super(callback, 100022);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Arguments are positional: sid, photo id, score. The score is sent as the given string,
		// and fewer than three arguments throw.
		String sid = param[0];// 用户SID
		String id = param[1];// 照片ID
		String score = param[2];// 照片分数

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "vote_score"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("score", score));
		return this.requestWithParams(DiceGameApi.albumUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.ResultCode code = new ResponseObject.ResultCode().paser(jsonObject);
		// Status is forced to 400 on the parsed ResultCode.
		code.status = 400;
		return code;
	}
}
