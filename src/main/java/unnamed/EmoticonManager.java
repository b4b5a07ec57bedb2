package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.torvatro.sns.dicegame.R;

/**
 * The three emoticon sets of the chat page (1 emoji, 2 robot, 3 system), read from the typed
 * arrays emojiexpressres, robootexpressres and sysexpressres. An emoticon is written in the text as
 * its name, "[" + drawable entry name + "]", and shown as its image.
 */
final class EmoticonManager {
	private static EmoticonManager instance;

	int[] resIds1, resIds2, resIds3;
	String[] names1, names2, names3;
	// The set last shown in the chat page's panel (1 to 3).
	private int displayMode = 1;

	private EmoticonManager(Context context) {
		Resources res = context.getResources();
		resIds1 = readIds(res, R.array.emojiexpressres);
		resIds2 = readIds(res, R.array.robootexpressres);
		resIds3 = readIds(res, R.array.sysexpressres);
		names1 = readNames(res, resIds1);
		names2 = readNames(res, resIds2);
		names3 = readNames(res, resIds3);
	}

	static synchronized EmoticonManager getInstance(Context context) {
		if (instance == null)
			instance = new EmoticonManager(context.getApplicationContext());
		return instance;
	}

	private static int[] readIds(Resources res, int arrayId) {
		TypedArray array = res.obtainTypedArray(arrayId);
		int[] ids = new int[array.length()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = array.getResourceId(i, 0);
		array.recycle();
		return ids;
	}

	private static String[] readNames(Resources res, int[] ids) {
		String[] names = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
			names[i] = "[" + res.getResourceEntryName(ids[i]) + "]";
		return names;
	}

	final void setDisplayMode(int mode) {
		this.displayMode = mode;
	}

	final int getDisplayMode() {
		return displayMode;
	}

	/** The text with every emoticon name shown as its image. */
	final CharSequence addEmoticons(String text, Context context) {
		if (text == null)
			return "";
		SpannableString spannable = new SpannableString(text);
		addSpans(spannable, text, context, names1, resIds1);
		addSpans(spannable, text, context, names2, resIds2);
		addSpans(spannable, text, context, names3, resIds3);
		return spannable;
	}

	private static void addSpans(SpannableString spannable, String text, Context context,
			String[] names, int[] ids) {
		for (int i = 0; i < names.length; i++) {
			int start = text.indexOf(names[i]);
			while (start >= 0) {
				spannable.setSpan(span(context, ids[i]), start, start + names[i].length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = text.indexOf(names[i], start + names[i].length());
			}
		}
	}

	private static ImageSpan span(Context context, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
	}

	/** Inserts the emoticon name at the cursor of the input, shown as its image. */
	final void insertEmoticon(Context context, EditText input, String name) {
		int resId = 0;
		String[][] sets = { names1, names2, names3 };
		int[][] idSets = { resIds1, resIds2, resIds3 };
		for (int s = 0; s < sets.length; s++)
			for (int i = 0; i < sets[s].length; i++)
				if (sets[s][i].equals(name))
					resId = idSets[s][i];
		int cursor = Math.max(input.getSelectionStart(), 0);
		Editable editable = input.getText();
		editable.insert(cursor, name);
		if (resId != 0)
			editable.setSpan(span(context, resId), cursor, cursor + name.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		input.setSelection(cursor + name.length());
	}
}
