/*
 * Places adapter views as equal square cells, left to right, with 10 px gaps. It starts a new row
 * when the next cell would reach the shared workspace width. The cell size comes from
 * GlobalApp.workSpaceWidth at construction, so that value must already be set when the view is
 * inflated. setAdapter copies whichever listeners are stored at that moment onto each child, so
 * the listeners must be set before it.
 */
package com.torvatro.sns.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.torvatro.sns.dicegame.entity.GlobalApp;

/**
 * 
 * 按固定大小方格排列子视图的自定义控件
 */
@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
public class ViewGroupForGridView extends ViewGroup {

	private ListAdapter adapter;
	private int workSpaceWidth;
	private int cellSize;
	private OnClickListener clickListener = null;
	private OnTouchListener touchListener = null;

	public ViewGroupForGridView(Context context, AttributeSet attrs) {
		super(context);
		workSpaceWidth = GlobalApp.getGlobalApp().workSpaceWidth;
		int space = 20;
		// Three cells per row: width 720 gives (720 - 40) / 3 + 1 = 227.
		cellSize = (workSpaceWidth - space * 2) / 3 + 1;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int childCount = getChildCount();
		int curWidth = 10;
		int curHeight = 10;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int visibility = child.getVisibility();
			// GONE children take no cell; any other child, INVISIBLE included, is made VISIBLE.
			if (visibility != View.GONE) {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				int childLeft = curWidth;
				int childTop = curHeight;
				int childRight = curWidth + cellSize;
				int childBottom = curHeight + cellSize;
				child.layout(childLeft, childTop, childRight, childBottom);
				// With width 720 and cell 227, x goes 10, 247, 484; then 227 + 484 + 10 = 721 is
				// not below 720, so the row wraps back to x = 10.
				if (cellSize + curWidth + 10 < workSpaceWidth) {
					curWidth += cellSize + 10;
				} else {
					curHeight = curHeight + cellSize + 10;
					curWidth = 10;
				}
			}
		}
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		this.removeAllViews();
		int count = this.adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = this.adapter.getView(i, null, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			view.setOnTouchListener(touchListener);
			view.setOnClickListener(clickListener);
			// The tag carries the adapter position, so a shared click or touch listener can tell
			// the cells apart.
			view.setTag(i);
			this.addView(view, i);
		}
	}

	public void setOnclickLinstener(OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		// super is not called, so the group itself gets no touch listener; the value is only
		// stored for children added later.
		touchListener = listener;
	}
}
