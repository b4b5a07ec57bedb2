/*
 * Runs on the handler's thread and applies NotificationLoaderThread results to the owning list.
 * What 0 carries the loaded notifications, which replace the adapter and set the empty view. What
 * 1 carries a delete result; on success it reloads the list and refreshes the message counts in
 * MainActivity and MessageBoxView.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.torvatro.sns.dicegame.MainActivity;

import java.util.List;

/**
 * <li>类名称：</li>NotificationHandler
 * <li>功能描述：消息列表页的消息处理器</li>
 */
final class NotificationHandler extends Handler{

	final NotificationListBase owner;
	/*
	 * 构造方法
	 */
	NotificationHandler(final NotificationListBase owner) {
		super();
		this.owner = owner;
	}
	/**
	 * 消息处理器
	 */
	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			case 0:
				// 显示获取的推送消息数据
				List temp = (List)msg.obj;
				owner.adapter = new NotificationAdapter(owner.context,
						owner.host, temp);
				owner.adapter.notifyDataSetChanged();
				owner.listView.setAdapter(owner.adapter);
				owner.titleView.setText("抱歉，没有关于你的最新消息哦");
				owner.listView.setEmptyView(owner.titleView);
				// loading marks a pull refresh in progress; a plain load clears it, so
				// refreshComplete is called only when a refresh is waiting to finish.
				if(owner.loading)
				{
					owner.listView.refreshComplete();
				}

				break;

			case 1:
				Boolean result = (Boolean) msg.obj;
				if(result)
				{
					// 重新加载列表并刷新消息数量
					owner.loading = false;
					new NotificationLoaderThread(owner, 0).start();
					((MainActivity)owner.context).loadData(false);
					((MessageBoxView)owner.host).loadMsgCount();
				}
				break;

			default:
				break;
		}
	}
}
