/*
 * Opens page 1100 for the sender of a message shown on the other-sender side of a row, passing a
 * Person whose only filled field is the sender's uid.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.dicegame.entity.ResponseObject;

final class UserClickListener implements View.OnClickListener {
	final MessageListAdapter owner;
	final ResponseObject.Message message;

	UserClickListener(MessageListAdapter paramMessageListAdapter,
			ResponseObject.Message paramMessage) {
		this.owner = paramMessageListAdapter;
		this.message = paramMessage;
	}

	public final void onClick(View paramView) {
		ResponseObject.Person person = new ResponseObject.Person();
		person.pUid = this.message.mFromUid;
		this.owner.owner.openPage(1100, person, false);
	}
}
