package unnamed;

import com.torvatro.sns.dicegame.R;

import android.app.Activity;
import android.app.AlertDialog;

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
}
