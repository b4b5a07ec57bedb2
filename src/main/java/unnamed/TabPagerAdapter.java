/*
 * Shows a fixed list of views as pages of a ViewPager. instantiateItem adds the view for a
 * position to the pager. destroyItem removes it again but leaves it in the list, so the same view
 * object comes back when that page is shown again.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over the fixed tab views of a page (one view per tab of a CustomTabButton).
 */
final class TabPagerAdapter extends PagerAdapter {
	final List views;

	TabPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the key, so identity is the test.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		// A view that still has a parent must be detached first, or ViewGroup.addView throws
		// IllegalStateException.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		((ViewPager) container).addView(view);
		return view;
	}
}
