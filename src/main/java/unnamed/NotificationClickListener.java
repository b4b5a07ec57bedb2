/*
 * Avatar click handler for one notification: unless its pUid equals "0", it asks the adapter's
 * PageController to open page code 1100 with the whole notification object.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.view.View;

import com.torvatro.sns.dicegame.entity.ResponseObject.MyNotification;

// class: NotificationClickListener
final class NotificationClickListener implements View.OnClickListener {

	final NotificationAdapter adapter;
	final MyNotification notification;

	NotificationClickListener(NotificationAdapter adapter,
			MyNotification notification) {

		this.adapter = adapter;
		this.notification = notification;
	}

	public void onClick(View view) {
		
		// A pUid of "0" makes the click do nothing; equals is called on pUid, so it must not be
		// null.
		if (notification.pUid.equals("0") == false) {

			adapter.callback.openPage(1100, notification, false);
		}
	}
}
