/*
 * Fetches the system configuration. Both background entry points hand their stringified arguments
 * to buildRequest, which posts type config with the session id to DiceGameApi.userUrl. parse reads
 * the JSON reply into a ResponseObject.SystemConfig.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//系统配置
public final class SystemConfigRequest extends NetRequestTask implements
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
	public SystemConfigRequest(RequestCallback callback) {
		// Id 100059 goes to the two-argument super constructor; this object then serves as its own
		// parser.
		super(callback, 100059);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Only the first argument, the session id, is read; an empty array throws.
		String sid = param[0]; // 用户SID

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "config"));
		params.add(new BasicNameValuePair("sid", sid));
		return this.requestWithParams(DiceGameApi.userUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.SystemConfig config = new ResponseObject.SystemConfig().paser(jsonObject);
		// Status on the parsed config is always set to 400.
		config.status = 400;
		return config;
	}
}
