/*
 * Follows or unfollows a user on the user endpoint, and the request code given to the constructor
 * decides which. The JSON reply becomes a ResultCode through this object's own parse method, which
 * the constructor sets as the task's parser.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Follows (request code 100010) or unfollows (100011) a user: user.php type=addfriend|delfriend
 * with sid and friend, as DiceGameApi.changeFriend sends it. execute(sid, uid).
 */
public final class FriendEditTask extends NetRequestTask implements ResponseParser {

	public FriendEditTask(RequestCallback callback, int requestCode) {
		super(callback, requestCode);
		this.parser = this;
	}

	@Override
	protected final PResponse runInBackground(Object... params) {
		// args[0] is the sid and args[1] the uid of the other user, in the order execute receives
		// them.
		String[] args = strings(params);
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		// Only 100011 sends delfriend; any other code, 100010 included, sends addfriend.
		formData.add(new BasicNameValuePair("type", requestCode == 100011 ? "delfriend" : "addfriend"));
		formData.add(new BasicNameValuePair("sid", args[0]));
		formData.add(new BasicNameValuePair("friend", args[1]));
		return requestWithParams(DiceGameApi.userUrl, formData);
	}

	@Override
	public final PResponse parse(JSONObject json) {
		ResponseObject.ResultCode response = new ResponseObject.ResultCode().paser(json);
		response.status = 400;
		return response;
	}
}
