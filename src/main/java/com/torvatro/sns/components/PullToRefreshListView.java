/*
 * Adds a pull-down refresh header to a ListView. Touch events drive a four-state machine kept in
 * refreshState: onTouchEvent moves between states by how far the finger has travelled, and
 * updateHeaderState redraws the header for the state just set. The scroll callbacks keep
 * firstVisible current, which decides when a pull may start, and report when the list stops at its
 * last row. Once a refresh starts it stays in REFRESHING, and further pulls are ignored until
 * refreshComplete returns the header to DONE.
 */
package com.torvatro.sns.components;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import unnamed.ListRefreshRunnable;
import unnamed.ViewClickListener;
import unnamed.ViewSelectListener;

/**
 * ListView twin of ElasticScrollView: a pull-to-refresh header is row 0, so item i is at position
 * i + 1. Pulling works only after setonRefreshListener; a release far enough calls its
 * onViewClicked with this list, and refreshComplete ends the refresh. Stopping at the last row
 * calls the bottom listener's onViewSelected with this list.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	// same values as ElasticScrollView
	private static final int RELEASE = 0;
	/**
	 * These are compared only with == and never ordered, so only their distinctness matters.
	 */
	private static final int PULLING = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	/**
	 * Set to DONE at the end of init. REFRESHING is left only through refreshComplete, because
	 * both the move and the up handling skip that state.
	 */
	private int refreshState;
	private LinearLayout headerView;
	private ImageView arrowView;
	private ImageView loadingView;
	private TextView statusText;
	private TextView timeText;
	private AnimationDrawable loadingAnimation;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	private int headerHeight;
	/**
	 * Y of the touch where the current pull began. Finger travel is measured from here.
	 */
	private int startY;
	/**
	 * First visible adapter position, kept by onScroll. 0 means the header row is at the top,
	 * which is the only time a pull may start.
	 */
	private int firstVisible;
	/**
	 * True from the start of a tracked pull until ACTION_UP. It stops later events of the same
	 * gesture from resetting startY.
	 */
	private boolean pulling;
	/**
	 * Set on entering RELEASE, so that dropping back to PULLING plays rotateDown once. Cleared
	 * there or on ACTION_UP.
	 */
	private boolean arrowFlipPending;
	/**
	 * False until setonRefreshListener is called. Until then onTouchEvent skips all pull handling
	 * and the view acts as a plain ListView.
	 */
	private boolean refreshEnabled;
	private ViewClickListener refreshListener;
	private ViewSelectListener scrollBottomListener;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	private void init(Context context) {
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_ptr_head, null);
		arrowView = (ImageView) headerView.findViewById(R.id.ptr_arrow_image);
		arrowView.setMinimumWidth(70);
		arrowView.setMinimumHeight(30);
		loadingView = (ImageView) headerView.findViewById(R.id.ptr_loading);
		loadingView.setBackgroundResource(R.anim.pull);
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		statusText = (TextView) headerView.findViewById(R.id.ptr_status_text);
		timeText = (TextView) headerView.findViewById(R.id.ptr_date_text);

		// Measured before any layout, as ElasticScrollView does, then hidden by negative top padding.
		ViewGroup.LayoutParams p = headerView.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A zero parent spec is UNSPECIFIED, so the header is measured at its natural size without
		// a parent. A fixed layout height is forced with EXACTLY instead.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec = p.height > 0
				? MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		headerView.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		// A top padding of -headerHeight shifts the content fully above the row's top, which hides
		// the header. PULLING and RELEASE reduce this padding as the finger moves.
		headerView.setPadding(0, -headerHeight, 0, 0);
		headerView.invalidate();
		// The header is added as a row that cannot be selected (last argument false).
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Flips the arrow 180 degrees about its centre. Fill-after keeps it turned when the
		// animation ends.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);

		refreshState = DONE;
		refreshEnabled = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only with the first row showing.
				if (firstVisible == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int tmpY = (int) event.getY();
				if (!pulling && firstVisible == 0) {
					pulling = true;
					startY = tmpY;
				}
				if (refreshState != REFRESHING && pulling) {
					// Finger travel counts a third, as in ElasticScrollView.
					int travel = tmpY - startY;
					if (refreshState == RELEASE) {
						// Keeps the list pinned at its first row while the header is being pulled.
						setSelection(0);
						if (travel / 3 < headerHeight && travel > 0) {
							refreshState = PULLING;
							updateHeaderState();
						} else if (travel <= 0) {
							refreshState = DONE;
							updateHeaderState();
						}
					}
					if (refreshState == PULLING) {
						setSelection(0);
						// Only a third of the travel counts. With headerHeight 60, a travel of 179
						// px gives 59 and stays PULLING, while 180 px gives 60 and crosses into
						// RELEASE. Moving back to or above startY ends the pull.
						if (travel / 3 >= headerHeight) {
							refreshState = RELEASE;
							arrowFlipPending = true;
							updateHeaderState();
						} else if (travel <= 0) {
							refreshState = DONE;
							updateHeaderState();
						}
					}
					if (refreshState == DONE && travel > 0) {
						refreshState = PULLING;
						updateHeaderState();
					}
					if (refreshState == PULLING || refreshState == RELEASE) {
						// The padding travel/3 - headerHeight reveals the header in step with the
						// finger. With headerHeight 60, a travel of 90 px gives -30, so half the
						// header shows; in RELEASE the padding is 0 or more.
						headerView.setPadding(0, travel / 3 - headerHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// Releasing short of the threshold hides the header again. Releasing past it sets
				// REFRESHING before the listener is called, so pulls stay ignored while the
				// refresh runs.
				if (refreshState != REFRESHING) {
					if (refreshState == PULLING) {
						refreshState = DONE;
						updateHeaderState();
					}
					if (refreshState == RELEASE) {
						refreshState = REFRESHING;
						updateHeaderState();
						if (refreshListener != null) {
							refreshListener.onViewClicked(this);
						}
					}
				}
				// Reset after every gesture, even during REFRESHING, so the next pull takes a
				// fresh startY.
				pulling = false;
				arrowFlipPending = false;
				break;
			default:
				break;
			}
		}
		// Always passed on, so normal scrolling and taps still work underneath the pull handling.
		return super.onTouchEvent(event);
	}

	private void updateHeaderState() {
		switch (refreshState) {
		case RELEASE:
			arrowView.setVisibility(View.VISIBLE);
			stopLoadingAnimation();
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.startAnimation(rotateUp);
			statusText.setText("松开刷新");
			break;
		case PULLING:
			stopLoadingAnimation();
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			if (arrowFlipPending) {
				arrowFlipPending = false;
				arrowView.startAnimation(rotateDown);
			}
			statusText.setText("下拉刷新");
			break;
		case REFRESHING:
			// Shows the header at full height for the whole refresh. The runnable is queued on the
			// loading view instead of being run here.
			headerView.setPadding(0, 0, 0, 0);
			loadingView.setVisibility(View.VISIBLE);
			if (loadingAnimation != null) {
				loadingView.post(new ListRefreshRunnable(this));
			}
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			statusText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);
			break;
		case DONE:
			// Hides the header again. DONE does not make the arrow visible after REFRESHING hid
			// it; PULLING does that on the next pull.
			headerView.setPadding(0, -headerHeight, 0, 0);
			stopLoadingAnimation();
			arrowView.clearAnimation();
			arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
			statusText.setText("下拉刷新");
			timeText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void stopLoadingAnimation() {
		loadingView.setVisibility(View.GONE);
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
	}

	/**
	 * Setting any listener, even null, turns pulling on.
	 */
	public void setonRefreshListener(ViewClickListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	public void setOnScrollBottomListener(ViewSelectListener listener) {
		this.scrollBottomListener = listener;
	}

	/**
	 * Ends a refresh; until then pull gestures are ignored.
	 */
	public final void refreshComplete() {
		refreshState = DONE;
		// The time is taken when the refresh completes, so the label shows when the last refresh
		// ended.
		timeText.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderState();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header row, so getCount() - 1 is the last row counting the header.
		// The listener fires when scrolling stops there, not during the scroll.
		if (scrollState == SCROLL_STATE_IDLE && scrollBottomListener != null
				&& getLastVisiblePosition() == getCount() - 1) {
			scrollBottomListener.onViewSelected(this);
		}
	}

	/**
	 * Exposes the header's private loading drawable to code outside the instance.
	 */
	public static AnimationDrawable getLoadingAnimation(PullToRefreshListView listView) {
		return listView.loadingAnimation;
	}
}
