/*
 * A ScrollView with a pull-to-refresh header. init places a header, measured and hidden by
 * negative top padding, inside a vertical container that also holds the content. onTouchEvent runs
 * a state machine of DONE, PULLING, RELEASE and REFRESHING based on how far the user drags while
 * at the top, and updateHeaderState redraws the header for each state. Pull handling stays off
 * until setonRefreshListener is called. After onRefresh fires, the view stays REFRESHING until
 * finishRefresh returns it to DONE. Reaching the bottom of the scroll calls the DividerControl set
 * through setOnScrollBottomListener.
 */
package com.torvatro.sns.components;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;

import unnamed.ScrollStartTask;
import unnamed.OnRefreshListener;
import unnamed.DividerControl;

public class ElasticScrollView extends ScrollView {

	private LinearLayout container;
	/**
	 * Holds one of the constants below and starts at DONE.
	 */
	private int refreshState;// 当前状态
	private OnRefreshListener refreshListener;
	private static final int RELEASE = 0;// 松开刷新中，过渡状态
	private static final int REFRESHING = 2;// 正在刷新中
	private static final int PULLING = 1;// 下拉中
	private static final int DONE = 3;// 刷新完毕状态
	private static final int LOADING = 4;// 加载中状态

	private LinearLayout headerView;

	/**
	 * Set on entering RELEASE so that a later return to PULLING plays rotateDown once; cleared on
	 * touch up.
	 */
	private boolean arrowFlipPending;

	private TextView statusText;

	private ImageView loadingView;

	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	/**
	 * Marks that a move was handled by the pull logic, so onTouchEvent consumes that event instead
	 * of scrolling.
	 */
	private boolean moved;
	/**
	 * Measured header height in pixels; the hidden state uses minus this value as top padding.
	 */
	private int headerHeight;
	private int viewWidth;

	/**
	 * Y position where tracking began; pull distances are measured from it.
	 */
	private int startY;

	private ImageView arrowView;

	private TextView timeText;

	/**
	 * True while a drag that reached scroll top is being tracked; reset on every touch up.
	 */
	private boolean pulling;

	private boolean refreshEnabled;// 是否启用下拉刷新，默认禁用

	private AnimationDrawable loadingAnimation;

	private DividerControl scrollBottomListener;

	public ElasticScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	public ElasticScrollView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		container = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(params);
		container.setOrientation(LinearLayout.VERTICAL);

		// 页头
		headerView = (LinearLayout) inflater.inflate(R.layout.common_ptr_head,
				null);

		arrowView = (ImageView) headerView.findViewById(R.id.ptr_arrow_image);
		arrowView.setMinimumWidth(70);
		arrowView.setMinimumHeight(30);

		loadingView = (ImageView) headerView.findViewById(R.id.ptr_loading);

		// 添加加载动画
		loadingView.setBackgroundResource(R.anim.pull);
		// The cast requires R.anim.pull to be an animation-list drawable.
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();

		statusText = (TextView) headerView.findViewById(R.id.ptr_status_text);
		timeText = (TextView) headerView.findViewById(R.id.ptr_date_text);
		// The header is inflated without a parent, so it may have no layout params; the defaults
		// are match-parent width and wrap-content height.
		ViewGroup.LayoutParams p = headerView.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Measures the detached header with a zero-size parent width spec, and with an exact
		// height spec if the params fix a height or an unspecified one otherwise, so
		// getMeasuredHeight returns its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();

		// 头部的宽度
		viewWidth = headerView.getMeasuredWidth();
		// Top padding of minus its height pushes the header fully above the container, hiding it
		// until pulled.
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		headerView.invalidate();
		Log.i("size", "width:" + viewWidth + " height:" + headerHeight);
		container.addView(headerView);
		// The container is this ScrollView's single child; content is added to it through
		// addContentView.
		this.addView(container);

