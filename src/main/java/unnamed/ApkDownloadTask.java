/*
 * Downloads an update package in the background and reports progress through one status-bar
 * notification. An UpdateChecker supplies the context and the result codes, and receives the
 * NotificationManager and the downloaded file. onPreExecute fetches the manager and posts a 0%
 * notification. doInBackground then streams the URL given as the first parameter into a file and
 * reposts the progress. onPostExecute either shows a completion notice with an install prompt or
 * removes the notification. onPreExecute must run first, because it sets the manager that the
 * progress updates use.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.RemoteViews;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.util.Prompt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步下载APK更新包
 * 
 */
public final class ApkDownloadTask extends AsyncTask {

	private boolean running = true;

	/**
	 * Shared state holder: read for context and result codes, written with the notification
	 * manager and the downloaded file.
	 */
	final UpdateChecker updater;

	public ApkDownloadTask(UpdateChecker updater) {
		super();
		this.updater = updater;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		Integer result = downloadApk((String[]) params);
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((Integer) result);
		Integer intResult = (Integer) result;
		// successCode is only returned after isOwnPackage accepted the file, so the install prompt
		// appears only for an archive whose package name matches this app.
		if (intResult.intValue() == updater.successCode) {
			PendingIntent pdIntent = PendingIntent.getActivity(updater.context,
					0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(
					updater.context).setSmallIcon(R.drawable.ic_launcher)
					.setTicker("下载完成").setWhen(System.currentTimeMillis())
					.setContentTitle("骰友更新包下载").setContentText("下载完成")
					.setContentIntent(pdIntent).build();
			// Auto-cancel lets a tap dismiss the notice; posting under the progress id replaces
			// the ongoing progress notification.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			updater.notificationManager.notify(103254, notification);
			Prompt prompt = new Prompt(updater.context);
			prompt.setClickListener(new InstallConfirmListener(updater));
			prompt.showDialog("提示", "更新包已下载完成，是否现在安装？", "现在安装", null, "以后再说", 0, 0);
		} else {
			updater.notificationManager.cancel(103254);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Kept on the updater so that downloadApk and onPostExecute, which run later, post to and
		// cancel the same notification.
		updater.notificationManager = (NotificationManager) updater.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews view = new RemoteViews(updater.context.getPackageName(),
				R.layout.notification);
		view.setTextViewText(R.id.main_titleTV, "骰友更新包下载");
		view.setTextViewText(R.id.main_percentageTV, "0%");
		view.setProgressBar(R.id.main_downloadPB, 100, 0, false);
		view.setImageViewResource(R.id.main_logoIV,
				android.R.drawable.stat_sys_download);
		PendingIntent pdIntent = PendingIntent.getActivity(updater.context, 0,
				new Intent(), PendingIntent.FLAG_IMMUTABLE);
		notification.contentView = view;
		notification.contentIntent = pdIntent;
		notification.tickerText = "正在下载";
		notification.icon = android.R.drawable.stat_sys_download;
		updater.notificationManager.notify(103254, notification);
	}

	private Integer downloadApk(String... params) {
		String stringUrl = params[0];
		// Starts as the failure code, so any exception, or a file that fails the package check,
		// returns failure.
		int returnValue = updater.failCode;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(stringUrl);
		HttpResponse response;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			response = httpClient.execute(httpGet);
			HttpEntity httpEntity = response.getEntity();
			long totalLength = httpEntity.getContentLength();
			is = httpEntity.getContent();
			if (is != null) {
				// With external storage mounted the file goes to its root; otherwise it goes into
				// an app-private directory.
				boolean sdCardExist = Environment.getExternalStorageState()
						.equals(android.os.Environment.MEDIA_MOUNTED);
				if (sdCardExist) {
					updater.apkFile = new File(
							Environment.getExternalStorageDirectory(),
							"touyou.apk");
				} else {
					// MODE_WORLD_READABLE throws a SecurityException from Android 7 on; chmod below opens the file.
					File fileDir = updater.context.getDir("apk",
							Context.MODE_PRIVATE);
					fileDir.mkdir();
					updater.apkFile = new File(fileDir, "touyou.apk");
					ProcessBuilder pb = new ProcessBuilder("chmod", "644",
							updater.apkFile.getPath());
					try {
						// The file must exist before chmod can change its mode; failure of either
						// step is only logged and the download continues.
						updater.apkFile.createNewFile();
						pb.start().waitFor();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				fos = new FileOutputStream(updater.apkFile);
				byte[] buffer = new byte[1024];
				int length = 0;
				do {
					int temp = is.read(buffer);
					if (temp != -1) {
						length += temp;
					}
					// Example with 102400 bytes in total: 40960 read gives 40 and 51200 gives 50,
					// both multiples of ten, so the notification is rebuilt; 46080 gives 45 and is
					// skipped.
					int percentage = (int) (((float) length / totalLength) * 100);
					if (percentage % 10 == 0) {
						// 刷新通知栏下载进度
						Notification progressNotification = new Notification();
						progressNotification.flags |= Notification.FLAG_ONGOING_EVENT;
						RemoteViews view = new RemoteViews(updater.context.getPackageName(),
								R.layout.notification);
						view.setTextViewText(R.id.main_titleTV, "骰友更新包下载");
						view.setTextViewText(R.id.main_percentageTV, percentage + "%");
						view.setProgressBar(R.id.main_downloadPB, 100, percentage, false);
						view.setImageViewResource(R.id.main_logoIV,
								android.R.drawable.stat_sys_download);
						PendingIntent pdIntent = PendingIntent.getActivity(updater.context, 0,
								new Intent(), PendingIntent.FLAG_IMMUTABLE);
						progressNotification.contentView = view;
						progressNotification.contentIntent = pdIntent;
						progressNotification.icon = android.R.drawable.stat_sys_download;
						updater.notificationManager.notify(103254, progressNotification);
					}
					// End of stream is checked after the progress update, so the 100% notification
					// is posted before the loop ends.
					if (temp == -1) {
						break;
					}
					fos.write(buffer, 0, temp);
				} while (running);
			}
			fos.flush();
			if (fos != null) {
				fos.close();
			}
			is.close();
			// The archive is parsed to confirm it belongs to this app; otherwise the file is
			// deleted and the failure code stays.
			if (isOwnPackage(updater.apkFile)) {
				returnValue = updater.successCode;
			} else {
				updater.apkFile.delete();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(fos);
			IoUtils.closeQuietly(is);
		}
		return returnValue;
	}

	private boolean isOwnPackage(File apk) {
		// getPackageArchiveInfo returns null when the file cannot be parsed as a package, which
		// counts as not this app's package.
		PackageInfo info = updater.context.getPackageManager()
				.getPackageArchiveInfo(apk.getPath(), 0);
		return info != null
				&& updater.context.getPackageName().equals(info.packageName);
	}

}
