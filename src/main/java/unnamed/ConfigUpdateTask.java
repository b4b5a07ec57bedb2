/*
 * Applies a configuration list fetched from the server, in the background. Each complete
 * section/key/value entry is saved to KeyValueStore. A few known entries also download an image
 * into an app-private file or switch the API base URL, and the update timestamp is recorded.
 * doInBackground hands the first parameter to processConfigs, which returns how many entries the
 * list held. onPostExecute then notifies the listener only when that count is large enough.
 * Downloads and file writes run on the worker thread, one entry after another.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class ConfigUpdateTask extends AsyncTask {

	private RequestCallback listener;
	private int requestCode;

	/**
	 * 配置项更新
	 */
	public ConfigUpdateTask(RequestCallback listener) {
		// The listener may be null, in which case onPostExecute skips the callback. The request
		// code is fixed at 100044, and it is the value the listener receives.
		this.listener = listener;
		this.requestCode = 100044;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Integer count = processConfigs((PResponse[]) params);
		return count;
	}

	/**
	 * Only params[0] is read. Returns 0 when it is null, when it is not a ConfigList, or when
	 * anything in the loop throws. Entries stored before a failure stay stored.
	 */
	private static Integer processConfigs(PResponse... params) {
		int count = 0;
		PResponse result = params[0];
		try {
			if (result == null) {
				count = 0;
			} else {
				ResponseObject.ConfigList ls = (ResponseObject.ConfigList) result;
				List<ResponseObject.Config> configList = ls.mList;
				// The timestamp is saved under section config, key _update, only when it is
				// non-empty, so an empty timestamp leaves the previous one in place.
				String cTime = ((ResponseObject.ConfigList) result).cTime;
				if (!TextUtils.isEmpty(cTime)) {
					KeyValueStore.getInstance().setValue("config", "_update",
							cTime);
				}
				for (ResponseObject.Config config : configList) {
					// Entries with any empty field are skipped, but size() below still counts
					// them.
					if (TextUtils.isEmpty(config.cSection)
							|| TextUtils.isEmpty(config.cKey)
							|| TextUtils.isEmpty(config.cValue)) {
						continue;
					}
					KeyValueStore.getInstance().setValue(config.cSection,
							config.cKey, config.cValue);
					if (config.cSection.equals("loading")
							&& config.cKey.equals("url")) {
						saveToFile(config.cValue, "loading.jpg");
					} else if (config.cSection.equals("config")
							&& config.cKey.equals("url")) {
						// Only the text before the first ';' is kept. A value "a;b" sets baseUrl
						// to "a", and a value with no ';' is used whole. refreshUrls runs only
						// after the new base is assigned.
						DiceGameApi.baseUrl = config.cValue.split(";")[0];
						DiceGameApi.refreshUrls();
					} else if (config.cSection.equals("luck")
							&& config.cKey.equals("url_480")) {
						saveToFile(config.cValue, "extract_dial480.png");

					} else if (config.cSection.equals("luck")
							&& config.cKey.equals("url_320")) {
						saveToFile(config.cValue, "extract_dial320.png");

					} else if (config.cSection.equals("activity")
							&& config.cKey.equals("url_480")) {
						saveToFile(config.cValue, "activity_dial480.png");
					} else if (config.cSection.equals("activity")
							&& config.cKey.equals("url_320")) {
						saveToFile(config.cValue, "activity_dial320.png");
					} else if (config.cSection.equals("activity")
							&& config.cKey.equals("url")) {
						saveToFile(config.cValue, "activity_bg.jpg");
					}
				}
				// Counts every entry in the list, including skipped ones, so 100 entries with 10
				// incomplete still give 100.
				count = configList.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
			count = 0;
		}
		return count;
	}

	/**
	 * A failed download returns before the file is opened, so an earlier copy of the file is kept.
	 * A successful download overwrites the file with MODE_PRIVATE.
	 */
	private static void saveToFile(String url, String fileName) {
		Context context = GlobalApp.getAppContext();
		FileOutputStream fos = null;
		try {
			byte[] data = download(url);
			if (data == null) {
				return;
			}
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(data);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(fos);
		}
	}

	/**
	 * Returns null on any IOException, timeouts included. The limits are 30 s to connect and 5 s
	 * between reads.
	 */
	private static byte[] download(String url) {
		byte[] data = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			URL mUrl = new URL(url);
			conn = (HttpURLConnection) mUrl.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(5000);
			in = conn.getInputStream();
			data = readAll(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return data;
	}

	/**
	 * Reads 1024-byte chunks until the end of the stream, so the whole body is held in memory.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = in.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		baos.close();
		return baos.toByteArray();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer count = (Integer) result;
		// With 120 entries the listener gets onResponse(null, 100044). With 99 entries, or after a
		// failure that left count at 0, it gets nothing.
		if (count >= 100 && listener != null) {
			listener.onResponse(null, requestCode);
		}
		super.onPostExecute(count);
	}
}
