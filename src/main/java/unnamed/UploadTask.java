/*
 * Uploads files to the album endpoint as multipart data with type upload and parses the reply into
 * a ResultCode. The file map is fixed at construction; only sid and kind arrive through execute.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class UploadTask extends NetRequestTask implements ResponseParser {

	/**
	 * Maps form part names to files and is handed unchanged to uploadFiles on each run.
	 */
	private Map<String, File> params;

	public UploadTask(RequestCallback listener, Map<String, File> params) {
		super(listener, 100023);
		this.params = params;
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object[] params) {
		return upload(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return upload(strings(params));
	}

	private PResponse upload(String... params) {
		String sid = params[0];
		String kind = params[1];
		Map<String, String> formData = new HashMap<String, String>();
		formData.put("type", "upload");
		formData.put("sid", sid);
		formData.put("kind", kind);
		// desc is always sent empty. Below, this.params is needed because the varargs parameter
		// hides the field.
		formData.put("desc", "");
		PResponse response = uploadFiles(DiceGameApi.albumUrl, formData,
				this.params);
		return response;
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		response.status = 400;
		return response;
	}
}
