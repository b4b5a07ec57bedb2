/*
 * Fetches one page of expense records through NetRequestTask. runInBackground builds the form and
 * sends it with requestWithParams, and parse turns the reply JSON into a
 * ResponseObject.RecordList. The constructor registers the task as its own parser. execute takes
 * sid, page and kind in that order.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * One page (40 rows) of the expense records: user.php type=record with sid, page (1-based), kind
 * ("1" gold, "2" ingot) and size 40.
 */
public final class RecordListTask extends NetRequestTask implements ResponseParser {

	public RecordListTask(RequestCallback callback) {
		super(callback, 100014);
		// Registers this task as the parser, so the reply is read by parse below.
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		// The converted params need at least three entries, else args[1] or args[2] throws
		// ArrayIndexOutOfBoundsException.
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "record"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("page", args[1]));
		formData.add(new BasicNameValuePair("kind", args[2]));
		formData.add(new BasicNameValuePair("size", "40"));
		return requestWithParams(DiceGameApi.userUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		// paser fills a fresh RecordList from the reply JSON.
		ResponseObject.RecordList response = new ResponseObject.RecordList().paser(json);
		response.status = 400;
		return response;
	}
}
