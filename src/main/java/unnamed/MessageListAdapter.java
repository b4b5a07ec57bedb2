/*
 * List adapter over the messages of MessageDetailPage's current thread. Each row inflates a fresh
 * item layout and shows either the own-message half or the other-sender half, depending on whether
 * the sender uid is the logged-in user's. Rows and count come from owner.currentThreader on every
 * call, and addMessage writes into that same list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.R;

final class MessageListAdapter extends BaseAdapter {
	final MessageDetailPage owner;
	private LayoutInflater inflater;

	public MessageListAdapter(MessageDetailPage messageDetailPage,
			LayoutInflater inflater) {
		this.owner = messageDetailPage;
		this.inflater = inflater;
	}

	/**
	 * currentThreader must be non-null whenever the list asks for its size.
	 */
	public final int getCount() {
		return this.owner.currentThreader.mMessages.size();
	}

	/**
	 * Returns the boxed position, not the message.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Appends to the thread's own list, so the message stays in currentThreader after the page
	 * replaces the adapter.
	 */
	public final void addMessage(ResponseObject.Message paramMessage) {
		this.owner.currentThreader.mMessages.add(paramMessage);
		notifyDataSetChanged();
	}

	public final View getView(int position, View convertView,
			ViewGroup paramViewGroup) {
		// convertView is ignored, so every call inflates a new row.
		View itemLayout = this.inflater.inflate(R.layout.messagedetail_item, null);
		ResponseObject.Message message = (ResponseObject.Message) this.owner.currentThreader.mMessages
				.get(position);
		String id = GlobalApp.getMyself().pUid;
		// A sender uid equal to the own uid picks the own-message layout, whose avatar opens page
		// 1300; otherwise the avatar opens page 1100 for that sender through UserClickListener.
		boolean isMe = message.mFromUid.equals(id);
		if (isMe) {
			((TextView) itemLayout.findViewById(R.id.msg_me_name))
					.setText(message.mFromUName);
			((TextView) itemLayout.findViewById(R.id.msg_me_date))
					.setText(message.mSendDateTime);
			CharSequence content = EmoticonManager.getInstance(this.owner.activity)
					.addEmoticons(message.mText,
							this.owner.activity);
			((TextView) itemLayout.findViewById(R.id.msg_me_text))
					.setText(content);
			ImageView avatar = (ImageView) itemLayout.findViewById(R.id.msg_me_avatar);
			ImageLoader.getInstance().displayImage(message.mFromUserHeader, avatar, true);
			avatar.setOnClickListener(new AvatarClickListener(this));
			itemLayout.findViewById(R.id.msg_other_layout).setVisibility(View.GONE);
		} else {
			((TextView) itemLayout.findViewById(R.id.msg_other_name))
					.setText(message.mFromUName);
			((TextView) itemLayout.findViewById(R.id.msg_other_date))
					.setText(message.mSendDateTime);
			CharSequence content = EmoticonManager.getInstance(this.owner.activity)
					.addEmoticons(message.mText,
							this.owner.activity);
			((TextView) itemLayout.findViewById(R.id.msg_other_text))
					.setText(content);
			ImageView avatar = (ImageView) itemLayout.findViewById(R.id.msg_other_avatar);
			ImageLoader.getInstance().displayImage(message.mFromUserHeader, avatar, true);
			avatar.setOnClickListener(new UserClickListener(this, message));
			itemLayout.findViewById(R.id.msg_me_layout).setVisibility(View.GONE);
		}
		return itemLayout;
	}
}
