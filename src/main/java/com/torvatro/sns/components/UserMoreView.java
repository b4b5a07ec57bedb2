/*
 * Turns a list of ItemData into label/value rows and arranges them in two columns, where a child
 * wider than one column takes a whole row of its own. populateViews inflates one item view per
 * non-null entry and adds it as a child. The first measure pass after construction or setData
 * sorts children into full-width and row-opening indexes and caches the total height. onLayout
 * places children from those two lists. Later measure passes reuse the cached height until setData
 * resets it.
 */
package com.torvatro.sns.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.sns.dicegame.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemData;

/**
 * 
 * 用户信息自定义控件
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class UserMoreView extends ViewGroup {

	private List data;

	// internal UI data
	private int columnWidth = 0;
	private int spacing = 10;
	// Total height from the last classifying measure pass, returned as is while columnWidth stays
	// positive.
	int h = 0;

	// indexes of children that open a two-column row
	private List precLists = new ArrayList();
	// indexes of children that take a whole row
	private List fullWidthIndexs = new ArrayList();

	public UserMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// data is still null here, so no children are added; rows only appear after setData.
		populateViews();
	}

	private void populateViews() {
		if (null == data)
			return;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < data.size(); i++) {
			ItemData item = (ItemData) data.get(i);
			// Null entries are skipped, so child indexes can be fewer than data indexes.
			if (null == item)
				continue;

			String label = getContext().getString(item.labelResId);

			LinearLayout itemView = (LinearLayout) inflater.inflate(
					R.layout.user_item_view, null);
			TextView title = (TextView) itemView.findViewById(R.id.moreTitle);
			title.setText(label);

			TextView title1 = (TextView) itemView.findViewById(R.id.moreValue);
			title1.setText(item.value);
			addView(itemView);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured width is the spec width less 16 px on each side.
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - 16 - 16;

		int desiredLightHeight = 0;
		// slots left empty because a full-width child starts a new row
		int from = 0;
		// Classification runs only while columnWidth is zero or negative, which setData forces;
		// otherwise the cached lists and h are kept.
		if (columnWidth <= 0) {
			// Example: a 400 px spec gives widthSpecSize 368 and columnWidth (368 - 10) / 2 = 179.
			columnWidth = (widthSpecSize - spacing) / 2;

			int totalHeight = 0;
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				child.measure(widthSpecSize, heightMeasureSpec);
				desiredLightHeight = child.getMeasuredHeight();
				// from counts slots left empty. Narrow A, wide B, narrow C: A at slot 0 opens a
				// row; B at odd slot 1 adds 2 (rest of row plus its spare slot); C at slot 2+2
				// opens a row. (2 + 3) / 2 = 2 with remainder, so 3 rows.
				if (child.getMeasuredWidth() > columnWidth) {
					if ((i + from) % 2 == 0) {
						from++;
					} else {
						from += 2;
					}
					fullWidthIndexs.add(i);
				} else {
					if ((i + from) % 2 == 0) {
						precLists.add(i);
					}
				}
			}
			int rowCount = (from + count) / 2;
			if ((from + count) % 2 != 0) {
				rowCount = rowCount + 1;
			}
			// Every row is given the height of the last measured child.
			totalHeight = rowCount * desiredLightHeight;

			setMeasuredDimension(widthSpecSize, totalHeight);
			h = totalHeight;
		} else {
			setMeasuredDimension(widthSpecSize, h);
		}

	}

	@Override
	protected void onLayout(boolean changed, int startLeft, int startTop,
			int right, int bottom) {
		int count = getChildCount();
		// Local width from the actual bounds; it shadows the field, which is only used as a
		// measure flag.
		int columnWidth = (right - startLeft - spacing) / 2;

		// still on the first row
		boolean flag = true;
		int top = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.measure(right - startLeft, bottom - startTop);
			// Full-width and row-opening children move top down by their own height, except on the
			// first row. Any other child shares the current row in the right column.
			if (fullWidthIndexs.contains(i)) {
				if (!flag)
					top = top + child.getMeasuredHeight();
				child.layout(0, top, right - startLeft,
						child.getMeasuredHeight() + top);
				flag = false;
			} else if (precLists.contains(i)) {
				if (!flag) {
					top = top + child.getMeasuredHeight();
				}
				child.layout(0, top, columnWidth,
						child.getMeasuredHeight() + top);
				flag = false;
			} else {
				child.layout(spacing + columnWidth, top, right - startLeft,
						child.getMeasuredHeight() + top);
				flag = false;
			}
		}
	}

	/**
	 * Sets the view data
	 * 
	 * @param data
	 *            set to null to clear data
	 */
	public void setData(List data) {
		this.data = data;
		// Clearing both lists and zeroing columnWidth makes the next onMeasure classify the new
		// children; without this, stale indexes and height would be used.
		precLists.clear();
		fullWidthIndexs.clear();
		columnWidth = 0;
		removeAllViews();
		populateViews();
	}
}
