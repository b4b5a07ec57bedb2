/*
 * Builds the request for the signed-in user's fans list and parses its reply. Both background
 * entry points pass their arguments through strings() to buildRequest, which posts type my_fans
 * with the session id to DiceGameApi.userUrl. parse turns the JSON reply into a
 * ResponseObject.FriendList.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//我的粉丝列表
public final class FansListRequest extends NetRequestTask implements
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
	public FansListRequest(RequestCallback callback, int cachePolicy) {
		// Passes id 100005, the caller's cache policy, one hour in milliseconds (60*60*1000 =
		// 3,600,000) and a null key up. It then registers this object as its own response parser.
		super(callback, 100005, cachePolicy, 60 * 60 * 1000L, null);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Only the first argument is read, so an empty argument array throws
		// ArrayIndexOutOfBoundsException here.
		String sid = param[0];// 用户SID

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "my_fans"));
		params.add(new BasicNameValuePair("sid", sid));
		return this.requestWithParams(DiceGameApi.userUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.FriendList list = new ResponseObject.FriendList().paser(jsonObject);
		// Every parsed list has its status overwritten with 400 before it is returned.
		list.status = 400;
		return list;
	}
}
