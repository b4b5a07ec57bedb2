/*
 * Fetches a page of the newest uploaded album photos. Both background entry points pass their
 * arguments through strings() to buildRequest. buildRequest posts type list_all_new with session
 * id, page and page size to DiceGameApi.albumUrl. parse returns a ResponseObject.PhotoList.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//相册最新上传照片列表
public final class PhotoListRequest extends NetRequestTask implements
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
	public PhotoListRequest(RequestCallback callback) {
		// Id 100021 goes to the two-argument super constructor, and the object registers itself as
		// parser.
		super(callback, 100021);
		super.parser = this;
	}

	// 请求参数
	private PResponse buildRequest(String... param) {
		// Positional arguments are sid, page and size; page and size are sent as the given
		// strings.
		String sid = param[0];// 用户SID
		String page = param[1];// 页码
		String size = param[2];// 页大小

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "list_all_new"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("size", size));
		return this.requestWithParams(DiceGameApi.albumUrl, params);
	}

	@Override
	public final PResponse parse(JSONObject jsonObject) {
		ResponseObject.PhotoList list = new ResponseObject.PhotoList().paser(jsonObject);
		// Every parsed photo list gets status 400.
		list.status = 400;
		return list;
	}
}
