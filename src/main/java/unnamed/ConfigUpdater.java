package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fetches the server config list (config.php type=lists, time = the config/_update stored by the
 * last update, "0" at first) and hands it to ConfigUpdateTask, which stores the entries in
 * KeyValueStore and downloads the images they name.
 */
public final class ConfigUpdater extends NetRequestTask implements ResponseParser {

	public ConfigUpdater() {
		super(null, 100044);
		this.parser = this;
	}

	/** Starts the fetch; call on the main thread. */
	public final void update() {
		execute();
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("type", "lists"));
		formData.add(new BasicNameValuePair("time", KeyValueStore.getInstance().getValue("config", "_update", "0")));
		return requestWithParams(DiceGameApi.configUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ConfigList response = new ResponseObject.ConfigList().paser(json);
		response.status = 400;
		return response;
	}

	@Override
	protected final void onPostExecute(PResponse response) {
		super.onPostExecute(response);
		if (status == 3 && response != null) {
			new ConfigUpdateTask(null).execute(new PResponse[] { response });
		}
	}
}
