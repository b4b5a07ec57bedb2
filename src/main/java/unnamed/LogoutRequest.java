package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//登出
public final class LogoutRequest extends NetRequestTask implements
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
	public LogoutRequest(RequestCallback callback) {
		// Id 100002 goes to the two-argument super constructor; the object then serves as its own
		// parser.
		super(callback, 100002);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Four positional arguments are required in the order sid, name, pass, imei; fewer throw
		// ArrayIndexOutOfBoundsException.
		String sid = param[0];// 用户SID
		String name = param[1];// 用户名
		String pass = param[2];// 密码
		String imei = param[3];// 设备唯一码

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "logout"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("pass", pass));
		params.add(new BasicNameValuePair("imei", imei));
		return this.requestWithParams(DiceGameApi.userUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		// Returns a new ResultCode without reading jsonObject, with status set to 400.
		ResponseObject.ResultCode LogoutResponse = new ResponseObject.ResultCode();
		LogoutResponse.status = 400;
		return LogoutResponse;
	}
}
