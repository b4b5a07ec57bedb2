/*
 * Draws and runs a prize wheel on a canvas and talks to the server through LuckResultTask. The
 * constructor loads the wheel, background and pointer images and asks for the ticket count
 * (request 100056). A tap on the wheel's hub, when tickets remain, asks for a draw (request
 * 100055). onResponse turns the returned prize index into a step count, and stop() then slows the
 * rotation step by step. When the steps run out, stop() finds the sector at angle 270 and posts
 * the prize text to the handler after one second.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.entity.ResponseObject.LuckResult;
import com.torvatro.sns.dicegame.util.Prompt;
import com.umeng.analytics.MobclickAgent;

public final class LuckDialPage extends BaseCanvasView implements RequestCallback {

	private LotteryResultHandler messageHandler;
	private PageController       host;

	private Paint                paint;
	private int                  screenWidth;
	private int                  screenHeight;
	private Context              context;
	private Bitmap               dialBitmap;
	private Bitmap               pointerBitmap;
	private Bitmap               bgBitmap;
	/**
	 * Wheel rotation in degrees. It grows without bound during a spin and is reduced mod 360 only
	 * when the spin ends.
	 */
	private float                rotation;
	/**
	 * Positive while spinning (steps left); 0 means the next stop() call settles the spin; -1
	 * means the result has been handled.
	 */
	private int                  spinSteps;
	private float                dialCenterX;
	private float                dialCenterY;
	private float                pointerCenterX;
	private float                pointerCenterY;
	/**
	 * Draw calls since construction or the last update(); the background is painted only while
	 * this is below 2.
	 */
	private int                  bgDrawCount;
	private String               prizeDescription = "";
	private String               ticketMessage    = "";
	private int                  luckCount;
	/**
	 * Start angle of each of 12 sectors, each 30 degrees wide; onResponse uses the server's luckId
	 * as the index into this array.
	 */
	private int[]                sectorAngles     = { 0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330 };
	private boolean              started;
	/**
	 * Static placement values: the constructor sets them from the screen size, and draw and
	 * onTouch read them. Being static, they keep their values across instances.
	 */
	public static float          offsetX;
	public static float          offsetY          = 100;
	public static float          countX           = 100;

	public LuckDialPage(Context c, LotteryResultHandler handler, PageController host) {
		this.screenHeight = GlobalApp.getGlobalApp().workSpaceHeight;
		this.screenWidth = GlobalApp.getGlobalApp().workSpaceWidth;

		this.context = c;
		this.messageHandler = handler;
		this.host = host;

		// Workspace width picks the 480 or 320 image. A cached file is tried first; if none is
		// found and a URL is stored, a download is started.
		if (this.screenWidth >= 480) {
			this.dialBitmap = IoUtils.loadBitmap(this.context, "activity_dial480.png");
			if (this.dialBitmap == null) {
				String url = KeyValueStore.getInstance().getValue("activity", "url_480", "");
				if (!TextUtils.isEmpty(url)) {
					downloadToFile(url, "activity_dial480.png");
				}
			}
			System.out.println("activity dial 480");
		} else {
			this.dialBitmap = IoUtils.loadBitmap(this.context, "activity_dial320.png");
			if (this.dialBitmap == null) {
				String url = KeyValueStore.getInstance().getValue("activity", "url_320", "");
				if (!TextUtils.isEmpty(url)) {
					downloadToFile(url, "activity_dial320.png");
				}
			}
			System.out.println("activity dial 320");
		}
		// dialBitmap is still null after a download call, so the bundled wheel is used and a toast
		// asks the user to enter again.
		if (this.dialBitmap == null) {
			this.dialBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wheel_small);
			Prompt.showShortToast(this.context, "转盘初始化失败，请重新进入");
		}
		// A stored background file is used when present; otherwise the bundled one is decoded.
		this.bgBitmap = IoUtils.loadBitmap(this.context, "activity_bg.jpg");
		if (this.bgBitmap == null) {
			this.bgBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ad_bg);
		}
		this.pointerBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wheel_point);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.rotation = 0;
		this.spinSteps = 0;
		this.bgDrawCount = 0;
		this.luckCount = 0;

		// Integer division happens before the cast, so a 301-pixel-wide dial gives 150, not 150.5.
		this.dialCenterX = (int) (this.dialBitmap.getWidth() / 2);
		this.dialCenterY = (int) (this.dialBitmap.getHeight() / 2);
		this.pointerCenterX = this.pointerBitmap.getWidth() / 2;
		this.pointerCenterY = this.pointerBitmap.getHeight() / 2;

		this.started = false;

		if (screenHeight < 480) {
			offsetY = 30;
			countX = 65;
		}
		if (this.screenWidth < 480) {
			offsetX = 5;
		} else {
			offsetX = 10;
		}

		// 获取用户的抽奖次数
		String uSid = GlobalApp.uSid;
		Prompt.showPopup(this.context, host.activity.getTopView(), null);

		// Request 100056 fetches the ticket count; onResponse fills luckCount and ticketMessage
		// and closes this popup.
		new LuckResultTask(this, 100056, 2).execute(new String[] { uSid, "num" });
	}

	@Override
	public void update() {
		this.bgDrawCount = 0;
	}

	@Override
	public void draw(Canvas canvas) {
		// The background is painted on the first two frames only; after that, only the wheel,
		// pointer and counter are drawn over it.
		if (bgDrawCount++ < 2) {
			RectF bgRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
			canvas.drawBitmap(this.bgBitmap, null, bgRect, paint);
		}

		Matrix matrix = new Matrix();
		// Rotates about the dial's own centre first, then moves the dial to (offsetX, offsetY);
		// done the other way round, the turn would pivot around another point.
		matrix.postRotate(rotation, this.dialCenterX, this.dialCenterY);
		matrix.postTranslate(offsetX, offsetY);
		canvas.drawBitmap(this.dialBitmap, matrix, paint);
		// Centres the pointer on the dial's centre, raised 15 pixels.
		canvas.drawBitmap(this.pointerBitmap, this.dialCenterX + offsetX - this.pointerCenterX, this.dialCenterY + offsetY - this.pointerCenterY - 15, paint);

		Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_luck_count);
		if (screenHeight < 480) {
			canvas.drawBitmap(temp, countX, this.dialBitmap.getHeight() + offsetY + 20, paint);
		} else {
			canvas.drawBitmap(temp, countX, this.dialBitmap.getHeight() + offsetY + 50, paint);
		}

		Paint pt = new Paint();
		// Small screens get 14-pixel text 40 pixels below the dial; others get 24-pixel text 80
		// pixels below, with wider gaps between the three pieces.
		if (screenHeight < 480) {
			pt.setTextSize(14);
			pt.setColor(Color.BLACK);
			pt.setAntiAlias(true);
			canvas.drawText("你还有", countX + 40, this.dialBitmap.getHeight() + offsetY + 40, pt);
			pt.setColor(Color.RED);
			canvas.drawText(luckCount + "张", countX + 90, this.dialBitmap.getHeight() + offsetY + 40, pt);
			pt.setColor(Color.BLACK);
			canvas.drawText("抽奖券", countX + 120, this.dialBitmap.getHeight() + offsetY + 40, pt);
		} else {
			pt.setTextSize(24);
			pt.setColor(Color.BLACK);
			pt.setAntiAlias(true);
			canvas.drawText("你还有", countX + 40, this.dialBitmap.getHeight() + offsetY + 80, pt);
			pt.setColor(Color.RED);
			canvas.drawText(luckCount + "张", countX + 120, this.dialBitmap.getHeight() + offsetY + 80, pt);
			pt.setColor(Color.BLACK);
			canvas.drawText("抽奖券", countX + 170, this.dialBitmap.getHeight() + offsetY + 80, pt);
		}

	}

	@Override
	public void stop() {
		// Each call removes one step and adds the remaining count times 0.1 degrees, so the wheel
		// slows linearly. From spinSteps = 288 the added total is 0.1 × (287 + … + 0) = 4132.8
		// degrees.
		if (this.spinSteps > 0) {
			this.spinSteps--;
			this.rotation += this.spinSteps * 0.1f;
		} else if (this.spinSteps == 0) {
			// Runs once per spin: with spinSteps at -1, later calls do nothing until onResponse
			// sets up a new spin.
			this.spinSteps = -1;
			// Example: rotation 4132.8 gives 172. The sector that starts at 90 then spans 262 to
			// 292, which contains 270, so its prize text is posted.
			int realRotation = (int) this.rotation % 360;
			for (int n = 0; n < sectorAngles.length; n++) {
				int sa = (sectorAngles[n] + realRotation) % 360;
				int eA = (sectorAngles[n] + 30 + realRotation) % 360;

				// The comparisons are strict, so a boundary lying exactly on 270, as at rotation
				// 0, matches no sector. A wrapped range such as 340 to 10 never matches either.
				// With no match, no message is sent.
				if (270 > sa && 270 < eA) {
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = this.prizeDescription;
					// Message 0 carries the prize description and is delivered one second after
					// the wheel stops.
					messageHandler.sendMessageDelayed(msg, 1000);
					break;
				}
			}
		}
	}

	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			MobclickAgent.onEvent(this.context, "ActivityDialBt");
			int touchX = (int) event.getX();
			int touchY = (int) event.getY();

			// The hit area is a 60×60 square around (dialCenterX + 13, dialCenterY + offsetY +
			// 15).
			int centerX = (int) (this.dialCenterX + 13);
			int centerY = (int) (this.dialCenterY + offsetY + 15);

			if (touchX < centerX + 30 && touchX > centerX - 30 && touchY < centerY + 30 && touchY > centerY - 30) {
				// Taps are ignored while a spin is running.
				if (this.spinSteps > 0) {
					break;
				}
				// With tickets left, a draw is requested; with none, the server's ticketMessage is
				// shown in a dialog.
				if (this.luckCount > 0) {
					// 初始化数据
					String uSid = GlobalApp.uSid;
					Prompt.showPopup(context, host.activity.getTopView(), "正在初始化，请稍候...");
					new LuckResultTask(this, 100055, 2).execute(new String[] { uSid, "execute" });
				} else {
					Prompt prompt = new Prompt(this.context);
					prompt.showDialog("提示", ticketMessage, null, "确定", null, 0, 0);
				}

			}

		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(PResponse response, int requestCode) {
		if (requestCode == 100055) {
			Prompt.dismissPopup();
			if (response != null) {
				LuckResult result = (LuckResult) response;
				System.out.println(result.luckId);
				this.prizeDescription = result.describe;
				// An index outside 0 to 11 starts no spin: the description is shown as a toast and
				// luckCount stays the same.
				if (result.luckId < this.sectorAngles.length && result.luckId >= 0) {
					// 计算对应的扇区和减速系数,改变扇区的方式需要同时改变spin变更的函数
					float aimAngle = 0;
					int indexAngle = this.sectorAngles[result.luckId];

					// Every spin starts from 0, so the target is 11 full turns plus the angle that
					// brings the sector's start to 270. For luckId 3 (90 degrees), aimAngle = 3960
					// + 180 = 4140.
					this.rotation = 0;
					if (indexAngle < 270) {
						aimAngle = 360 * 11 + 270 - indexAngle;
					} else {
						// For sectors at 270 or more the extra is 270 + (360 − indexAngle); 300
						// gives 3960 + 270 + 60 = 4290.
						aimAngle = 360 * 11 + 270 + (360 - indexAngle);
					}

					// Finds the first i at which the running sum 0.1 × (0 + 1 + … + i) reaches
					// aimAngle. For 4140 that is i = 288, with a sum of 4161.6; at 287 the sum is
					// only 4132.8.
					float sumRotation = 0;
					for (int i = 0; sumRotation < aimAngle; i++) {
						sumRotation += i * 0.1f;
						if (sumRotation >= aimAngle) {
							this.spinSteps = i;
							break;
						}
					}
					// The count shown is lowered locally; the server is not asked again.
					this.luckCount -= 1;
				} else {
					Prompt.showShortToast(context, this.prizeDescription);
				}
			}
		} else if (requestCode == 100056) {
			Prompt.dismissPopup();
			if (response != null) {
				ResponseObject.LuckCount obj = (ResponseObject.LuckCount) response;
				// Sets the count drawn under the wheel and the message shown when a tap finds no
				// tickets.
				this.luckCount = obj.luckNum;
				this.ticketMessage = obj.message;
			}
		}
	}

	@Override
	public void onStart() {
		// onStart, onFinish and onError each close the loading popup.
		Prompt.dismissPopup();
	}

	@Override
	public void onFinish() {
		Prompt.dismissPopup();
	}

	@Override
	public void onError() {
		Prompt.dismissPopup();
	}

	@Override
	public void onRetry() {
	}

	@Override
	public void onCancel() {
	}

}
