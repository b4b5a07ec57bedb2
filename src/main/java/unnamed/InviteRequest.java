/*
 * Sends an invitation to another user. Both background entry points pass their arguments through
 * strings() to buildRequest. buildRequest posts type invite with the session id, the invited user
 * and a kind to DiceGameApi.userUrl. The reply is read into a ResponseObject.ResultCode.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class InviteRequest extends NetRequestTask implements ResponseParser {
	
	@Override
	protected final PResponse runInBackground(Object[] params){
		return this.buildRequest(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params){
		return this.buildRequest(strings(params));
	}

	//初始化
	public InviteRequest(RequestCallback callback) {
		// Id 100058 goes to the two-argument super constructor; the object then acts as its own
		// parser.
		super(callback,100058);
		super.parser=this;
	}
	
	//请求参数
	private PResponse buildRequest(String... param){		
		// Arguments are positional: sid, then user, then kind. Fewer than three throws
		// ArrayIndexOutOfBoundsException.
		String sid=param[0];//用户SID
		String user=param[1];//邀请对象
		String kind=param[2];//类型

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "invite"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("user", user));
		params.add(new BasicNameValuePair("kind", kind));
		return this.requestWithParams(DiceGameApi.userUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.ResultCode code = new ResponseObject.ResultCode().paser(jsonObject);
		// Status is set to 400 on the parsed ResultCode before returning it.
		code.status = 400;
		return code;
	}
}
