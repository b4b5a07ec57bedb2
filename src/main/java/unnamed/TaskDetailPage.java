/*
 * Sub-page showing one task. onShow stores the task id and builds a JsCallHandler, and onStart2
 * shows a popup and requests the details. onResponse fills the name and HTML intro and shows
 * either the go or the complete button. Go passes the reply's jump view id and data to the
 * handler. Complete sends a finish request, and on success the cached task list is removed and the
 * page closes. The two replies are told apart by codes 100053 and 100054, and each popup shown
 * before a request is dismissed in onResponse.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

public final class TaskDetailPage extends BaseSubPage
    implements android.view.View.OnClickListener
{

    public TaskDetailPage(ViewGroup viewgroup, BaseViewActivity baseviewactivity)
    {
        super(viewgroup, baseviewactivity);
        // hostActivity refers to the inherited activity and is used for resources, popups and
        // toasts.
        hostActivity = activity;
    }

    @Override
    public final void onPause()
    {
        // Ends the timed analytics event that onShow begins under the same name.
        MobclickAgent.onEventEnd(activity, "TaskDetailsView");
    }

    @Override
    public final void onShow(Object obj)
    {
        MobclickAgent.onEventBegin(activity, "TaskDetailsView");
        // Shows the match_task tip and a right button that goes back, and hides the title bar.
        showTip(R.string.match_task, hostActivity.getResources().getColor(R.color.white), DisplayUtil.getTextSize(hostActivity, MainActivity.retryLimit));
        setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        setRightButtonListener(new TaskBackClickListener(this));
        ((MainActivity)hostActivity).peekHistory();
        MainService.onMainPage = false;
        // A new handler is built on every show; onClick uses it for the go button.
        jumper = new JsCallHandler(hostActivity, this);
        if (obj != null)
        {
            // obj must be a String task id; when it is null the earlier id is kept.
            taskId = (String)obj;
        }
    }

    /**
     * Which of the two buttons is visible is decided only after the detail reply arrives.
     */
    @Override
    public final View createView(LayoutInflater layoutinflater)
    {
        View view = layoutinflater.inflate(R.layout.task_detail, null);
        nameView = (TextView)view.findViewById(R.id.task_detail_name);
        introView = (TextView)view.findViewById(R.id.task_detail_intro);
        goButton = (Button)view.findViewById(R.id.task_detail_go);
        completeButton = (Button)view.findViewById(R.id.task_detail_complete);
        goButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onStart2()
    {
        // Sends the session id and taskId, which onShow has to have set first.
        Prompt.showPopup(hostActivity, activity.getTopView(), null);
        String s = GlobalApp.uSid;
        (new TaskDetailRequest(this)).execute(new String[] {
            s, taskId
        });
        super.onStart2();
    }

    @Override
    public final void onResponse(PResponse presponse, int i)
    {
        // An exception in either branch is reported under "Complete".
        try
        {
            if (i == 100053)
            {
                if (presponse != null)
                {
                    // The reply is kept in a field because onClick later reads its jump fields.
                    detail = (ResponseObject.TaskDetail)presponse;
                    if (detail.Code == 1)
                    {
                        nameView.setText(detail.tName);
                        introView.setText(Html.fromHtml(detail.tIntroduce));
                        // A tDoneStatus of 1 shows only complete, and 0 shows go with the server's
                        // label; other values leave both buttons as they were.
                        if (detail.tDoneStatus == 1)
                        {
                            completeButton.setVisibility(View.VISIBLE);
                            goButton.setVisibility(View.GONE);
                        } else
                        if (detail.tDoneStatus == 0)
                        {
                            goButton.setText(detail.goBtText);
                            goButton.setVisibility(View.VISIBLE);
                            completeButton.setVisibility(View.GONE);
                        }
                    } else
                    {
                        // A Code other than 1 shows the server message instead of filling the
                        // view.
                        Prompt.showShortToast(hostActivity, detail.message);
                    }
                }
                Prompt.dismissPopup();
            } else
            if (i == 100054)
            {
                Prompt.dismissPopup();
                if (presponse != null)
                {
                    if (presponse.Code == 1)
                    {
                        // A finished task removes the cached "task_list" entry, then the page
                        // closes.
                        CacheManager2.getInstance().remove("task_list");
                        goBack();
                    }
                    // The server message is shown for every non-null reply, whether it succeeded
                    // or not.
                    Prompt.showShortToast(hostActivity, presponse.message);
                }
            }
        }
        catch (Exception exception)
        {
            (new ModuleException(exception)).reportError("Complete");
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Go uses the jump id and data from the last 100053 reply.
        if (view.getId() == R.id.task_detail_go)
        {
            jumper.dispatch(detail.jumpViewId, detail.jumpData);
        } else
        {
            // Complete shows a popup, which the 100054 reply dismisses.
            if (view.getId() == R.id.task_detail_complete)
            {
                Prompt.showPopup(hostActivity, activity.getTopView(), null);
                String s = GlobalApp.uSid;
                (new TaskFinishRequest(this)).execute(new String[] {
                    s, taskId
                });
                return;
            }
        }
    }

    private TextView nameView;
    private TextView introView;
    private Button goButton;
    private JsCallHandler jumper;
    private Button completeButton;
    /**
     * Holds the last successful detail reply, which the go button reads.
     */
    private ResponseObject.TaskDetail detail;
    private Activity hostActivity;
    private String taskId;
}
