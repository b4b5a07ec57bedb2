package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fetches how one profile item is edited (request code 100051): question.php type=detail with sid
 * and the item id, the counterpart of AnswerSubmitTask's type=answer. execute(sid, id).
 */
public final class InfoSettingTask extends NetRequestTask implements ResponseParser {

	public InfoSettingTask(RequestCallback callback) {
		super(callback, 100051);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "detail"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("id", args[1]));
		return requestWithParams(DiceGameApi.questionUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.InfoSetting response = new ResponseObject.InfoSetting().paser(json);
		response.status = 400;
		return response;
	}
}
