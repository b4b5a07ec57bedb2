/*
 * Handles the choice in SayPublishView's photo source dialog: item 0 starts a gallery pick, and
 * item 1 stores a new temp file on the owner for request 101 and starts the camera into it. Any
 * other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class PhotoSourceListener implements DialogInterface.OnClickListener {
	final SayPublishView owner;

	PhotoSourceListener(SayPublishView owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// 获取本地照片
			ImageUtils.pickImage(owner.hostActivity);
		} else if (which == 1) {
			owner.tempFile = ImageUtils.getTempPhotoFile("tempphoto");
			if (owner.tempFile != null) {
				ImageUtils.capturePhoto(owner.hostActivity, owner.tempFile);
			}
		}
	}

}
