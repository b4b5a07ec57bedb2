/*
 * Builds a "detail" request for the album endpoint from a session id, an item id and a page
 * number, and parses the reply into a photo score list. The constructor registers the task as its
 * own parser, so the base NetRequestTask calls parse on the returned JSON. Either background entry
 * point converts its arguments to strings and goes through the same builder.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fetches one page of photo score detail entries from the photo endpoint, 20 entries per page.
 */
public final class PhotoScoreListTask extends NetRequestTask
  implements ResponseParser
{
  public PhotoScoreListTask(RequestCallback callback)
  {
    super(callback, 100042);
    this.parser = this;
  }

  /**
   * Indexes 0 to 2 must hold sid, id and page. The page size is fixed here, not taken from the
   * caller.
   */
  private PResponse buildPhotoScoreParams(String[] params)
  {
    String sid = params[0];
    String id = params[1];
    String page = params[2];
    ArrayList pairs = new ArrayList<BasicNameValuePair>();
    pairs.add(new BasicNameValuePair("type", "detail"));
    pairs.add(new BasicNameValuePair("sid", sid));
    pairs.add(new BasicNameValuePair("id", id));
    pairs.add(new BasicNameValuePair("page", page));
    pairs.add(new BasicNameValuePair("size", "20"));
    return requestWithParams(DiceGameApi.albumUrl, pairs);
  }

  @Override
  public final PResponse parse(JSONObject json)
  {
    ResponseObject.PhotoScoreList photoScoreList = new ResponseObject.PhotoScoreList().paser(json);
    photoScoreList.status = 400;
    return photoScoreList;
  }

  @Override
  protected final PResponse runInBackground(Object[] params)
  {
    return buildPhotoScoreParams(strings(params));
  }

  @Override
  protected final PResponse doInBackground(Object... params)
  {
    return buildPhotoScoreParams(strings(params));
  }
}
