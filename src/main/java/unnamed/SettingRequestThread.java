/*
 * Runs one settings request on its own thread. The action number chosen at construction selects
 * which DiceGameApi call is made, and the result is sent to the activity's handler in a Message
 * whose what equals that action. The session id is read from the activity at run time, and
 * SettingHandler picks its case by the same action number.
 */
package unnamed;

import android.os.Message;

import com.torvatro.sns.dicegame.SettingDetailActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.io.File;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public final class SettingRequestThread extends Thread {

    final SettingDetailActivity activity;

    /**
     * Fetched from GlobalApp at construction, not at run time.
     */
    private DiceGameApi diceGame;

    private int action;

    private String argument;

    private File cacheFile;

    private String password;

    private String sessionName;

    /**
     * This constructor fixes action 0, so run calls bindEmail with no argument.
     */
    public SettingRequestThread(SettingDetailActivity activity)
    {
        super();
        diceGame = GlobalApp.getDiceGame();
        this.activity = activity;
        action = 0;
    }

    /**
     * What argument holds depends on action: the email for 1, the confirm-field password for 8,
     * and the value passed to requestPasswordReset for 9.
     */
    SettingRequestThread(SettingDetailActivity activity, int action, String argument)
    {
        super();
        diceGame = GlobalApp.getDiceGame();
        this.activity = activity;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        try
        {
            Message msg = new Message();
            // Any action without a case sends a Message whose what is 0 and whose obj is unset.
            switch (action)
            {
                case 0:
                    msg.obj = diceGame.bindEmail(SettingDetailActivity.getSid(activity));
                    msg.what = action;
                    break;
                case 1:
                    msg.obj = diceGame.sendEmailCode(SettingDetailActivity.getSid(activity),
                            argument);
                    msg.what = action;
                    break;
                case 3:
                    msg.obj = diceGame.loadUserDetail(SettingDetailActivity.getSid(activity));
                    msg.what = action;
                    break;
                case 4:
                    msg.obj = diceGame.updateInfo(SettingDetailActivity.getSid(activity),
                            sessionName,
                            password);
                    msg.what = action;
                    break;
                case 8:
                    msg.obj = diceGame.changePassword(SettingDetailActivity.getSid(activity),
                            argument,
                            SettingDetailActivity.getOldPassword(activity));
                    msg.what = action;
                    break;
                case 9:
                    msg.obj = diceGame.requestPasswordReset(argument);
                    msg.what = action;
                    break;
                case 10:
                    msg.obj = diceGame.useFreeProps(SettingDetailActivity.getSid(activity), "gold");
                    msg.what = action;
                    break;
            }
            // Sending through the handler moves the result to the handler's thread, where
            // SettingHandler updates the views; this thread changes no view.
            SettingDetailActivity.getHandler(activity).sendMessage(msg);
        }
        catch (RuntimeException e)
        {
            // When the API call throws, the exception is only printed and no message is sent, so
            // the handler never hears of this request.
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
