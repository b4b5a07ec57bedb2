/*
 * When the install prompt's left button is chosen, opens the system package installer on the file
 * the download task stored in the checker's apkFile; other buttons do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.torvatro.sns.dicegame.util.Prompt.Position;

final class InstallConfirmListener implements PositionListener {
	final UpdateChecker checker;

	InstallConfirmListener(UpdateChecker p1) {
		super();
		this.checker = p1;
	}

	public final void onPositionSelected(Position position) {
		if (position == Position.LEFT) {
			UpdateChecker updateChecker = this.checker;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(updateChecker.apkFile),
					"application/vnd.android.package-archive");
			updateChecker.context.startActivity(intent);
		}
	}
}
