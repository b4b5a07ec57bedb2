/*
 * Item handler for the cursor-backed picker dialog. It moves the cursor to the picked row and
 * copies its columns "one" to "six" into the dice view's six option slots. Then it refreshes the
 * shown word, dismisses the dialog and closes the cursor.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

final class CursorItemClickListener implements DialogInterface.OnClickListener
{
	final SingleDiceView owner;
	final Cursor cursor;

	CursorItemClickListener (SingleDiceView singlediceview, Cursor cursor1)
	{
		owner = singlediceview;
		cursor = cursor1;
	}

	@Override
	public final void onClick (DialogInterface dialoginterface, int i)
	{
		SingleDiceView singlediceview = owner;
		Cursor cursor1 = cursor;
		// The dialog item index is used as the cursor row, so tapping the third item reads row 2.
		cursor1.moveToPosition(i);
		singlediceview.options[0] = cursor1.getString(cursor1.getColumnIndex("one"));
		singlediceview.options[1] = cursor1.getString(cursor1.getColumnIndex("two"));
		singlediceview.options[2] = cursor1.getString(cursor1.getColumnIndex("three"));
		singlediceview.options[3] = cursor1.getString(cursor1.getColumnIndex("four"));
		singlediceview.options[4] = cursor1.getString(cursor1.getColumnIndex("five"));
		singlediceview.options[5] = cursor1.getString(cursor1.getColumnIndex("six"));
		// The word is refreshed only after all six slots hold the new row's values.
		owner.showRandomWord();
		dialoginterface.dismiss();
		// The cursor is closed last, after every column has been read.
		cursor.close();
	}
}
