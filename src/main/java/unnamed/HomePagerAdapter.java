/*
 * Gives HomePage's ViewPager an endless run of positions that cycle over a fixed list of views, so
 * position n shows views.get(n % size).
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class HomePagerAdapter extends PagerAdapter {
	final HomePage page;
	final List views;

	HomePagerAdapter(HomePage context, List views) {
		this.page = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	/**
	 * Nothing is removed here, because the same view objects serve many positions and
	 * instantiateItem attaches them again.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is removed first because it may still be attached for another position, and
		// addView rejects a child that already has a parent; any failure is only logged.
		try {
			((ViewPager) container).removeView((View) views.get(position
					% views.size()));
			((ViewPager) container).addView((View) views.get(position
					% views.size()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return views.get(position % views.size());
	}

}
