/*
 * Submits an answer value to the question endpoint and turns the reply into a result-code object.
 * Its request code, 100052, is one of the two codes InfoSettingCallback handles: on Code 1 that
 * callback clears the cached user entry and goes back. The task is its own parser, and both
 * background entry points build the same three-field form.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AnswerSubmitTask extends NetRequestTask
  implements ResponseParser
{
  public AnswerSubmitTask(RequestCallback callback)
  {
    super(callback, 100052);
    this.parser = this;
  }

  /**
   * Reads sid, id and value from indexes 0 to 2, so at least three strings are needed. "type" is
   * always "answer", whatever the caller passes.
   */
  private PResponse buildSubmitAnswerParams(String[] params)
  {
    String sid = params[0];
    String id = params[1];
    String value = params[2];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "answer"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("id", id));
    pairs.add(new BasicNameValuePair("value", value));
    return requestWithParams(DiceGameApi.questionUrl, pairs);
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
    return buildSubmitAnswerParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildSubmitAnswerParams(strings(params));
  }
}
