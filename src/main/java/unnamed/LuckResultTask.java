package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The lottery: lucky.php with type "num" (chances left, request 100056, parsed as LuckCount) or
 * "execute" (one draw, request 100055, parsed as LuckResult), sid, and kind (1 the awards dial, 2
 * the luck dial). execute(sid, type).
 */
public final class LuckResultTask extends NetRequestTask implements ResponseParser {

	private final int kind;

	public LuckResultTask(RequestCallback callback, int requestCode, int kind) {
		super(callback, requestCode);
		this.kind = kind;
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", args[1]));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("kind", "" + kind));
		return requestWithParams(DiceGameApi.luckyUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		PResponse response;
		if (requestCode == 100056) {
			response = new ResponseObject.LuckCount().paser(json);
		} else {
			response = new ResponseObject.LuckResult().paser(json);
		}
		response.status = 400;
		return response;
	}
}
