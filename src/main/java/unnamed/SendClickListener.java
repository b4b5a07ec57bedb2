/*
 * Send button handler: empty input gets a toast, otherwise it builds a Message from the current
 * user to the open thread's receiver and shows it at once through the adapter. It then clears the
 * input and, if chickNet reports a connection, starts SessionRequestThread with the typed text.
 * The local row is added whether or not the request starts, so it appears even offline.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.MessageReceiver;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

final class SendClickListener implements View.OnClickListener {
	final MessageDetailPage owner;

	SendClickListener(MessageDetailPage paramMessageDetailPage) {
		this.owner = paramMessageDetailPage;
	}

	public final void onClick(View view) { 
		boolean isSend = true;
		String inputString = owner.inputEditText.getText().toString();
		if (inputString.equals("")) {
			isSend = false;
			Toast.makeText(owner.context, "神马都没写，发个毛啊！", Toast.LENGTH_SHORT).show();
		}
		if (isSend) {
			if (!TextUtils.isEmpty(inputString)) {
				ResponseObject.MyNotification notification = new ResponseObject.MyNotification();
				notification.pUid = GlobalApp.getMyself().pUid;
				notification.pName = GlobalApp.getMyself().pName;
				notification.pLogo = GlobalApp.getMyself().pLogo;
				notification.lContent = inputString;
				Random localRandom = new Random();
				MessageReceiver receiver = owner.currentThreader.mReceiver;
				ResponseObject.Message localMessage = new ResponseObject.Message();
				localMessage.mFromUid = notification.pUid;
				if (!TextUtils.isEmpty(notification.pUid)) {
					localMessage.mFromUMid = Integer.valueOf(notification.pUid);
				}
				localMessage.mFromUName = notification.pName;
				localMessage.mFromUserHeader = notification.pLogo;
				int i = localRandom.nextInt(1000);
				String messageId = "D96E3F52-06DC-" + i + "-A995-1FDE6DC00C"
						+ localRandom.nextInt(99);
				localMessage.mMessageId = messageId;
				// mReceiverDateTime keeps epoch milliseconds, while mSendDateTime gets a display
				// string.
				long timestamp = System.currentTimeMillis();
				localMessage.mReceiverDateTime = timestamp;
				localMessage.mReceiverStatus = 0;
				// Text is MM-dd HH:mm in the device time zone; Calendar.MONTH counts from 0, hence
				// the +1, so month 3, day 9 at 14:05 gives "03-09 14:05".
				Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
				int month = 1 + calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				String date = MessageDetailPage.padZero(month) + "-"
						+ MessageDetailPage.padZero(day) + " "
						+ MessageDetailPage.padZero(hour) + ":"
						+ MessageDetailPage.padZero(minute);
				localMessage.mSendDateTime = date;
				localMessage.mText = notification.lContent;
				localMessage.mType = 0;
				localMessage.mToUid = receiver.mUid;
				localMessage.mToUMid = receiver.mUMid;
				localMessage.mToUName = receiver.mName;
				localMessage.mReadReceipt = 0;
				owner.hidePhrasePanel();
				((MainActivity) owner.context)
						.hideKeyboard(owner.inputEditText);
				owner.adapter.addMessage(localMessage);
			}
			// Input and phraseInserted are reset whether or not the request starts, so the next
			// say-hi tap appends instead of clearing.
			owner.inputEditText.setText("");
			owner.phraseInserted = false;
			if (owner.app.chickNet()) {
				new SessionRequestThread(owner, inputString).start();
			}
		}
	}
}
