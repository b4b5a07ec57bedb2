/*
 * Declares callbacks for building a view for a MessageThreader, handling a recycled view and
 * reacting to a selection; ThreaderClickListener calls onThreaderSelected with the tapped view and
 * the layout's current view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.torvatro.sns.dicegame.entity.MessageThreader;

public interface ThreaderViewFactory {

    public View createView(MessageThreader t, LayoutInflater li);

    public void onViewRecycled(View v);

    public void onThreaderSelected(MessageThreader t, View selectView, View currentView);
}
