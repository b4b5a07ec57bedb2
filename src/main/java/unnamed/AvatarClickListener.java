/*
 * Taps on avatars in the user's own message rows open page 1300, with no argument, through the
 * adapter's page.
 */
package unnamed;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		owner.owner.openPage(1300, null, false);
	}

	final MessageListAdapter owner;

	AvatarClickListener(MessageListAdapter messageListAdapter) {
		this.owner = messageListAdapter;
	}
}
