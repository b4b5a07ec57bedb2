package com.torvatro.sns.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.PageController;
import unnamed.SurfaceRenderThread;

/**
 * Surface of the dial games. Its SurfaceRenderThread draws the scene of the page (which must be a
 * SceneProvider) while the surface exists.
 */
public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private final Context context;
	private final PageController page;
	private SurfaceRenderThread gameThread;

	public GameSurfaceView(Context context, PageController page) {
		super(context);
		this.context = context;
		this.page = page;
		getHolder().addCallback(this);
		gameThread = new SurfaceRenderThread(getHolder(), context, page);
		setFocusable(true);
	}

	public SurfaceRenderThread getGameThread() {
		return gameThread;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A page shown again keeps its view, but its thread ended when the page was left: a thread
		// cannot be started twice, so a new one takes over.
		if (gameThread.getState() != Thread.State.NEW) {
			gameThread = new SurfaceRenderThread(holder, context, page);
		}
		gameThread.setRunning(true);
		gameThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		gameThread.setSize(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// No frame may be drawn once the surface is gone.
		gameThread.setRunning(false);
		boolean retry = true;
		while (retry) {
			try {
				gameThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gameThread.onTouch(event);
	}
}
