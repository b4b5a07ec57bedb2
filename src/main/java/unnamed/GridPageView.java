/*
 * Builds its view tree once, on the first getView call: a scroll view holding a vertical column
 * with a four-column grid at full width above a centered, initially hidden progress bar. The page
 * registers itself as the grid's item click listener and as the scroll view's refresh and bottom
 * listener, so subclasses supply those handlers. The three view fields stay null until getView has
 * run.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torvatro.sns.components.ElasticScrollView;
import com.torvatro.sns.components.MyGridView;

/**
 * A tab holding a grid inside a pull-to-refresh scroll view. Pulling calls onRefresh, scrolling to
 * the bottom calls clearDivider; progressBar under the grid is for the next page.
 */
public abstract class GridPageView extends ContextView implements AdapterView.OnItemClickListener,
        OnRefreshListener, DividerControl {
    public ElasticScrollView scrollView;
    public MyGridView gridView;
    public ProgressBar progressBar;

    public GridPageView(Context context, PageController host) {
        super(context, host);
    }

    public final View getView() {
        // Later calls return the same scroll view, so code touching gridView or progressBar must
        // run after the first getView.
        if (scrollView == null) {
            scrollView = new ElasticScrollView(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            gridView = new MyGridView(context);
            gridView.setNumColumns(4);
            progressBar = new ProgressBar(context);
            // GONE takes no space, so the grid reaches the bottom until a subclass shows the bar.
            progressBar.setVisibility(View.GONE);
            content.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            content.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            scrollView.addContentView(content);
            gridView.setOnItemClickListener(this);
            scrollView.setonRefreshListener(this);
            scrollView.setOnScrollBottomListener(this);
        }
        return scrollView;
    }
}
