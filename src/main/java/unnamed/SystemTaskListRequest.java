/*
 * Fetches one page of the system task list. Both background entry points route their stringified
 * arguments to buildRequest. buildRequest posts type lists with session id, page and page size to
 * DiceGameApi.taskUrl. parse reads the reply into a ResponseObject.SystemTaskList.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//系统任务列表
public final class SystemTaskListRequest extends NetRequestTask implements
		ResponseParser {
	@Override
	protected final PResponse runInBackground(Object[] params) {
		return this.buildRequest(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params) {
		return this.buildRequest(strings(params));
	}

	// 初始化
	public SystemTaskListRequest(RequestCallback callback, int cachePolicy) {
		// Passes id 100034, the caller's cache policy, five minutes in milliseconds (5*60*1000 =
		// 300,000) and the key task_list up.
		super(callback, 100034,cachePolicy, 5*60*1000L, "task_list");
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Positional arguments are sid, page and size, in that order; fewer than three throws
		// ArrayIndexOutOfBoundsException.
		String sid = param[0];// 用户SID
		String page = param[1];// 页码
		String size = param[2];// 页大小

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "lists"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("size", size));
		return this.requestWithParams(DiceGameApi.taskUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.SystemTaskList list = new ResponseObject.SystemTaskList().paser(jsonObject);
		// Every parsed task list gets status 400 before it is returned.
		list.status = 400;
		return list;
	}
}
