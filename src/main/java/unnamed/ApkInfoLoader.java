package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

/**
 * Reads the package info of APK files off the UI thread (one ApkInfoRunnable per file), stores
 * it in KeyValueStore section "apk" under the file's path, and tells handler (what 2, obj = the
 * path) when a file is done. Nothing in the app creates one yet.
 */
final class ApkInfoLoader {

	final Context context;
	final Handler handler;

	ApkInfoLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** "packageName;versionName;versionCode", or null when the file is no readable APK. */
	final String parsePackageInfo(PackageInfo info) {
		if (info == null) {
			return null;
		}
		return info.packageName + ";" + info.versionName + ";" + info.versionCode;
	}

	final void saveApkInfo(String info, String path) {
		KeyValueStore.getInstance().setValue("apk", path, info);
	}
}
