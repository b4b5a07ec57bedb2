/*
 * Hosts several pages in one activity and keeps a back stack of their ids. viewCache maps a page
 * id to a PageController built by PageFactory, historyStack lists visited ids with the newest
 * last, and currentView is the page on screen. showView and goBack fetch a page and hand it to
 * switchView, which runs the outgoing page's teardown callbacks before the incoming page's setup
 * callbacks. Menu, key, touch and activity-result events are forwarded to currentView, and update
 * broadcasts reach the pages through dispatchToViews.
 */
package com.torvatro.sns.framework;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.dicegame.tools.NetBroadcastReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.PageController;
import unnamed.PageFactory;

public abstract class BaseViewActivity extends IBaseActivity {

    /**
     * Each id appears at most once, since pushHistory drops an earlier copy before appending; -1
     * is the empty marker returned by peekHistory, so no page can use it as an id.
     */
    private List historyStack;
    private Map viewCache;
    protected PageController currentView;
    public BaseViewActivity$MyBroadcastReceiver updateReceiver = null;
    public NetBroadcastReceiver netReceiver = null;

    public abstract View getHeaderView();
    public abstract View getContentView();

    public abstract ViewGroup getContentContainer();

    public abstract View getFooterView();

    public abstract View getLoadingView();

    public abstract View getTopView();

    public abstract View getBottomView();

    public void onCreate(Bundle b) {
        super.onCreate(b);
        // The cache is made here, so getOrCreateView depends on onCreate having run.
        this.viewCache = new HashMap();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page on screen receives the result, after the activity's own handling.
        if (this.currentView != null) {
            this.currentView.onActivityResult(requestCode, resultCode, data);
        }

    }

    public final void switchView(PageController target, Object args, boolean allowReuse, boolean recreate) {
        if (this.currentView != null) {
            this.currentView.onPause();
            this.currentView.onDestroy();
            // With recreate true, as in goBack, the outgoing page is also released and the
            // incoming page skips onCreate below.
            if (recreate) {
                this.currentView.onRelease();
            }
        }

        this.currentView = target;
        // A null target, as when PageFactory returns null, leaves no current page and runs none of
        // the setup calls.
        if (this.currentView != null) {
            this.currentView.TopView(this.getTopView());
            this.currentView.BottomView(this.getBottomView());
            this.currentView.setBottomBarVisibility(View.VISIBLE);
            this.currentView.setTitleBarVisibility(View.VISIBLE);
            this.currentView.setLeftButtonVisibility(View.GONE);
            // onShow receives args before refreshContent, onCreate and onStart2 run.
            this.currentView.onShow(args);
            this.currentView.refreshContent(allowReuse);
            if (!recreate) {
                this.currentView.onCreate();
            }

            this.currentView.onStart2();
        }

    }

    public final PageController getOrCreateView(int pageId) {
        PageController result;
        // The int key is boxed to an Integer, matching the Integer.valueOf key that popHistory
        // removes. A cached page is only moved to the top of the history; otherwise PageFactory
        // builds one, and a null result is neither cached nor pushed, so the history stays
        // unchanged.
        if (this.viewCache.containsKey(pageId)) {
            this.pushHistory(pageId);
            result = (PageController) this.viewCache.get(pageId);
        } else {
            result = PageFactory.createPage(this, pageId, this.getContentContainer());
            if (result != null) {
                this.viewCache.put(pageId, result);
                this.pushHistory(pageId);
            }
        }

        return result;
    }

    /**
     * Returns -1 for an empty history and creates the list on first use.
     */
    private final int peekHistory() {
        if (this.historyStack == null) {
            this.historyStack = new ArrayList();
        }

        int size = this.historyStack.size();
        int result = -1;
        if (size - 1 >= 0) {
            result = ((Integer) this.historyStack.get(size - 1)).intValue();
        }

        return result;
    }

    public final void goBack() {
        // Example: with history [1, 3, 2], popHistory removes 2 and evicts its page, the peek
        // gives 3, and page 3 is shown from the cache, or rebuilt when missing, with reuse allowed
        // and recreate set. The id is not pushed again, since 3 is already on top. With a single
        // entry nothing is switched and the current page stays on screen.
        this.popHistory();
        int pageId = this.peekHistory();
        if (pageId != -1) {
            PageController view = null;

            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            if (this.viewCache.containsKey(pageId)) {
                view = (PageController) this.viewCache.get(pageId);
            } else {
                view = PageFactory.createPage(this, pageId, this.getContentContainer());
                if (view != null) {
                    this.viewCache.put(pageId, view);
                }
            }

            this.switchView(view, null, true, true);
        }

    }

