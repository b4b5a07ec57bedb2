/*
 * Fetches the detail of one prop. Both background entry points pass their arguments through
 * strings() to buildRequest. buildRequest posts type detail with the session id and prop id to
 * DiceGameApi.propsUseUrl. parse reads the reply into a ResponseObject.PropDetail.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//获取指定道具详情
public final class PropDetailRequest extends NetRequestTask implements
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
	public PropDetailRequest(RequestCallback callback) {
		// Id 100038 goes to the two-argument super constructor, then the object registers itself
		// as parser.
		super(callback, 100038);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Expects sid at index 0 and the prop id at index 1; fewer arguments throw.
		String sid = param[0];// 用户SID
		String id = param[1];// 道具ID

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "detail"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("id", id));
		return this.requestWithParams(DiceGameApi.propsUseUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.PropDetail detail = new ResponseObject.PropDetail().paser(jsonObject);
		// Status on the parsed detail is always 400.
		detail.status = 400;
		return detail;
	}
}
