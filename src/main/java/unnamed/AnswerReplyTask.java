/*
 * Posts a reply to the comment endpoint as an "answer" request and turns the reply into a
 * result-code object. The constructor registers the task as its own parser, so the base
 * NetRequestTask hands the response JSON back to parse. Both background entry points convert their
 * arguments to strings and share one builder that turns four values into form pairs.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AnswerReplyTask extends NetRequestTask
  implements ResponseParser
{
  public AnswerReplyTask(RequestCallback callback)
  {
    super(callback, 100016);
    this.parser = this;
  }

  /**
   * Expects sid, id, content and kind at indexes 0 to 3 of the converted arguments. With fewer
   * than four entries it throws ArrayIndexOutOfBoundsException before any request is sent.
   */
  private PResponse buildAnswerParams(String[] params)
  {
    String sid = params[0];
    String id = params[1];
    String content = params[2];
    String kind = params[3];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "answer"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("id", id));
    pairs.add(new BasicNameValuePair("content", content));
    pairs.add(new BasicNameValuePair("kind", kind));
    return requestWithParams(DiceGameApi.commentUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.ResultCode resultCode = new ResponseObject.ResultCode().paser(json);
    resultCode.status = 400;
    return resultCode;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildAnswerParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildAnswerParams(strings(params));
  }
}
