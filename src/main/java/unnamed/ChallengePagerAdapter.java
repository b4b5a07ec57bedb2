/*
 * Builds both list pages up front; each has a pull-to-refresh list tagged with its page index, 0
 * or 1. Their holders go in pages and their root views in views, at matching positions. Item
 * clicks, bottom scrolls and refreshes on either list go through small listener classes to the
 * shared ChallengeActionListener.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvatro.sns.components.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class ChallengePagerAdapter
{
	private Context context;
	ChallengeActionListener listener;
	public PageHolder[] pages;
	public List views;

	public ChallengePagerAdapter(Context context, ChallengeActionListener listener)
	{
		this.context = context;
		this.listener = listener;
		this.views = new ArrayList();
		this.pages = new PageHolder[2];
	    initPages();
	}

	private void initPages()
  {
    for (int i = 0; i < 2; i++)
    {
      PageHolder holder = new PageHolder(this);
      View localView = LayoutInflater.from(this.context).inflate(R.layout.online_tab_item, null);
      holder.listView = ((PullToRefreshListView)localView.findViewById(R.id.list_online_persons));
      // The refresh and scroll-bottom listeners read this Integer tag to learn which page fired.
      holder.listView.setTag(Integer.valueOf(i));
      holder.listView.setOnItemClickListener(new PageItemClickListener(this));
      holder.listView.setOnScrollBottomListener(new ScrollBottomListener(this));
      holder.listView.setonRefreshListener(new RefreshListener(this));
      holder.emptyView = ((TextView)localView.findViewById(R.id.text_online_tab_title));
      this.pages[i] = holder;
      this.views.add(localView);
    }
  }
}
