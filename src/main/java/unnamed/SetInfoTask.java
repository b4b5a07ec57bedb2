/*
 * Sends a "setinfo" request with a field name and its data to the user endpoint, and parses the
 * reply into a result-code object. Its request code, 100028, is one InfoSettingCallback handles:
 * it clears the cached user entry and goes back on a positive Code, or shows a username message on
 * -6. The task is its own parser, and both background entry points share the builder.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SetInfoTask extends NetRequestTask
  implements ResponseParser
{
  public SetInfoTask(RequestCallback callback)
  {
    super(callback, 100028);
    this.parser = this;
  }

  /**
   * params must hold sid, field name and new value (user.php type=setinfo&sid=&name=&data=, as
   * DiceGameApi.updateInfo sends it).
   */
  private PResponse buildSetInfoParams(String[] params)
  {
    String sid = params[0];
    String name = params[1];
    String data = params[2];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "setinfo"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("name", name));
    pairs.add(new BasicNameValuePair("data", data));
    return requestWithParams(DiceGameApi.userUrl, pairs);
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
    return buildSetInfoParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildSetInfoParams(strings(params));
  }
}
