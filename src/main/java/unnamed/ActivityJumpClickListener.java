/*
 * Reads a jump type and its JSON data from the "market" key-value store on each click and hands
 * both to a JsCallHandler bound to the props page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动活动页面
 *
 */
final class ActivityJumpClickListener implements View.OnClickListener
{
    final PropsPage page;

    ActivityJumpClickListener(PropsPage page)
    {
        this.page = page;
    }

    public void onClick(View view)
    {
        String str = KeyValueStore.getInstance().getValue("market", "activity_jump", "");
        String jsonStr = KeyValueStore.getInstance().getValue("market", "activity_jump_data", "{'id':'0'}");
        // An empty type means no jump is set, so the click does nothing; otherwise the type must
        // parse as a decimal int.
        if (!TextUtils.isEmpty(str)) {
            JsCallHandler handler = new JsCallHandler(this.page.hostActivity, this.page);
            int type = Integer.valueOf(str).intValue();
            JSONObject json;
            try {
                json = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
                // If the stored data is not valid JSON, dispatch still runs, with a null json.
                json = null;
            }
            handler.dispatch(type, json);
        }
    }
}
