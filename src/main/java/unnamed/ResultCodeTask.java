/*
 * Sends a sid and type to DiceGameApi.integralUrl and turns the JSON reply into a ResultCode. Both
 * background entry points build the same two form parameters, and the constructor registers this
 * object as the parser while passing the caller's request code on to NetRequestTask.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.ResponseObject.ResultCode;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class ResultCodeTask extends NetRequestTask implements ResponseParser {

    public ResultCodeTask(RequestCallback callback, int requestCode)
    {
        super(callback, requestCode);
        parser = this;
    }

    @Override
    protected final PResponse runInBackground(Object params[])
    {
        return buildCodeParams(strings(params));
    }

    /**
     * Expects at least two strings, sid then type; fewer throw ArrayIndexOutOfBoundsException.
     * Type is added to the list first.
     */
    private PResponse buildCodeParams(String params[])
    {
        String sid = params[0];
        String type = params[1];
        List list = new ArrayList();
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("sid", sid));
        return requestWithParams(DiceGameApi.integralUrl, list);
    }

    @Override
    public final PResponse parse(JSONObject json)
    {
        ResponseObject.ResultCode resultCode = (new ResponseObject.ResultCode()).paser(json);
        // Whatever status paser set is replaced with 400 on every parsed reply.
        resultCode.status = 400;
        return resultCode;
    }

    @Override
    protected final PResponse doInBackground(Object... params)
    {
        return buildCodeParams(strings(params));
    }
}
