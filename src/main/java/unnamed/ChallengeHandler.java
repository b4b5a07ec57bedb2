/*
 * Receives ChallengeActionThread results on the handler's thread: message.what is the action (0
 * accept, 1 reject) and message.obj is the AppEntity result, where code 1 means success.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.AppEntity;

final class ChallengeHandler extends Handler {
	final ChallengeView owner;

	ChallengeHandler(ChallengeView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		AppEntity appEntity = (AppEntity) message.obj;
		switch (message.what) {
		case 0:
			// Any code other than 1 counts as failure, which shows the "this challenge has
			// expired" toast and goes back.
			if (appEntity.getCode() == 1) {
				owner.activity.popHistory();
				Bundle bundle = new Bundle();
				bundle.putInt("mtp", 4);
				bundle.putString("coinSum", owner.coinSum);
				owner.openPage(1700, bundle, false);
				return;
			}
			Toast.makeText(owner.hostActivity, "该挑战已过时", Toast.LENGTH_SHORT).show();
			owner.goBack();
			return;
		case 1:
			if (appEntity.getCode() == 1) {
				Toast.makeText(owner.hostActivity, "成功拒绝挑战", Toast.LENGTH_SHORT).show();
				owner.goBack();
				return;
			}
			Toast.makeText(owner.hostActivity, "该挑战已过时", Toast.LENGTH_SHORT).show();
			owner.goBack();
			return;
		}
	}
}
