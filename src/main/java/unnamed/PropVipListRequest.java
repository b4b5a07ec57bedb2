/*
 * Fetches one page of VIP and prop status for a prop kind. Both background entry points hand their
 * stringified arguments to buildRequest. buildRequest posts type lists with session id, kind and
 * page to DiceGameApi.propsUseUrl. parse returns a ResponseObject.PropVipList.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//获取VIP以及道具状态
public final class PropVipListRequest extends NetRequestTask implements ResponseParser {
	
	@Override
	protected final PResponse runInBackground(Object[] params){		
		return this.buildRequest(strings(params));
	}

	@Override
	protected final PResponse doInBackground(Object... params){		
		return this.buildRequest(strings(params));
	}

	//初始化
	public PropVipListRequest(RequestCallback callback) {
		// Passes id 100035, the fixed value 901 where other requests pass the caller's cache
		// policy, one hour in milliseconds (3600*1000 = 3,600,000) and a null key.
		super(callback,100035, 901, 3600*1000L, null);
		super.parser=this;
	}
	
	//请求参数
	private PResponse buildRequest(String... param){		
		// Arguments are sid, kind and page in that order; fewer than three throw
		// ArrayIndexOutOfBoundsException.
		String sid=param[0];//用户SID
		String kind=param[1];//道具类别
		String page=param[2];//页码

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "lists"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("kind", kind));
		params.add(new BasicNameValuePair("page", page));
		return this.requestWithParams(DiceGameApi.propsUseUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.PropVipList list = new ResponseObject.PropVipList().paser(jsonObject);
		// Status is set to 400 on the parsed list before it is returned.
		list.status = 400;
		return list;
	}
}
