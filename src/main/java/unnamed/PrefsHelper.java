/*
 * Opens a private SharedPreferences file by name and keeps one Editor on it; edits made through
 * editor persist only after a caller commits or applies them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// class: PrefsHelper
public final class PrefsHelper {

	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	
	public PrefsHelper(Context context, String name) {
		
		// MODE_PRIVATE limits the file to this app.
		this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
	}
}
