package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Loads a give or blag order (the gid that props.php type=send / type=blag returned as its code):
 * props.php type=order with sid and gid. execute(sid, gid); the reply is a GiveBlagOrder, the other
 * user under "person" and the prop under "prop" (request 100050).
 */
public final class GiveBlagOrderTask extends NetRequestTask implements ResponseParser {

	public GiveBlagOrderTask(RequestCallback callback) {
		super(callback, 100050);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "order"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("gid", args[1]));
		return requestWithParams(DiceGameApi.propsUseUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.GiveBlagOrder response = new ResponseObject.GiveBlagOrder().paser(json);
		response.status = 400;
		return response;
	}
}
