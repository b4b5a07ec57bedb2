/*
 * Loads the "view" of one item from the comment endpoint and parses it into a details object. The
 * constructor forwards the caller's cache state and cache key, with 3600000, to the base class,
 * and registers this task as its parser so responses come back through parse.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SayDetailsTask extends NetRequestTask
  implements ResponseParser
{
  public SayDetailsTask(RequestCallback callback, int cacheState, String cacheKey)
  {
    super(callback, 100057, cacheState, 3600000L, cacheKey);
    this.parser = this;
  }

  /**
   * Only sid and id, at indexes 0 and 1, come from the caller. "type" is "view", "size" is fixed
   * at 40, and no page field is sent.
   */
  private PResponse buildSayDetailsParams(String[] params)
  {
    String sid = params[0];
    String id = params[1];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "view"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("id", id));
    pairs.add(new BasicNameValuePair("size", "40"));
    return requestWithParams(DiceGameApi.commentUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.SayDetails sayDetails = new ResponseObject.SayDetails().paser(json);
    sayDetails.status = 400;
    return sayDetails;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildSayDetailsParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildSayDetailsParams(strings(params));
  }
}
