/*
 * Posts one form request for the owned props under request code 100046 and turns the JSON reply
 * into a MyPropList. The task serves as its own parser.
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
 * The props the user owns (page 3400): props.php type=my_props with sid. execute(sid).
 */
public final class MyPropListTask extends NetRequestTask implements ResponseParser {

	public MyPropListTask(RequestCallback callback) {
		super(callback, 100046);
		// The parser field is pointed at this task, so the parse method below reads the reply.
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		// Only the first argument is read, as the session id.
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "my_props"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		return requestWithParams(DiceGameApi.propsUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.MyPropList response = new ResponseObject.MyPropList().paser(json);
		// Every parsed reply gets status 400, whatever its JSON held.
		response.status = 400;
		return response;
	}
}
