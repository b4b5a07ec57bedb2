package com.torvatro.sns.components;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torvatro.sns.dicegame.entity.MessageThreader;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreaderClickListener;
import unnamed.ThreaderViewFactory;

/**
 * Horizontal strip of conversation threads, one item per MessageThreader built by the
 * ThreaderViewFactory; a tap selects the thread (ThreaderClickListener). XML attributes:
 * item_layout, a layout whose root ViewGroup holds the items (default a horizontal LinearLayout);
 * HasTitle, when true setData reports the selected thread to the factory so the page title shows it.
 */
public class ThreaderScrollLayout extends HorizontalScrollView {

	private List threaders = new ArrayList();
	private int selectIndex = 0;
	private ThreaderViewFactory itemEvent;
	private View currentView;
	private ViewGroup container;
	private boolean hasTitle;

	public ThreaderScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThreaderScrollLayout);
		int itemLayout = a.getResourceId(R.styleable.ThreaderScrollLayout_item_layout, 0);
		hasTitle = a.getBoolean(R.styleable.ThreaderScrollLayout_HasTitle, false);
		a.recycle();
		if (itemLayout != 0) {
			container = (ViewGroup) LayoutInflater.from(context).inflate(itemLayout, this, false);
		} else {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			container = row;
		}
		addView(container);
	}

	public final void setOnItemEvent(ThreaderViewFactory factory) {
		this.itemEvent = factory;
	}

	/**
	 * Shows the threads, first one selected. root is the page view handed to the factory on
	 * selection.
	 */
	public final void setData(List threaders, View root) {
		this.threaders = threaders;
		this.currentView = root;
		this.selectIndex = 0;
		container.removeAllViews();
		if (itemEvent == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < threaders.size(); i++) {
			View item = itemEvent.createView((MessageThreader) threaders.get(i), inflater);
			item.setTag(Integer.valueOf(i));
			item.setOnClickListener(new ThreaderClickListener(this));
			container.addView(item);
		}
		updateIndicator(this);
		if (hasTitle && !threaders.isEmpty()) {
			itemEvent.onThreaderSelected((MessageThreader) threaders.get(0), container.getChildAt(0), root);
		}
	}

	/**
	 * A message arrived for the thread with this user: it is marked new and its item shows the
	 * new-message marker again.
	 */
	public final void setNotification(String uid) {
		for (int i = 0; i < threaders.size(); i++) {
			MessageThreader threader = (MessageThreader) threaders.get(i);
			if (threader.mReceiver.mUid.equals(uid)) {
				threader.HasNew = true;
				if (itemEvent != null && i < container.getChildCount()) {
					itemEvent.onViewRecycled(container.getChildAt(i));
				}
			}
		}
		invalidate();
	}

	public static List getThreaders(ThreaderScrollLayout layout) {
		return layout.threaders;
	}

	public static int getSelectIndex(ThreaderScrollLayout layout) {
		return layout.selectIndex;
	}

	public static int assignSelectIndex(ThreaderScrollLayout layout, int index) {
		layout.selectIndex = index;
		return index;
	}

	// Marks the selected item as selected and the others as not.
	public static void updateIndicator(ThreaderScrollLayout layout) {
		for (int i = 0; i < layout.container.getChildCount(); i++) {
			layout.container.getChildAt(i).setSelected(i == layout.selectIndex);
		}
	}

	public static ThreaderViewFactory getItemEventListener(ThreaderScrollLayout layout) {
		return layout.itemEvent;
	}

	public static View getCurrentView(ThreaderScrollLayout layout) {
		return layout.currentView;
	}
}
