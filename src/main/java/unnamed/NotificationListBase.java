/*
 * Base for notification list pages backed by a MessageDbAdapter that subclasses assign to
 * dataService. Database reads and deletes run on NotificationLoaderThread, which reads listType
 * and myUid from this object and posts results to handler, which rebuilds adapter and listView. A
 * tap marks the item read or deletes it locally and refreshes the counts. It then either offers to
 * resend an expired type-3 challenge or passes the item's jump id and JSON data to actionHandler.
 * A long press on a type-5 item asks whether to delete that sender's messages.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <li>类名称：</li>NotificationListBase
 * <li>功能描述：</li> 好友消息列表页
 */
public abstract class NotificationListBase extends ListPageView
{
	/**
	 * 本地数据库查询
	 */
	public MessageDbAdapter dataService;
	
	/**
	 * 消息列表适配器
	 */
	protected NotificationAdapter adapter;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this page, so
	 * construction must happen on a thread that has one.
	 */
	protected Handler handler = new NotificationHandler(this);

	/* 当前正在加载的消息类型 */
	protected String listType;
	protected JsCallHandler actionHandler;
	String myUid;
	protected boolean loading;

	public NotificationListBase(Context context, PageController host) {
		super(context, host,true);
		actionHandler = new JsCallHandler(context, host);
		// myUid is read once at construction, and every query and delete made by this page uses
		// that value.
		myUid = GlobalApp.getMyself().pUid;

	}

	@Override
	public abstract void loadData(Object obj);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// adapter.dataList is indexed with position - 1, so list position 1 maps to the first
		// notification.
		ResponseObject.MyNotification temp = (ResponseObject.MyNotification) adapter.dataList.get(position - 1);
		int nType = temp.nType;
		int nJumpId = temp.nJumpId;

		// Items that are not type 5 are deleted by id; type-5 items are only marked read, and only
		// when their unread count is above zero.
		if (nType != 5)
		{
			int nId = (temp.nId);
			String pId = nId + "";

			// Counts refresh only when the delete succeeds; the casts require context to be a
			// MainActivity and host to be a MessageBoxView.
			if (dataService.deleteById(pId,myUid))
			{
				((MainActivity)context).loadData(false);
				((MessageBoxView)host).loadMsgCount();
			}
		}
		else 
		{
			if(temp.nUnreadSum >0)
			{
				String senderId = temp.pUid;

				dataService.markRead(senderId,myUid );

			}
		}

		if (nType == 3)
		{
			/* 过期挑战，询问是否重新发起 */
			MessageBoxView messageBox = (MessageBoxView) host;
			// The dialog's choice is handled by PromptPositionListener3 on the message box, which
			// also keeps the challenge dialog and the sender uid for that step.
			messageBox.challengeDialog = new ChallengeDialog(messageBox.context, messageBox, temp);
			messageBox.prompt = new Prompt(messageBox.context);
			messageBox.prompt.setClickListener(new PromptPositionListener3(messageBox));
			messageBox.prompt.showDialog(messageBox.getString2(R.string.dialog_hint),
					"该挑战信息已过期,是否重新发起挑战?",
					messageBox.getString2(R.string.confirm), null, messageBox.getString2(R.string.cancel), 0, 0);
			messageBox.selfUid = temp.pUid;

			/* 刷新列表 */
			loading = false;
			// The list is reloaded with loading cleared, so the handler does not call
			// refreshComplete for this reload.
			new NotificationLoaderThread(this, 0).start();
		}
		else
		{
			// Empty jump data dispatches nothing; malformed JSON is logged and actionHandler then
			// receives null as the data.
			if(!TextUtils.isEmpty(temp.nJumpData))
			{
				
				JSONObject jsonData = null;
				try {
					jsonData = new JSONObject(temp.nJumpData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				actionHandler.dispatch(nJumpId, jsonData);
							
			}
			
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		ResponseObject.MyNotification temp = (ResponseObject.MyNotification) adapter.dataList.get(position - 1);
		// Only type 5 entries offer deletion. Other types return false, leaving the long press unconsumed.
		if(temp.nType == 5)
		{
			
			Prompt promt = new Prompt(context);
			promt.setClickListener(new DeleteConfirmListener(this,temp));
			promt.showDialog(context.getString(R.string.dialog_hint), "删除该条信息？",
					"确定", null, "取消", 0, 0);
			return true;
			
		}
		
		return false;
	}

	/**
	 * <li>方法名称：</li> refresh
	 * <li>功能描述：</li> 后台清理当前类型的消息，成功后刷新列表
	 */
	public final void refresh()
	{
		// Mode 2 deletes every message of the current listType for myUid; on success the handler
		// reloads the list and updates the counts.
		new NotificationLoaderThread(this, 2).start();
	}
}
