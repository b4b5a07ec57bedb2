/*
 * Starts the photo upload from PhotoPostView's left title button. When chickNet returns true, it
 * shows the progress popup and runs UploadTask with the session id and photoType, passing the file
 * tempphoto from the temp photo directory under the key file; otherwise nothing happens.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.util.Prompt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class PhotoUploadListener implements View.OnClickListener {
	final PhotoPostView owner;

	PhotoUploadListener(PhotoPostView owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(View v) 
	{
		PhotoPostView pv = owner;
		GlobalApp globalApp = pv.app;

		if (globalApp.chickNet())
		{// 网络正常
			Prompt.showPopup(pv.hostActivity, pv.activity.getTopView(), null);
			String uId = GlobalApp.uSid;
			Map<String, File> mapFile = new HashMap<String, File>();
			mapFile.put("file", new File(ImageUtils.getStorageRoot()+"ShaiYou/TempPhotos/", "tempphoto"));
			new UploadTask(pv,mapFile).execute(new String[] { uId, pv.photoType });
		}
	}
}
