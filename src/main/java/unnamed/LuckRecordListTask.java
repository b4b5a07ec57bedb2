package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * One page (40 rows) of the user's draws: lucky.php type=record with sid, kind (1 the awards dial,
 * 2 the luck dial, as LuckResultTask), page (1-based) and size 40. execute(sid, page); the reply is a
 * LuckRecordList (name, date, awards).
 */
public final class LuckRecordListTask extends NetRequestTask implements ResponseParser {

	private final int kind;

	public LuckRecordListTask(RequestCallback callback, int kind) {
		super(callback, 100062);
		this.kind = kind;
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "record"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("kind", "" + kind));
		formData.add(new BasicNameValuePair("page", args[1]));
		formData.add(new BasicNameValuePair("size", "40"));
		return requestWithParams(DiceGameApi.luckyUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.LuckRecordList response = new ResponseObject.LuckRecordList().paser(json);
		response.status = 400;
		return response;
	}
}
