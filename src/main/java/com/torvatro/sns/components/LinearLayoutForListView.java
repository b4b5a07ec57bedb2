/*
 * A LinearLayout that creates a view for every ListAdapter item at once, with no recycling, and
 * then appends one footer from Prompt.inflateFooterView. Item listeners must be set before
 * setAdapter, because each item view takes them when it is created.
 */
package com.torvatro.sns.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.torvatro.sns.dicegame.util.Prompt;

public class LinearLayoutForListView extends LinearLayout {

	private ListAdapter adapter;
	private OnClickListener itemClickListener = null;
	private OnTouchListener itemTouchListener = null;
	private View footView;

	public LinearLayoutForListView(Context paramContext) {
		super(paramContext);
		footView = Prompt.inflateFooterView(paramContext);
	}

	public LinearLayoutForListView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Each constructor creates footView, which setAdapter and setFootViewVisibility need.
		footView = Prompt.inflateFooterView(paramContext);
	}

	public void setFootViewVisibility(int visibility) {
		this.footView.setVisibility(visibility);
	}

	public void setAdapter(ListAdapter adater) {
		this.adapter = adater;
		removeAllViews();
		// getView gets no convertView and no parent, so every item is a new view; its tag holds
		// its position.
		int count = this.adapter.getCount();
		int i;
		for (i = 0; i < count; ++i) {
			View localView = adater.getView(i, null, null);
			localView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			localView.setOnTouchListener(itemTouchListener);
			localView.setOnClickListener(itemClickListener);
			localView.setTag(i);
			addView(localView, i);
		}
		// The footer is added after the last item and starts hidden.
		setFootViewVisibility(View.GONE);
		addView(footView, i);
	}

	public void setOnclickLinstener(OnClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Overridden so the listener goes to item views and not to this layout.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		this.itemTouchListener = listener;
	}
}