		// 分别设置上拉和下拉动画
		rotateUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// rotateUp turns the arrow 180 degrees over 250 ms when entering RELEASE, rotateDown turns
		// it back over 200 ms, and fillAfter keeps the final angle.
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);

		// 初始化过程
		refreshState = DONE;
		// Pull to refresh stays disabled until setonRefreshListener is called.
		refreshEnabled = false;
		moved = false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (refreshEnabled ) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only when the content is already at the top.
				if (getScrollY() == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
					Log.i("ElasticScrollView", "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int tmpY = (int) event.getY();
				// A drag that began lower starts tracking once the view reaches scroll 0, using
				// that point as the start.
				if (!pulling && getScrollY() == 0) {
					Log.i("ElasticScrollView", "在move时候记录下位置");
					pulling = true;
					startY = tmpY;
				}
				// Pulls are ignored while refreshing or loading.
				if (refreshState != REFRESHING && pulling && refreshState != LOADING) {
					// 松开刷新中
					if (refreshState == RELEASE) {
						moved = true;
						// The drag counts one third for resistance; with a 60-pixel header, a
						// 150-pixel drag gives 50 < 60, so RELEASE falls back to PULLING.
						if ((tmpY - startY) / 3 < headerHeight
								&& tmpY - startY > 0) {
							refreshState = PULLING;
							updateHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到下拉刷新状态");
						} else if (tmpY - startY <= 0) {
							refreshState = DONE;
							updateHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到done状态");
						}

					}
					// 下拉刷新中
					if (refreshState == PULLING) {
						moved = true;
						// With a 60-pixel header, a drag of 180 pixels reaches 60 and switches to
						// RELEASE.
						if ((tmpY - startY) / 3 >= headerHeight) {
							refreshState = RELEASE;
							arrowFlipPending = true;
							updateHeaderState();
							Log.i("ElasticScrollView",
									"由done或者下拉刷新状态转变到松开刷新");
						} else if (tmpY - startY <= 0) {
							refreshState = DONE;
							updateHeaderState();
							Log.i("ElasticScrollView",
									"由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// From DONE, any downward drag enters PULLING.
					if (refreshState == DONE && tmpY - startY > 0) {
						refreshState = PULLING;
						updateHeaderState();
					}
					//更新headView的size
					if (refreshState == PULLING) {
						// The header shows one third of the drag; 90 pixels with a 60-pixel header
						// gives padding -60 + 30 = -30, so half the header is visible.
						headerView.setPadding(0, -1 * headerHeight
								+ (tmpY - startY) / 3, 0, 0);
					}
					// 更新headView得paddingTop
					if (refreshState == RELEASE) {
						// In RELEASE the padding grows past zero, so space opens above the fully
						// shown header.
						headerView.setPadding(0, (tmpY - startY) / 3
								- headerHeight, 0, 0);
					}

					// Consumes the move so ScrollView does not also scroll the content while the
					// header is pulled.
					if (moved) {
						moved = false;
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (refreshState != REFRESHING && refreshState != LOADING) {
					int before = refreshState;
					// Releasing below the threshold snaps back to DONE; releasing past it enters
					// REFRESHING and notifies the listener once.
					if (refreshState == PULLING) {
						refreshState = DONE;
						updateHeaderState();
						Log.i("ElasticScrollView", "由下拉刷新状态，到done状态");
					}
					if (refreshState == RELEASE) {

						refreshState = REFRESHING;
						updateHeaderState();
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
						Log.i("ElasticScrollView", "由松开刷新状态，到done状态");
					}
				}
				
				// Reset after every up event, even while refreshing, so the next drag starts
				// fresh.
				pulling = false;
				arrowFlipPending = false;
				break;
			default:
				break;
			}
		}
		// Every event except a consumed move still reaches ScrollView.
		return super.onTouchEvent(event);
	}

	// 当状态改变时候，调用该方法，以更新界面
	private void updateHeaderState() {
		// The case labels are the raw values of RELEASE, PULLING, REFRESHING and DONE.
		switch (refreshState) {
		case 0:// 松开刷新
			arrowView.setVisibility(View.VISIBLE);
			stopLoadingAnimation();
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.startAnimation(rotateUp);
			statusText.setText("松开刷新");

			Log.i("ElasticScrollView", "当前状态，松开刷新");
			break;
		case 1:// 下拉刷新中
			stopLoadingAnimation();
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			// The flip plays only when coming back from RELEASE; a pull that starts from DONE
			// leaves the arrow unrotated.
			if (arrowFlipPending) {
				arrowFlipPending = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateDown);

			}
			statusText.setText("下拉刷新");
			Log.i("ElasticScrollView", "当前状态，下拉刷新");
			break;
		case 2:// 正在刷新
			// Zero padding shows the whole header while refreshing.
			headerView.setPadding(0, 0, 0, 0);
			loadingView.setVisibility(View.VISIBLE);
			
			if (loadingView != null && loadingAnimation != null) {
				// Posted to the loading view's queue, so it runs after the current touch handling
				// returns.
				loadingView.post(new ScrollStartTask(this));
			}
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			statusText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);
			Log.i("ElasticScrollView", "当前状态,正在刷新...");
			break;
		case 3:// 刷新完毕
			// Restores the hidden header position and the down-arrow image.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			stopLoadingAnimation();
			arrowView.clearAnimation();


			arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);

			statusText.setText("下拉刷新");
			timeText.setVisibility(View.VISIBLE);
			Log.i("ElasticScrollView", "当前状态，done");
			break;
		default:
			break;
		}
	}

	/**
	 * Setting a listener is the only way to enable pulling.
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	/**
	 * Called when refresh work ends; it stamps the update time, hides the header and scrolls back
	 * to the top.
	 */
	public final void finishRefresh() {
		refreshState = DONE;
		timeText.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderState();
		this.invalidate();
		this.scrollTo(0, 0);
	}

	public final void addContentView(View child) {
		// Index 1 follows the header; each call inserts at 1, so later children appear above
		// earlier ones.
		container.addView(child, 1);
	}

	private void stopLoadingAnimation() {
		loadingView.setVisibility(View.GONE);
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
	}

	/**
	 * Bottom is reached when height plus scroll offset covers the content range; for example, with
	 * height 800 and range 2000 it fires from scrollY 1200 on.
	 */
	@Override
	protected void onScrollChanged(int scrollX, int scrollY,
			int oldScrollX, int oldScrollY) {

		//当滚动到最下方时
		if (this.getHeight() + scrollY >= this.computeVerticalScrollRange()) {
			Log.d("ElasticScrollView", "------滚动到最下方------");
			if (scrollBottomListener != null) {
				scrollBottomListener.clearDivider();
			}
		}
		super.onScrollChanged(scrollX, scrollY, oldScrollX,oldScrollY);
	}

	public void setOnScrollBottomListener(DividerControl l) {
		this.scrollBottomListener = l;
	}

	/**
	 * Static accessor for the private loading animation.
	 */
	public static AnimationDrawable getLoadingAnimation(
			ElasticScrollView elasticScrollView) {
		return elasticScrollView.loadingAnimation;
	}

}
