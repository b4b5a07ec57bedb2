/*
 * Requests one page of a ranking list from the challenge endpoint and parses it into a rank list.
 * Unlike the plain tasks, the constructor also passes the caller's cache state and 3600000 to the
 * base class, with a null cache key. The task is its own parser, and both background entry points
 * feed the same builder.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class RankListTask extends NetRequestTask
  implements ResponseParser
{
  public RankListTask(RequestCallback callback, int cacheState)
  {
    super(callback, 100106, cacheState, 3600000L, null);
    this.parser = this;
  }

  /**
   * Expects sid, type, sex and page at indexes 0 to 3. The caller's type goes straight into the
   * "type" field, so here it chooses the list rather than naming a fixed action.
   */
  private PResponse buildRankParams(String[] params)
  {
    String sid = params[0];
    String type = params[1];
    String sex = params[2];
    String page = params[3];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", type));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("sex", sex));
    pairs.add(new BasicNameValuePair("page", page));
    return requestWithParams(DiceGameApi.challengeUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.RankList rankList = new ResponseObject.RankList().paser(json);
    rankList.status = 400;
    return rankList;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildRankParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildRankParams(strings(params));
  }
}