    /**
     * 弹出历史栈顶页面，若该页面不再出现在历史中则移出缓存
     */
    public final void popHistory() {
        // peekHistory must run first: it creates historyStack when it is null, and the size check
        // below relies on that.
        int pagedId = this.peekHistory();
        if (this.historyStack.size() > 0) {
            this.historyStack.remove(this.historyStack.size() - 1);
        }
        if (pagedId != -1) {
            boolean removable = false;
            // Because pushHistory keeps ids unique, the popped id is never found again here, so
            // its page is evicted whenever the cache exists.
            for (int i = 0, size2 = this.historyStack.size(); i < size2; i++) {
                if (((Integer) this.historyStack.get(i)).intValue() == pagedId) {
                    removable = true;
                }
            }
            if (!removable && this.viewCache != null) {
                this.viewCache.remove(Integer.valueOf(pagedId));
            }
        }
    }

    private final void pushHistory(int paged) {
        if (this.historyStack == null) {
            this.historyStack = new ArrayList();
        }

        int len;
        // Example: [1, 2, 3] with 2 pushed becomes [1, 3, 2]; an id not present is just appended.
        if ((len = this.historyStack.size()) == 0) {
            this.historyStack.add(Integer.valueOf(paged));
        } else {
            for (int i = 0; i < len; i++) {
                if (((Integer) this.historyStack.get(i)).intValue() == paged) {
                    this.historyStack.remove(i);
                    break;
                }
            }
            this.historyStack.add(Integer.valueOf(paged));
        }
    }

    protected final void showView(int pagedId, boolean allowReuse) {
        PageController view = this.getOrCreateView(pagedId);
        // Unlike goBack, recreate is false here, so the page's onCreate runs every time it is
        // shown this way, whether it came from the cache or not.
        this.switchView(view, null, allowReuse, false);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The page answers first; the activity handles the item only when there is no page or the
        // page returns false, and the same rule holds for onCreateOptionsMenu and onTouchEvent.
        return this.currentView != null && this.currentView.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        if (this.currentView != null) {
            PageController view = this.currentView;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return this.currentView != null && this.currentView.onCreateOptionsMenu(menu) ? true : super.onCreateOptionsMenu(menu);
    }

    public boolean onContextItemSelected(MenuItem item) {
        if (this.currentView != null) {
            PageController view = this.currentView;
        }

        return super.onContextItemSelected(item);
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (this.currentView != null) {
            PageController view = this.currentView;
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a page on screen, its answer is final and the activity's own key handling, back key
        // included, is skipped.
        return this.currentView != null ? this.currentView.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.currentView != null) {
            PageController view = this.currentView;
        }

        return super.onKeyUp(keyCode, event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.currentView != null && this.currentView.onTouchEvent(event) ? true : super.onTouchEvent(event);
    }

    protected final void dispatchToViews(Object o) {
        List viewList = new ArrayList();
        Map cache = this.viewCache;
        if (cache != null) {
            viewList.addAll(cache.values());
            // The current page is asked first; if it declines, cached pages are asked in the map's
            // unspecified order until one accepts, which can ask the current page again if it is
            // also cached. Nothing is asked when there is no current page or the cache is gone.
            if (this.currentView != null && !this.currentView.checkItem(o)) {
                Iterator iterator = viewList.iterator();

                // 依次交给缓存中的页面处理，直到有页面接受
                while (iterator.hasNext()) {
                    if (((PageController) iterator.next()).checkItem(o)) {
                        break;
                    }
                }
            }
        }
    }

    protected void onUpdate() {
    }

    protected void onPrepareUpdate() {
    }

    protected final void registerUpdateReceiver() {
        this.updateReceiver = new BaseViewActivity$MyBroadcastReceiver(this);
        IntentFilter intent = new IntentFilter();
        // Only this action is registered; the receiver's "where" extra then selects the handler.
        intent.addAction("com.broadcase.update");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it; before that the app's signature permission keeps others out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.updateReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.updateReceiver, intent, getPackageName() + ".permission.UPDATE", null);
        }
    }

    public void finish() {
        super.finish();
        // The cached pages are dropped after finishing; goBack recreates an empty map if it runs
        // afterward.
        if (this.viewCache != null) {
            this.viewCache.clear();
            this.viewCache = null;
        }
    }
}
