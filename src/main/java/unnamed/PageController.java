/*
 * Base class for a page that draws into one container inside a BaseViewActivity and reaches that
 * activity's shared views: the loading area, header, footer, top view and bottom view.
 * refreshContent builds the page's view through the subclass's createView and swaps it into the
 * container. openPage asks the activity for another page by id and switches to it. Subclasses
 * supply createView and the lifecycle callbacks, while the input and menu hooks default to doing
 * nothing and returning false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.framework.BaseViewActivity;

public abstract class PageController {
    private LayoutInflater inflater;
    public View contentView;
    private ViewGroup container;
    protected Context context;
    public ItemPredicate callback = null;

    private boolean bottomBarShown = false;

    /**
     * activity is assigned before context and inflater are derived from it, so subclasses can read
     * both in their own field initializers.
     */
    public PageController(ViewGroup paramViewGroup, BaseViewActivity activity) {
        this.container = paramViewGroup;
        this.activity = activity;
        this.context = this.activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns false when no predicate is set.
     */
    public final boolean checkItem(Object paramObject) {
        if (this.callback != null)
            return this.callback.accept(paramObject);
        return false;
    }

    private TextView tipView;

    /**
     * Creates a new TextView on each call and replaces everything in the activity's loading view
     * with it; a resource id of 0 leaves the text empty. When the loading view is null, the tip is
     * built but never shown, yet setTipText still updates it.
     */
    protected final void showTip(int paramInt1, int paramInt2, float paramFloat) {
        this.tipView = new TextView(this.context);
        this.tipView.setTextSize(paramFloat);
        this.tipView.setTextColor(paramInt2);
        if (paramInt1 != 0)
            this.tipView.setText(paramInt1);

        ViewGroup loadingView = (ViewGroup) activity.getLoadingView();
        if (loadingView != null)
            loadingView.removeAllViews();

        TextView localTextView = this.tipView;
        loadingView = (ViewGroup) activity.getLoadingView();
        if (loadingView != null)
            loadingView.addView(localTextView);
    }

    /**
     * Changes only the most recent tip; before any showTip call it does nothing.
     */
    public final void setTipText(String paramString) {
        if (this.tipView != null)
            this.tipView.setText(paramString);
    }

    protected final void setLeftButtonBackground(int paramInt) {
        // The left-button methods act on the activity's footer view and the right-button methods
        // on its header view. Both are cast to TextView, so any other view type there throws
        // ClassCastException.
        TextView localLoadButton = (TextView) activity.getFooterView();
        if (localLoadButton != null)
            localLoadButton.setBackgroundResource(paramInt);
    }

    protected final void setRightButtonVisibility(int paramInt) {
        TextView localLoadButton = (TextView) activity.getHeaderView();
        if (localLoadButton != null)
            localLoadButton.setVisibility(paramInt);
    }

    protected final void setRightButtonListener(
            View.OnClickListener paramOnClickListener) {
        TextView localLoadButton = (TextView) activity.getHeaderView();
        if (localLoadButton != null)
            localLoadButton.setOnClickListener(paramOnClickListener);
    }

    protected final void setLeftButtonListener(
            View.OnClickListener paramOnClickListener) {
        TextView localLoadButton = (TextView) activity.getFooterView();
        if (localLoadButton != null)
            localLoadButton.setOnClickListener(paramOnClickListener);
    }

    public final void setLeftButtonVisibility(int paramInt) {
        TextView localLoadButton = (TextView) activity.getFooterView();
        if (localLoadButton != null)
            localLoadButton.setVisibility(paramInt);
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
     */
    protected final void setLeftButtonEnabled(Boolean paramBoolean) {
        TextView localLoadButton = (TextView) this.activity.getFooterView();
        if (localLoadButton != null)
            localLoadButton.setEnabled(paramBoolean.booleanValue());
    }


    public final void setTitleBarVisibility(int paramInt) {
        View localLoadButton = activity.getBottomView();
        if (localLoadButton != null)
            localLoadButton.setVisibility(paramInt);
    }

    public final void setBottomBarVisibility(int paramInt) {
        View localLoadButton = activity.getTopView();
        if (localLoadButton != null)
            localLoadButton.setVisibility(paramInt);
    }

    public void TopView(View paramView) {
    }

    public void BottomView(View paramView) {
    }

    protected abstract View createView(LayoutInflater paramLayoutInflater);

    public abstract void onShow(Object paramObject);

    public abstract void onCreate();

    public abstract void onStart2();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    /**
     * Works only after refreshContent has built contentView; before that, or after onRelease, it
     * throws NullPointerException.
     */
    protected final View findView(int paramInt) {
        return this.contentView.findViewById(paramInt);
    }

    public final void openPage(int paramInt, Object paramObject, boolean paramBoolean) {
        // getOrCreateView resolves the id, and switchView receives the argument object and the
        // flag together with false.
        PageController localAbsContent = this.activity.getOrCreateView(paramInt);
        this.activity.switchView(localAbsContent, paramObject, paramBoolean, false);
    }

    // Rebuilds the content view unless one exists and reuse is requested, then puts it into the container.
    public final void refreshContent(boolean paramBoolean) {
        // Example: a first call with true builds the view. A later call with true reuses it, so
        // fields assigned in createView still point at the displayed views. A call with false
        // inflates a fresh copy by calling createView again.
        if (this.contentView == null)
            this.contentView = createView(this.inflater);
        else if (!paramBoolean)
            this.contentView = createView(this.inflater);
        if ((this.container != null) && (this.contentView != null)) {
            // Clears the container first so only this page's view remains, then adds it with
            // MATCH_PARENT in both directions.
            this.container.removeAllViews();
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.container.addView(this.contentView, localLayoutParams);
        }
    }

    public BaseViewActivity activity;

    public void goBack() {
        this.activity.goBack();
    }

    protected final void launch(Intent paramIntent) {
        this.activity.startActivity(paramIntent);
    }

    // Called when the page is replaced for good: drops the content view and the item callback.
    public void onRelease() {
        this.contentView = null;
        this.callback = null;
    }

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return false;
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }


    public final void showBottomBar() {
        this.bottomBarShown = true;
        // Records the state in bottomBarShown and makes the activity's content view visible;
        // hideBottomBar does the reverse with GONE.
        this.activity.getContentView().setVisibility(View.VISIBLE);
    }

    public final void hideBottomBar() {
        this.bottomBarShown = false;
        this.activity.getContentView().setVisibility(View.GONE);
    }

    public final String getString2(int paramInt) {
        return this.activity.getString(paramInt);
    }

    public final Drawable getDrawable2(int paramInt) {
        return this.activity.getResources().getDrawable(paramInt);
    }

    public final int getColor2(int paramInt) {
        return this.activity.getResources().getColor(paramInt);
    }
}
