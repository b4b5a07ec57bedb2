/*
 * Reads package information from an archive path, passes it to the loader to parse, and has the
 * loader save the result when one comes back. It then sends the loader's handler a message that
 * carries the path.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

final class ApkInfoRunnable implements Runnable {

final ApkInfoLoader loader;

	final String apkPath;

	ApkInfoRunnable(ApkInfoLoader p1, String p2) {
		super();
		this.loader = p1;
		this.apkPath = p2;
	}

	public final void run() {
		Context context = this.loader.context;
		String path = this.apkPath;
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 128);
		String resultInfo = this.loader.parsePackageInfo(packageInfo);
		if (resultInfo != null) {
				this.loader.saveApkInfo(resultInfo, this.apkPath);
		}
		Message msg = new Message();
		msg.what = 2;
		msg.obj = this.apkPath;
		this.loader.handler.sendMessage(msg);
	}
}
