/*
 * Fetches one page of replies for an item from the comment endpoint and parses them into a reply
 * list. The task registers itself as parser, so the base NetRequestTask routes the response JSON
 * through parse. Both background entry points share the single request builder.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class ReplyListTask extends NetRequestTask
  implements ResponseParser
{
  public ReplyListTask(RequestCallback callback)
  {
    super(callback, 100015);
    this.parser = this;
  }

  /**
   * Reads sid, id and page from indexes 0 to 2. "type" is fixed to "replys" and "size" to 40, so
   * callers cannot change either.
   */
  private PResponse buildReplyListParams(String[] params)
  {
    String sid = params[0];
    String id = params[1];
    String page = params[2];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "replys"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("id", id));
    pairs.add(new BasicNameValuePair("page", page));
    pairs.add(new BasicNameValuePair("size", "40"));
    return requestWithParams(DiceGameApi.commentUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.ReplyList replyList = new ResponseObject.ReplyList().paser(json);
    replyList.status = 400;
    return replyList;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildReplyListParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildReplyListParams(strings(params));
  }
}
