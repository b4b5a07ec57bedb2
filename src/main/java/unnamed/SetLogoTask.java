/*
 * Sends a "set_logo" request with an id to the album endpoint and parses the reply into a
 * setting-icon object. The constructor passes request code 100025 to the base class and registers
 * the task as parser. Both background entry points convert their arguments to strings and route
 * through one builder.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SetLogoTask extends NetRequestTask
  implements ResponseParser
{
  public SetLogoTask(RequestCallback callback)
  {
    super(callback, 100025);
    this.parser = this;
  }

  /**
   * Reads sid and id from indexes 0 and 1. "type" is always "set_logo".
   */
  private PResponse buildSetLogoParams(String[] params)
  {
    String sid = params[0];
    String id = params[1];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "set_logo"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("id", id));
    return requestWithParams(DiceGameApi.albumUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.SettingIcon settingIcon = new ResponseObject.SettingIcon().paser(json);
    settingIcon.status = 400;
    return settingIcon;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildSetLogoParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildSetLogoParams(strings(params));
  }
}
