/*
 * Fetches one page of comment list entries filtered by kind and user, and parses them into a list
 * object. Unlike the other tasks here, the caller chooses the request code, so callbacks can tell
 * apart replies from different uses of this class. Cache state, cache key and 60000 pass to the
 * base constructor.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SayListTask extends NetRequestTask
  implements ResponseParser
{
  public SayListTask(RequestCallback callback, int requestCode, int cacheState, String cacheKey)
  {
    super(callback, requestCode, cacheState, 60000L, cacheKey);
    this.parser = this;
  }

  /**
   * Expects sid, kind, user and page at indexes 0 to 3, in that order. "size" is fixed at 40.
   */
  private PResponse buildSayListParams(String[] params)
  {
    String sid = params[0];
    String kind = params[1];
    String user = params[2];
    String page = params[3];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "lists"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("kind", kind));
    pairs.add(new BasicNameValuePair("user", user));
    pairs.add(new BasicNameValuePair("page", page));
    pairs.add(new BasicNameValuePair("size", "40"));
    return requestWithParams(DiceGameApi.commentUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.SayList sayList = new ResponseObject.SayList().paser(json);
    sayList.status = 400;
    return sayList;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildSayListParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildSayListParams(strings(params));
  }
}
