package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvatro.sns.components.PullToRefreshListView;

/**
 * A tab holding one pull-to-refresh list. Row 0 of the list is the pull header, so item i sits at
 * position i + 1. Pulling the list calls onViewClicked; reaching its bottom calls onViewSelected,
 * but only for pages made with paged set.
 */
public abstract class ListPageView extends ContextView implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ViewClickListener, ViewSelectListener {
    public PullToRefreshListView listView;
    // Empty-list text; subclasses set its text and hand it to listView.setEmptyView.
    public TextView titleView;
    private FrameLayout view;
    private final boolean paged;

    public ListPageView(Context context, PageController host, boolean paged) {
        super(context, host);
        this.paged = paged;
    }

    public final View getView() {
        if (view == null) {
            initView();
        }
        return view;
    }

    // Builds the list and its empty text once, and routes row, pull and bottom events to this page.
    public final void initView() {
        if (view != null) {
            return;
        }
        view = new FrameLayout(context);
        listView = new PullToRefreshListView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        view.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setonRefreshListener(this);
        if (paged) {
            listView.setOnScrollBottomListener(this);
        }
    }

    // Empties the list; the empty text shows until a reply fills it.
    public final void initData() {
        getView();
        listView.setAdapter(null);
        listView.setEmptyView(titleView);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
