package com.torvatro.sns.components;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnSwitchChangedListener;

/**
 * On/off switch drawn from sild_bg_on / sild_bg_off with the sliding_bt knob at the right (on) or
 * left (off) end. A tap flips it and tells the listener; setSwitchState only sets the state, so
 * loading a stored value does not report a change.
 */
public class SlidSwitch extends View {

	private boolean switchOn = false;
	private OnSwitchChangedListener listener;
	private final Bitmap onBackground;
	private final Bitmap offBackground;
	private final Bitmap knob;

	public SlidSwitch(Context context) {
		this(context, null);
	}

	public SlidSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		onBackground = BitmapFactory.decodeResource(getResources(), R.drawable.sild_bg_on);
		offBackground = BitmapFactory.decodeResource(getResources(), R.drawable.sild_bg_off);
		knob = BitmapFactory.decodeResource(getResources(), R.drawable.sliding_bt);
	}

	public void setSwitchState(boolean on) {
		switchOn = on;
		invalidate();
	}

	public void setOnChangedListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (offBackground != null)
			setMeasuredDimension(offBackground.getWidth(), offBackground.getHeight());
		else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap background = switchOn ? onBackground : offBackground;
		if (background != null)
			canvas.drawBitmap(background, 0, 0, null);
		if (knob != null) {
			float left = switchOn ? getWidth() - knob.getWidth() : 0;
			canvas.drawBitmap(knob, left, (getHeight() - knob.getHeight()) / 2f, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switchOn = !switchOn;
			invalidate();
			if (listener != null)
				listener.onChanged(switchOn);
		}
		return true;
	}
}
