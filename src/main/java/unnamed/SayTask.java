/*
 * Posts a say comment, with an optional photo, as a multipart upload to the comment endpoint and
 * parses the reply into a ResultCode. Request code 100017 and the listener go to NetRequestTask.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SayTask extends NetRequestTask implements ResponseParser {

	public SayTask(RequestCallback listener) {
		super(listener, 100017);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object[] params) {
		return sendSay(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return sendSay(strings(params));
	}

	/**
	 * Expects sid, then content. A file named exactly tempphoto in the TempPhotos folder under the
	 * storage root is attached as part file. When the folder is absent, or it has no such file,
	 * only the text fields are sent.
	 */
	private PResponse sendSay(String... params) {
		String sid = params[0];
		String content = params[1];
		Map<String, String> formData = new HashMap<String, String>();
		formData.put("type", "say");
		formData.put("sid", sid);
		formData.put("content", content);
		Map<String, File> fileData = new HashMap<String, File>();
		File f = new File(ImageUtils.getStorageRoot() + "ShaiYou/TempPhotos/");
		if (f.exists()) {
			File[] files = f.listFiles();
			for (File file : files) {
				if (file.getName().equals("tempphoto")) {
					fileData.put("file", file);
				}
			}
		}
		PResponse response = uploadFiles(DiceGameApi.commentUrl, formData,
				fileData);
		return response;
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		// status is forced to 400 on each parsed reply.
		response.status = 400;
		return response;
	}

}
