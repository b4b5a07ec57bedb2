/*
 * Turns taps in a friend list into one of two server requests, chosen by mode: mode 0 sends a
 * PropSendRequest and mode 1 sends a PropRequestTask that also carries count. Callers set mode,
 * token and count through the setters before items are tapped, because both paths send nothing
 * while the token is empty. Results come back through onResponse: action 100048 only shows a
 * toast, while action 100049 with a non-negative code opens page 3501 with the mode, the code as
 * gid, and count.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.HashMap;
import java.util.Map;

/**
 * <li>类名称：</li>BaseFriendRequestPage
 * <li>功能描述：</li> 请求发送逻辑
 */
public abstract class BaseFriendRequestPage extends
		ListPageView implements RequestCallback
{
	protected int pageIndex = 1;
	private boolean loading = false;

	/* 普通好友列表页的适配器 */
	protected FriendCompactAdapter friendAdapter = null;

	/* 请求类型，0为索取，1为带数量的请求 */
	protected int mode;
	private String token;
	/**
	 * Keys are friend uids and values are the tapped list positions; nothing in this class removes
	 * entries, so they last for the life of the page.
	 */
	private Map sentRequests = new HashMap();
	protected int count;

	public BaseFriendRequestPage(Context context, PageController host) {
		super(context, host, false);

	}

	/**
	 * The tapped row maps to friendAdapter.items at position - 1, so list position 1 is the first
	 * friend; a mode other than 0 or 1 does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// 索要逻辑
		ResponseObject.Friend temp = (ResponseObject.Friend) friendAdapter.items
				.get(position - 1);
		
		if (mode == 0)
		{
			//索要请求
			String uid = temp.pUid;

			if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token))
			{

				String sid = GlobalApp.uSid;
				new PropSendRequest(this).execute(sid, uid, token);
			}
		}
		else if (mode == 1)
		{
			// 每个好友只发送一次请求
			if (!sentRequests.containsKey(temp.pUid))
			{
				String uid = temp.pUid;

				if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token))
				{

					String sid = GlobalApp.uSid;

					new PropRequestTask(this).execute(sid, uid, token, count
							+ "");
				}

				// The uid is recorded even when the request was skipped because uid or token was
				// empty, so later taps on that friend still show the duplicate toast.
				sentRequests.put(temp.pUid, position);
			}
			else
			{
				Prompt.showShortToast(context, "不能重复发送请求！");
			}
		}

	}

	@Override
	public abstract void loadData(Object data);

	/* 关于重载方法 */

	@Override
	public final void onStart()
	{
		Prompt.showToastAndHidePopup(context);
	}

	@Override
	public final void onFinish()
	{
		Prompt.showToastAndHidePopup(context);
	}

	@Override
	public final void onError()
	{
		Prompt.showToastAndHidePopup(context);
	}

	/* 请求结果 */
	@Override
	public void onResponse(PResponse response, int actionId)
	{
		if (response != null)
		{

			if (actionId == 100048)
			{
				if (response.Code >= 0)
				{
					Prompt.showShortToast(context, "索要请求发送成功！");
				}
				else
				{
					Prompt.showShortToast(context, "请求发送失败," + response.message);
				}
			}
			else if (actionId == 100049)
			{
				if (response.Code >= 0)
				{

					Bundle bundle = new Bundle();
					bundle.putInt("flag", mode);
					// The numeric response code is passed on as the gid string, e.g. code 57
					// becomes "57".
					bundle.putString("gid", response.Code + "");
					bundle.putInt("count", count);
					host.openPage(3501,
							bundle, false);
				}
				else
				{
					Prompt.showShortToast(context, "发送失败," + response.message);
				}
			}
		}
	}

	@Override
	public final void onCancel()
	{
		// onCancel hides the host's bottom bar and onRetry shows it again.
		host.hideBottomBar();

	}

	@Override
	public final void onRetry()
	{
		host.showBottomBar();

	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setCount(int count) {
		this.count = count;
	}

}
