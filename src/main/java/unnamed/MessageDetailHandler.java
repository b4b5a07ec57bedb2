/*
 * Applies background results to MessageDetailPage on the thread whose looper the handler uses,
 * choosing by msg.what. Case 1 carries a List of AppEntity rows for loadMessages, case 2 an
 * AppEntity whose code 1 means the send succeeded and clears the input, case 3 an AppEntity
 * answering a follow or unfollow request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.AppEntity;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.List;

final class MessageDetailHandler extends Handler {
	final MessageDetailPage owner;

	MessageDetailHandler(MessageDetailPage paramMessageDetailPage) {
		this.owner = paramMessageDetailPage;
	}

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<AppEntity> messageList = (List<AppEntity>)msg.obj;
			owner.loadMessages(messageList);
			break;
		case 2:
			AppEntity sayHiResult = (AppEntity)msg.obj;
			if (sayHiResult.getCode() == 1) {
				Toast.makeText(owner.context, "发送成功", Toast.LENGTH_SHORT).show();
				owner.inputEditText.setText("");
			}
			// Case 2 and unknown codes return here, so only cases 1 and 3 reach
			// Prompt.dismissPopup below.
			return;
		case 3:
			AppEntity result = (AppEntity)msg.obj;
			// followState 1 means a follow was requested: code 1 turns the button to unfollow and
			// the state to 2, 0 means already followed, -2 means failure. State 2 mirrors this for
			// unfollow, and other codes change nothing but still dismiss the popup.
			if (owner.followState == 1) {
				if (result.getCode() == 1) {
					Toast.makeText(owner.context, "添加关注成功", Toast.LENGTH_SHORT)
							.show();
					owner.followButton.setText("取消关注");
					owner.followState = 2;
				} else if (result.getCode() == 0) {
					Toast.makeText(owner.context, "已关注过此用户", Toast.LENGTH_SHORT)
							.show();
				} else if (result.getCode() == -2) {
					Toast.makeText(owner.context, "添加关注失败", Toast.LENGTH_SHORT).show();
				}
			} else if (owner.followState == 2) {
				if (result.getCode() == 1) {
					Toast.makeText(owner.context, "取消关注成功", Toast.LENGTH_SHORT)
							.show();
					owner.followButton.setText("关注");
					owner.followState = 1;
				} else if (result.getCode() == -2) {
					Toast.makeText(owner.context, "取消关注失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			return;
		}
		Prompt.dismissPopup();
		return;
	}
}
