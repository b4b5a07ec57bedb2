/*
 * Sends a "send" request carrying a user and a bet value to the challenge endpoint, and parses the
 * reply into a result-code object. The constructor passes request code 100007 and registers the
 * task as its parser. Both background entry points convert their arguments to strings and share
 * one builder.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SendBetTask extends NetRequestTask
  implements ResponseParser
{
  public SendBetTask(RequestCallback callback)
  {
    super(callback, 100007);
    this.parser = this;
  }

  /**
   * Expects sid, user and bet at indexes 0 to 2; with fewer entries it throws
   * ArrayIndexOutOfBoundsException. "type" is always "send".
   */
  private PResponse buildSendBetParams(String[] params)
  {
    String sid = params[0];
    String user = params[1];
    String bet = params[2];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "send"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("user", user));
    pairs.add(new BasicNameValuePair("bet", bet));
    return requestWithParams(DiceGameApi.challengeUrl, pairs);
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
    return buildSendBetParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildSendBetParams(strings(params));
  }
}
