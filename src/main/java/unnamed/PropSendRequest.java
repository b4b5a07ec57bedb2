/*
 * Gives a prop to another user. Both background entry points route their stringified arguments to
 * buildRequest. buildRequest posts type send with the session id, target user id and prop id to
 * DiceGameApi.propsUseUrl. The reply is read into a ResponseObject.ResultCode.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//赠送道具
public final class PropSendRequest extends NetRequestTask implements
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
	public PropSendRequest(RequestCallback callback) {
		// Id 100049 goes to the two-argument super constructor; the object then acts as its own
		// parser.
		super(callback, 100049);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Positional arguments are sid, target user id and prop id. They are sent as target_uid
		// and props_id, and fewer than three throw.
		String sid = param[0];// 用户SID
		String targetUid = param[1];// 赠送对象用户ID
		String propsId = param[2];// 道具ID

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "send"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("target_uid", targetUid));
		params.add(new BasicNameValuePair("props_id", propsId));
		return this.requestWithParams(DiceGameApi.propsUseUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.ResultCode code = new ResponseObject.ResultCode().paser(jsonObject);
		// The returned ResultCode always carries status 400.
		code.status = 400;
		return code;
	}
}
