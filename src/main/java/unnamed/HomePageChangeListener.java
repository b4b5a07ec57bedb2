/*
 * Lights one of HomePage's two dots for the selected page. Positions run far past the view count,
 * so they are reduced modulo the list size: with two views, 300 lights the left dot and 301 the
 * right. Remainders other than 0 and 1 leave both dots unchanged.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.support.v4.view.ViewPager;

import java.util.List;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final HomePage page;
	final List views;

	HomePageChangeListener(HomePage context, List views) {
		this.page = context;
		this.views = views;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position % views.size() == 0) {
			page.leftDot.setImageResource(R.drawable.point_light);
			page.rightDot.setImageResource(R.drawable.point_normal);
		} else if (position % views.size() == 1) {
			page.rightDot.setImageResource(R.drawable.point_light);
			page.leftDot.setImageResource(R.drawable.point_normal);
		}
	}
}
