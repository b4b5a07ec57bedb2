package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogUtils
{
  public static void show(Activity context, String title, String msg, int icon)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setIcon(icon);
    builder.setTitle(title);
    builder.setMessage(msg);
    builder.setPositiveButton(R.string.hin, null);
    builder.show();
  }

  /**
   * Reads "key=value" pairs separated by split into a JSONObject of strings; each value is the
   * text after the first "=" and is kept as it is, quotes and braces included.
   */
  public static JSONObject toJson(String src, String split)
  {
    JSONObject json = new JSONObject();
    try {
      String[] pairs = src.split(split);
      for (String pair : pairs) {
        int index = pair.indexOf('=');
        if (index > 0) {
          json.put(pair.substring(0, index), pair.substring(index + 1));
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
