/*
 * Selects the tapped threader in a ThreaderScrollLayout. The clicked view's Integer tag becomes
 * the new select index, that MessageThreader's HasNew flag is cleared, and the indicator is
 * refreshed. The layout's item event listener, if set, is told of the selection before the layout
 * redraws.
 */
package unnamed;

import android.view.View;

import com.torvatro.sns.components.ThreaderScrollLayout;
import com.torvatro.sns.dicegame.entity.MessageThreader;

public final class ThreaderClickListener implements View.OnClickListener {

    final ThreaderScrollLayout layout;

    public ThreaderClickListener(ThreaderScrollLayout layout)
    {
        super();
        this.layout = layout;
    }

    @Override
    public final void onClick(View v)
    {
        ThreaderScrollLayout.getThreaders(layout).get(ThreaderScrollLayout.getSelectIndex(layout));
        // The tag must be an Integer within the threaders list; a missing tag or an index out of
        // range throws.
        ThreaderScrollLayout.assignSelectIndex(layout, ((Integer) v.getTag()).intValue());
        MessageThreader threader = (MessageThreader) ThreaderScrollLayout.getThreaders(layout).get(
                ThreaderScrollLayout.getSelectIndex(layout));
        // HasNew is cleared before updateIndicator runs, so the refresh sees the cleared flag.
        threader.HasNew = false;
        ThreaderScrollLayout.updateIndicator(layout);
        if (ThreaderScrollLayout.getItemEventListener(layout) != null)
        {
            ThreaderViewFactory factory = ThreaderScrollLayout.getItemEventListener(layout);
            ThreaderScrollLayout.getSelectIndex(layout);
            factory.onThreaderSelected(threader, v, ThreaderScrollLayout.getCurrentView(layout));
        }
        layout.invalidate();
    }
}
