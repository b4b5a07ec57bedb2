/*
 * Builds one row view per option for InfoSettingView, chosen by page.type. Type 1 gives a tappable
 * TextView, type 2 a CheckBox. Options equal to an entry in defaults start highlighted or checked.
 * Rows are wired to OptionClickListener or OptionCheckListener, which keep the page's selection
 * state.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

final class OptionAdapter implements ViewProvider {
	
	final List options;
	
	final List defaults;
	
	final InfoSettingView page;

	OptionAdapter(InfoSettingView page, List options, List defaults ) {
		super();
		this.page = page;
		this.options = options;
		this.defaults = defaults;
	}

	@Override
	public final View getItemView( int position ) {
		LinearLayout view = null;
		LayoutInflater inflater = LayoutInflater.from(page.activity);
		switch(page.type) {
		case 1:
			view = (LinearLayout) inflater.inflate( R.layout.info_setting_item_single, null );
			final TextView option = (TextView) view.findViewById(R.id.list_item_single_textView);
			option.setText((CharSequence) options.get(position));
			// The position tag lets OptionClickListener find this row among selectedViews.
			option.setTag(position);	
			String str = (String) options.get(position);
			// Defaults are matched by string equality and shown as selected with white text (-1);
			// they are not added to selectedValues here.
			for (int i = 0, length = defaults.size(); i < length; i++) {
				if ( str.equals(defaults.get(i)) ) {
					option.setBackgroundResource(R.drawable.selected);
					option.setTextColor( -1 );
				}
			}
			option.setOnClickListener( new OptionClickListener(this) );
			// If a row is built again for the same position, the first stored view is kept.
			if (!page.selectedViews.containsKey( position )) {
				page.selectedViews.put( position, option );
			}
			break;
		case 2:
			view = (LinearLayout) inflater.inflate( R.layout.info_setting_item_multi, null );
			final CheckBox checkOption = (CheckBox) view.findViewById(R.id.list_item_multi_checkBox);
			checkOption.setText((CharSequence) options.get(position));
			// The listener is attached before setChecked, so a checked default also goes into
			// selectedValues through OptionCheckListener.
			checkOption.setOnCheckedChangeListener( new OptionCheckListener(this) );
			String strs = (String) options.get(position);
			for (int i = 0, length = defaults.size(); i < length; i++) {
				if ( strs.equals(defaults.get(i)) ) {
					checkOption.setChecked( true );
				}
			}
			break;
		}
		// Returns null for any type other than 1 or 2.
		return view;
	}

}
