/*
 * Sends a search query to the user endpoint and parses the matches into a search list. The task is
 * registered as its own parser, so the base task calls parse with the reply JSON. Both background
 * entry points build the same request.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SearchTask extends NetRequestTask
  implements ResponseParser
{
  public SearchTask(RequestCallback callback)
  {
    super(callback, 100045);
    this.parser = this;
  }

  /**
   * Index 0 is the session id and index 1 is the query text, which is sent as "q".
   */
  private PResponse buildSearchParams(String[] params)
  {
    String sid = params[0];
    String query = params[1];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "search"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("q", query));
    return requestWithParams(DiceGameApi.userUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.SearchList searchList = new ResponseObject.SearchList().paser(json);
    searchList.status = 400;
    return searchList;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildSearchParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildSearchParams(strings(params));
  }
}
