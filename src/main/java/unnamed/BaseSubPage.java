/*
 * Base for sub-pages that also receive request callbacks. It supplies empty lifecycle hooks, hides
 * the bottom bar on resume and cancel, and shows it on retry. Start, finish and error notices go
 * to a toast that hides the popup. Subclasses override onResponse to handle replies, and the back
 * key closes the page through goBack.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;

public abstract class BaseSubPage extends PageController
    implements RequestCallback
{

    @Override
    public void onCreate()
    {
    }

    @Override
    public void onStart2()
    {
    }

    @Override
    public final void onResume()
    {
        // Each resume resets resetCode to this fixed value, clears any popup, and re-enables the
        // left button.
        resetCode = 0xfffe7960;
        hideBottomBar();
        Prompt.dismissPopup();
        setLeftButtonEnabled(Boolean.valueOf(true));
    }

    @Override
    public void onDestroy()
    {
    }

    public BaseSubPage(ViewGroup viewgroup, BaseViewActivity baseviewactivity)
    {
        super(viewgroup, baseviewactivity);
    }

    @Override
    public void onStart()
    {
        Prompt.showToastAndHidePopup(activity);
    }

    @Override
    public void onFinish()
    {
        Prompt.showToastAndHidePopup(activity);
    }

    @Override
    public void onError()
    {
        Prompt.showToastAndHidePopup(activity);
    }

    @Override
    public void onResponse(PResponse presponse, int i)
    {
    }

    @Override
    public final void onCancel()
    {
        hideBottomBar();
    }

    @Override
    public final void onRetry()
    {
        showBottomBar();
    }

    // The back key (keycode 4) closes the page
    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if (i == 4)
        {
            goBack();
            return true;
        } else
        {
            // Keys other than back go to the PageController handling.
            return super.onKeyDown(i, keyevent);
        }
    }

    /**
     * Public and written here only by onResume.
     */
    public int resetCode;
}
