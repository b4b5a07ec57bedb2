/*
 * Draws and runs a lucky-draw wheel on a canvas. The constructor loads the dial, background and
 * pointer bitmaps and requests the remaining-draw count with code 100056. A tap on the pointer
 * asks the server for a result with code 100055, and onResponse turns that result into a frame
 * count. Each stop() call then advances the rotation by a shrinking step until the wheel rests,
 * and it posts the result text to the LotteryResultHandler. The spinning flag blocks taps while a
 * request or spin runs.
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
import com.torvatro.sns.dicegame.util.Prompt;
import com.umeng.analytics.MobclickAgent;

public final class LuckWheelView extends BaseCanvasView implements
		RequestCallback {
	private Context context;
	private LotteryResultHandler handler;
	private PageController pageHost;

	/**
	 * These three are static, so all instances share them and each constructor overwrites them by
	 * screen size; once a small screen sets offsetY to 30 and textX to 65, they stay that way.
	 */
	public static float offsetX; // 偏移坐标
	public static float offsetY = 100;
	public static float textX = 100; 

	private Bitmap dialBitmap; // 抽奖转盘
	private float rotation; // 转盘角度
	private float centerX;
	private float centerY;

	private Bitmap backgroundBitmap; // 抽奖背景图片

	private Bitmap pointerBitmap; // 指针图片
	private float pointerHalfWidth;
	private float pointerHalfHeight;

	/**
	 * Twelve 30-degree sectors; a result luckId of i selects sectorAngles[i].
	 */
	private int[] sectorAngles = { 0, 30, 60, 90, 120, 150, 180, 210, 240, 270,
			300, 330 }; // 转盘扇形区域的起始角度
	private String resultDescribe = ""; // 中奖结果描述

	/**
	 * Frames left in the current spin; it becomes -1 once the result has been handled, after which
	 * stop() does nothing.
	 */
	private int spinFrames; 
	/**
	 * Limits background painting to the first two draw calls after construction or update().
	 */
	private int drawCount; 
	private int remainingChances; // 剩余抽奖次数
	private String ruleMessage = ""; 


	private Paint paint;
	private boolean spinning; 

	private int screenHeight = GlobalApp.getGlobalApp().workSpaceHeight;
	private int screenWidth = GlobalApp.getGlobalApp().workSpaceWidth;

	public LuckWheelView(Context context, LotteryResultHandler dialogHandler,
			PageController pageHost) {
		this.context = context;
		this.handler = dialogHandler;
		this.pageHost = pageHost;
		
		// A width of 480 or more picks the larger dial. If its file is not on disk and the "luck"
		// store has a URL, a download to that file is started, and the bundled image below is used
		// while dialBitmap is null.
		if (screenWidth >= 480) {
			dialBitmap = IoUtils.loadBitmap(this.context,
					"extract_dial480.png");
			if (dialBitmap == null) {
				String url = KeyValueStore.getInstance().getValue("luck",
						"url_480", "");
				if (!TextUtils.isEmpty(url)) {
					downloadToFile(url, "extract_dial480.png");
				}
			}
			System.out.println("luck dial 480");
		} else {
			dialBitmap = IoUtils.loadBitmap(this.context,
					"extract_dial320.png");
			if (dialBitmap == null) {
				String url = KeyValueStore.getInstance().getValue("luck",
						"url_320", "");
				if (!TextUtils.isEmpty(url)) {
					downloadToFile(url, "extract_dial320.png");
				}
			}
			System.out.println("luck dial 320");
		}
		if (dialBitmap == null) {
			dialBitmap = BitmapFactory.decodeResource(
					this.context.getResources(),
					R.drawable.extract_dial480);
			// 提示转盘初始化失败，需要重新进入
			Prompt.showShortToast(this.context, "转盘初始化失败，请重新进入");
		}

		backgroundBitmap = BitmapFactory.decodeResource(
				this.context.getResources(), R.drawable.extract_background);
		pointerBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.extract_pointer_close480);

		paint = new Paint();
		paint.setAntiAlias(true);

		this.rotation = 0;
		this.spinFrames = 0;
		this.drawCount = 0;
		this.remainingChances = 0;
		
		centerX = dialBitmap.getWidth() / 2;
		centerY = dialBitmap.getHeight() / 2;

		pointerHalfWidth = pointerBitmap.getWidth() / 2;
		pointerHalfHeight = pointerBitmap.getHeight() / 2;

		spinning = false;//转盘旋转的标记
		
		if (screenHeight < 480) {
			offsetY = 30;
			textX = 65;
		}
		if (screenWidth < 480) {
			offsetX = 5;
		} else {
			offsetX = 10;
		}


		// 加载抽奖剩余次数及规则
		String uSid = GlobalApp.uSid;
		Prompt.showPopup(this.context, pageHost.activity.getTopView(), null);
		LuckResultTask requestTask = new LuckResultTask(LuckWheelView.this,
				100056, 1);
		requestTask.execute(new String[] { uSid, "num" });
	}
	
	@Override
	public void update(){
		this.drawCount = 0;
	};
	
	// 绘制转盘和背景图片
	@Override
	public void draw(Canvas canvas) {
		// 绘制背景图片
		if (this.drawCount++ < 2) {
			// The check post-increments drawCount, so the calls with drawCount 0 and 1 paint the
			// background and later calls skip it.
			RectF dst = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
			canvas.drawBitmap(backgroundBitmap, null, dst, paint);
			
		}
		
		// 绘制转盘
		Matrix matrix = new Matrix();
		// The dial is rotated around its own centre before the static offsets shift it; in the
		// other order it would turn around a point away from the dial.
		matrix.postRotate(rotation, centerX, centerY);
		matrix.postTranslate(offsetX, offsetY);
		canvas.drawBitmap(dialBitmap, matrix, paint);
		// 绘制指针
		canvas.drawBitmap(pointerBitmap, offsetX + centerX - pointerHalfWidth,
				offsetY + centerY - pointerHalfHeight - 15, paint);
		// 绘制剩余幸运星

		Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.remaining_starimage);
		if (screenHeight < 480) {
			canvas.drawBitmap(bitmap, textX, dialBitmap.getHeight()
					+ offsetY + 20, paint);

		} else {
			canvas.drawBitmap(bitmap, textX, dialBitmap.getHeight()
					+ offsetY + 50, paint);

		}
		Paint textPaint = new Paint();
		if (screenHeight < 480) {
			textPaint.setTextSize(14);
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);

		canvas.drawText("你还有", textX + 40, dialBitmap.getHeight()
				+ offsetY + 40, textPaint);
		textPaint.setColor(Color.RED);
		canvas.drawText((this.remainingChances + "颗"), textX + 90,
				dialBitmap.getHeight() + offsetY + 40, textPaint);
		textPaint.setColor(Color.BLACK);
		canvas.drawText("幸运星", textX + 120,
				+dialBitmap.getHeight() + offsetY + 40, textPaint);
		
		}else{
			textPaint.setTextSize(24);
		    textPaint.setColor(Color.BLACK);
		    textPaint.setAntiAlias(true);

		    canvas.drawText("你还有", textX + 40, dialBitmap.getHeight()
			    + offsetY + 80, textPaint);
		    textPaint.setColor(Color.RED);
		    canvas.drawText((this.remainingChances + "颗"), textX + 120,
			    dialBitmap.getHeight() + offsetY + 80, textPaint);
		    textPaint.setColor(Color.BLACK);
		    canvas.drawText("幸运星", textX + 170,
			    +dialBitmap.getHeight() + offsetY + 80, textPaint);

		
		}
	}

	// 转盘自动停止的方法
	@Override
	public void stop() {
		// Each frame adds 0.1 × the remaining frames in degrees, so the wheel slows linearly;
		// starting from n frames, the total added is 0.1 × n(n−1)/2.
		if (this.spinFrames > 0) {// 转盘旋转的帧数
			this.spinFrames--;
			this.rotation += 0.1f * this.spinFrames;
		} else if (this.spinFrames == 0) {
			// Setting -1 makes the result below run once per spin. Right after construction
			// spinFrames and rotation are both 0, which puts 270 exactly on a sector edge, so the
			// strict comparisons match no sector and nothing is sent.
			this.spinFrames = -1;
			this.spinning = false;
			int rot = (((int) this.rotation) % 360);// 最终角度取余

			// A sector holds the pointer when 270 lies strictly between its rotated edges. For
			// luckId 2, spinFrames is 289 and the wheel stops near 4161.6, so rot is 201; sector 2
			// then spans 261 to 291, and its text is sent after one second.
			for (int i = 0; i < sectorAngles.length; i++) { // 判断中奖转盘转动的最终角度在哪个范围
				int s1 = (sectorAngles[i] + rot) % 360;
				int s2 = (sectorAngles[i] + 30 + rot) % 360;
				if (270 > s1 && 270 < s2) {
					Message message = Message.obtain();
					message.what = 0;
					message.obj = this.resultDescribe;
					this.handler.sendMessageDelayed(message, 1000);
					break;
				}
			}
		}

	}

	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			MobclickAgent.onEvent(context, "LuckDialBt");
			int x = (int) event.getX();
			int y = (int) event.getY();
			// The hit area is a 60-pixel square around (centerX + 13, centerY + offsetY + 15);
			// taps elsewhere, or while spinning, do nothing.
			int cx = (int) (this.centerX + 13);// 指针处
			int cy = (int) (this.centerY + offsetY + 15);// 指针处
			if (x < cx + 30 && x > cx - 30 && y < cy + 30 && y > cy - 30) {
				if (this.spinning) {
					break;
				}
				// spinning is set before the request so that further taps cannot start a second
				// one; with no chances left, the rule text from the count response is shown
				// instead.
				if (this.remainingChances > 0) {
					this.spinning = true;
					String uSid = GlobalApp.uSid;
					Prompt.showPopup(context, pageHost.activity.getTopView(),
							"正在初始化，请稍候...");

					LuckResultTask requestTask = new LuckResultTask(
							LuckWheelView.this, 100055, 1);
					requestTask.execute(new String[] { uSid, "execute" });
				} else {
					Prompt prompt = new Prompt(context);
					prompt.showDialog("提示", ruleMessage, null, "确定", null, 0, 0);
				}
			}
			break;

		}

	}

	@Override
	public void onResponse(PResponse response, int requestCode) {
		if (requestCode == 100055) {
			Prompt.dismissPopup();
			this.spinning = false;
			if (response != null) {
				ResponseObject.LuckResult result = (ResponseObject.LuckResult) response;
				System.out.println(result.luckId);
				this.resultDescribe = result.describe;
				// An out-of-range luckId only shows the description as a toast: the wheel does not
				// spin and no chance is used.
				if (result.luckId >= this.sectorAngles.length
						|| result.luckId < 0) {
					Prompt.showShortToast(context,
							this.resultDescribe);
				} else {
					int rot = result.luckId;
					// The target angle adds whatever brings the sector's start round to 270:
					// luckId 2 (start 60) adds 210 for 4170, and luckId 10 (start 300) adds 330
					// for 4290.
					float angle = 3960f; // 先转11整圈
					this.rotation = 0;
					if (this.sectorAngles[rot] < 270) { // 求出最终角度
						angle += 270 - this.sectorAngles[rot];
					} else {
						angle += 360 - this.sectorAngles[rot] + 270;
					}
					int i = 0;
					float current = 0;
					// Finds the smallest i with 0.1 × (1 + … + i) ≥ angle, which is 289 for 4170.
					// stop() then covers 0.1 × (0 + … + 288), slightly less than angle.
					while (true) {
						current += 0.1f * i;
						if (current >= angle) {
							break;
						}
						i++;
					}
					this.spinFrames = i;
					this.spinning = true;
					this.remainingChances -= 1;
				}
			}
		} else if (requestCode == 100056) {
			Prompt.dismissPopup();
			if (response != null) {
				ResponseObject.LuckCount resultObject = (ResponseObject.LuckCount) response;
				this.remainingChances = resultObject.luckNum;
				this.ruleMessage = resultObject.message;// 次数为0时会用到
			}
		}
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void onStart() {
		// Each request callback closes the popup and clears spinning, so the wheel takes taps
		// again.
		Prompt.dismissPopup();
		this.spinning = false;
	}

	@Override
	public void onFinish() {
		Prompt.dismissPopup();
		this.spinning = false;
	}

	@Override
	public void onError() {
		Prompt.dismissPopup();
		this.spinning = false;
	}

	@Override
	public void onCancel() {

	}

}
