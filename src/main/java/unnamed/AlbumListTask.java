/*
 * Requests an album list from DiceGameApi.albumUrl. Both background entry points turn the same six
 * string arguments into form parameters and send them through requestWithParams. The JSON reply
 * comes back through parse, because the constructor registers this object as its own parser.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject.AlbumList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AlbumListTask extends NetRequestTask implements ResponseParser {

    public AlbumListTask(RequestCallback callback)
    {
        super(callback, 100020, 900, 0x5265c00L, null);
        // Registering this task as the parser means NetRequestTask turns the reply into an
        // AlbumList through parse below.
        parser = this;
    }

    @Override
    protected final PResponse runInBackground(Object params[])
    {
        return buildAlbumParams(strings(params));
    }

    /**
     * Expects at least six strings in the order sid, user, page, size, kind, type; fewer throw
     * ArrayIndexOutOfBoundsException. The pairs are added in a different order from the one they
     * are read in, with type first.
     */
    private PResponse buildAlbumParams(String params[])
    {
        String sid = params[0];
        String user = params[1];
        String page = params[2];
        String size = params[3];
        String kind = params[4];
        String type = params[5];
        List list = new ArrayList();
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("sid", sid));
        list.add(new BasicNameValuePair("user", user));
        list.add(new BasicNameValuePair("page", page));
        list.add(new BasicNameValuePair("size", size));
        list.add(new BasicNameValuePair("kind", kind));
        return requestWithParams(DiceGameApi.albumUrl, list);
    }

    @Override
    public final PResponse parse(JSONObject json)
    {
        ResponseObject.AlbumList albumList = (new ResponseObject.AlbumList()).paser(json);
        // Whatever status paser set is replaced with 400 on every parsed reply.
        albumList.status = 400;
        return albumList;
    }

    @Override
    protected final PResponse doInBackground(Object... params)
    {
        return buildAlbumParams(strings(params));
    }
}
