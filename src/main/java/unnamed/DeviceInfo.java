package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The one device and input-validation helper: network state, device id, version, channel and the
 * checks used by the login, settings and shop screens.
 */
public final class DeviceInfo {

	private static final Pattern PASSWORD = Pattern.compile("^[0-9a-zA-Z_]+$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern NUMBER = Pattern.compile("^[0-9]{1,9}$");

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * The IMEI; where the system refuses it (no READ_PHONE_STATE, or Android 10 and later) the
	 * ANDROID_ID stands in.
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (Exception e) {
			id = null;
		}
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	/**
	 * The distribution channel from the manifest meta-data UMENG_CHANNEL, or "" without one.
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				Object channel = info.metaData.get("UMENG_CHANNEL");
				if (channel != null) {
					return channel.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Device and app description, one HTML line each, as appended to error reports.
	 */
	public static String getDeviceInfo(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append("设备信息：").append("<br>");
		sb.append("品牌：").append(Build.BRAND).append("<br>");
		sb.append("型号：").append(Build.MODEL).append("<br>");
		sb.append("系统版本：").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")<br>");
		if (context != null) {
			sb.append("应用版本：").append(getVersionName(context)).append(" (").append(getVersionCode(context)).append(")<br>");
		}
		return sb.toString();
	}

	/**
	 * Letters, digits and underscores only.
	 */
	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * True unless the text is a whole number above 0 of at most nine digits, so Integer.valueOf
	 * can always read the accepted text.
	 */
	public static boolean isInvalidNumber(String text) {
		return text == null || !NUMBER.matcher(text).matches() || Integer.parseInt(text) == 0;
	}

	/**
	 * Names the server hands out (guest accounts) are all digits; a user-chosen name has at least
	 * one letter or Chinese character. An empty name counts as not chosen yet.
	 */
	public static boolean isSystemAssignedName(String name) {
		return TextUtils.isEmpty(name) || TextUtils.isDigitsOnly(name);
	}

	/**
	 * Two decimals with a dot, e.g. 19.5 gives "19.50", which Float.valueOf reads back.
	 */
	public static String formatPrice(float price) {
		return String.format(Locale.US, "%.2f", price);
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * True when BitmapFactory can read the image size from the file.
	 */
	public static boolean isImageFile(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		return opts.outWidth > 0 && opts.outHeight > 0;
	}

	/**
	 * Drops the copies ImageLoader may have cached for this path, so the rewritten file is read
	 * again.
	 */
	public static void removeOldCache(String path) {
		File cached = AlbumCache.getCacheFile(path);
		if (cached != null) {
			cached.delete();
		}
		cached = ImageCache.getCacheFile(path);
		if (cached != null) {
			cached.delete();
		}
	}

	/**
	 * Deletes the file itself before it is written anew.
	 */
	public static void removeTempFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}
}
