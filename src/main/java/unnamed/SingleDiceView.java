/*
 * Single-die page: it loads the six faces of the first stored mode into options, shows one at
 * random, and rolls again when the roll button is pressed or the device is shaken. onShow creates
 * the DiceHistoryDb and ShakeDetector that createView uses, so onShow must run first. createView
 * seeds five default modes when the table is empty. The options menu lists the stored modes in a
 * cursor dialog or opens page 2701, and DiceResultHandler writes roll results into textResult.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

//单骰子界面
public final class SingleDiceView extends BaseSubPage{
	private DiceHistoryDb historyDb = null;
	TextView textResult;
	Button rollButton;
	/**
	 * Set true by RollClickListener and VibrateListener when a roll starts; onShow resets it to
	 * false.
	 */
	boolean rolling;
	/**
	 * Six face texts indexed 0 to 5 by showRandomWord and DiceResultHandler; the entries stay null
	 * if no row was ever read.
	 */
	String options[] = new String[6];
	/**
	 * Recreated on every onShow; VibrateListener stops it after a shake.
	 */
	ShakeDetector sensor = null;
	/**
	 * Created with the page, and bound to the Looper of the thread that constructs it.
	 */
	Handler handler = new DiceResultHandler(this);
	Activity activity = super.activity;
	public SingleDiceView(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
		super(viewgroup, baseviewactivity);
	}

	@Override
	public final void onPause() {
		MobclickAgent.onEventEnd(super.activity, "SingleDice");
		sensor.stop();
		// The activity builds its options menu once: rebuilt so this page's items leave with it.
		activity.invalidateOptionsMenu();
	}

	@Override
	public final void onShow(Object obj) {
		MobclickAgent.onEventBegin(super.activity, "SingleDice");
		setLeftButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		showTip(R.string.a_singledice_name, activity.getResources().getColor(R.color.layoutBackground), 
				DisplayUtil.getTextSize(activity, MainActivity.retryLimit));
		setLeftButtonListener(new SingleDiceBackListener(this));
		MainService.onMainPage = false;
		rolling = false;
		historyDb = new DiceHistoryDb(activity);
		sensor = new ShakeDetector(activity);
		// Rebuilt so the menu holds this page's items (onCreateOptionsMenu).
		activity.invalidateOptionsMenu();
	}

	@Override
	public final View createView(LayoutInflater layoutinflater) {
		View view = layoutinflater.inflate(R.layout.single_dice_layout, null);
		textResult = (TextView) view.findViewById(R.id.a_singledice_value);
		// Fake bold draws thicker strokes from the regular typeface.
		textResult.getPaint().setFakeBoldText(true);
		rollButton = (Button) view.findViewById(R.id.a_singledice_roll);
		rollButton.setOnClickListener(new RollClickListener(this));
		// historyDb must already exist, having been created by onShow.
		historyDb.open();
		Cursor cursor = historyDb.queryAll();
		activity.startManagingCursor(cursor);
		// 没有任何模式时写入默认模式
		if (cursor.getCount() == 0) {
			// Each insert adds a model name and six faces; the count check means the defaults go
			// in only when the table is empty.
			historyDb.insert("\u60c5\u8da3\u6a21\u5f0f", "\u4eb2\u5927\u817f", "\u6478\u5c41\u5c41", "\u54ac\u8033\u5782",
					"\u8214\u809a\u8110", "\u5438\u54aa\u54aa", "\u4efb\u4eba\u5bb0\u5272");
			historyDb.insert("\u5192\u9669\u6a21\u5f0f", "\u626e\u9b3c\u8138", "\u8131\u4e00\u4ef6", "\u543b\u5bf9\u65b9",
					"\u771f\u5fc3\u8bdd", "\u5531\u4e00\u66f2", "\u542c\u6307\u793a");
			historyDb.insert("\u9152\u5427\u6a21\u5f0f", "\u5e72\u4e00\u676f", "\u559d\u4e24\u676f", "\u684c\u9762\u6e05",
					"\u5927\u5bb6\u559d", "\u70b9\u5c06", "\u968f\u610f");
			historyDb.insert("\u5bb6\u52a1\u6a21\u5f0f", "\u505a\u996d", "\u6d17\u7897", "\u6d17\u8863", "\u62d6\u5730",
					"\u5446\u7740", "\u4e70\u83dc");
			historyDb.insert("\u6821\u56ed\u6a21\u5f0f", "\u805a\u9910", "\u5531K", "\u7ea6\u4f1a", "\u901b\u8857", "\u770b\u4e66",
					"BBQ");
		}
		// A fresh query includes any rows just seeded; only the first row fills options.
		Cursor localCursor = historyDb.queryAll();
		// With no row, options keeps its earlier contents, which are null on the first load.
		if (localCursor.moveToFirst()) {
			options[0] = localCursor.getString(localCursor.getColumnIndex("one"));
			options[1] = localCursor.getString(localCursor.getColumnIndex("two"));
			options[2] = localCursor.getString(localCursor.getColumnIndex("three"));
			options[3] = localCursor.getString(localCursor.getColumnIndex("four"));
			options[4] = localCursor.getString(localCursor.getColumnIndex("five"));
			options[5] = localCursor.getString(localCursor.getColumnIndex("six"));
		}
		localCursor.close();
		historyDb.db.close();
		showRandomWord();
		// "vibrator" is the value of Context.VIBRATOR_SERVICE.
		Vibrator vibrator = (Vibrator)activity.getSystemService("vibrator");
		sensor.setOnShakeListener(new VibrateListener(this, vibrator));
		// Detection starts only after options is filled and a first face is shown.
		sensor.start();
		return view;
	}

	/**
	 * Picks one of the six faces at random and shows it in textResult.
	 */
	final void showRandomWord() {
		// Math.random returns a value in [0,1), so i runs from 0 to 5; for example 0.83 × 6 =
		// 4.98, which truncates to 4.
		int i = (int)(6D * Math.random());
		textResult.setText(options[i]);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 are the values onOptionsItemSelected switches on.
		menu.add(0, 0, 0, "\u60C5\u666F\u9009\u62E9").setIcon(getDrawable2(android.R.drawable.btn_star_big_on));
		menu.add(0, 1, 1, "\u6E38\u620F\u8BBE\u7F6E").setIcon(getDrawable2(android.R.drawable.btn_star_big_on));
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuitem) {
		Cursor cursor = null;
		switch (menuitem.getItemId()) {
			default:
				break;

			case 0:
				historyDb.open();
				Cursor cursor1 = historyDb.queryAll();
				if (cursor1 != null) {
					activity.startManagingCursor(cursor1);
					historyDb.db.close();
					cursor = cursor1;
				}
				// No dialog is shown when there are no stored modes.
				if (cursor == null || cursor.getCount() == 0)
					break;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("\u60C5\u666F\u9009\u62E9");
				builder.setCursor(cursor, new CursorItemClickListener(this, cursor), "model");
				// Cancelling the dialog passes the same cursor to CursorCancelListener.
				builder.setOnCancelListener(new CursorCancelListener(this, cursor));
				builder.create().show();
				break;

			case 1:
				openPage(2701, null, false);
				break;
		}
		// Returns true for every item id, including ids it does not handle.
		return true;
	}
}
