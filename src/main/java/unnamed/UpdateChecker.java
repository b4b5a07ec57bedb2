/*
 * Handles the version-check response: for the matching type, when the packet's version code is
 * above the installed one, it shows an update prompt whose left button starts the download. It
 * also holds the state shared with the download and install steps: context, result codes,
 * notification manager and downloaded file.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;

import java.io.File;

/**
 * 更新检测
 */
public final class UpdateChecker implements RequestCallback {
	
	/** 通知栏消息 */
	public NotificationManager notificationManager;
	
	/** 下载成功返回 */
	public int successCode = 1;
	
	/** 下载失败返回 */
	public int failCode = 0;
	
	Context context;
	
	public File apkFile;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResponse(PResponse responsePacket, int type) {
		// Other response types are ignored; the cast below relies on this type carrying a Version.
		if (type == 100003) {
			int verCode = DeviceInfo.getVersionCode(context);
			// 有新版本
			if (((ResponseObject.Version) responsePacket).verCode > verCode) {
				ResponseObject.Version ver = (ResponseObject.Version) responsePacket;
				String title = "发现" + ver.verName + "版本更新";
				Prompt prompt = new Prompt(context);
				prompt.setClickListener(new DownloadConfirmListener(this));
				prompt.showDialog(title, ver.verInfo, "现在更新", null, "以后再说", 0,
						0);
			}
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onRetry() {
	}

}
