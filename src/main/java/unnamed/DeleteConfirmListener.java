/*
 * Confirmation handler for deleting a notification. When the dialog reports Position.LEFT, it
 * starts a NotificationLoaderThread in sender mode; that thread deletes the sender's stored
 * messages and the handler then reloads the owner's list. Any other position does nothing.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt.Position;

/**
 * <li>类名称：</li>DeleteConfirmListener
 * <li>功能描述：</li> 确定删除好友对话
 */
final class DeleteConfirmListener implements PositionListener {

	final ResponseObject.MyNotification notification;
	final NotificationListBase owner;
	/*
	 * 构造方法
	 */
	DeleteConfirmListener(final NotificationListBase owner,final ResponseObject.MyNotification notification) {
		super();
		this.notification = notification;
		this.owner = owner;
	}

	@Override
	public final void onPositionSelected(Position destination) {
		if (destination == Position.LEFT)
		{
			/* 确定删除 */
			new NotificationLoaderThread(owner,notification.pUid).start();
		}

	}
}
