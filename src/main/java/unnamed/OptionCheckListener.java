/*
 * Keeps the page's selectedValues in step with the multi-choice boxes. A checked box adds its text
 * and gets the selected background; an unchecked box removes its text and gets the unselected
 * background.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class OptionCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	
	final OptionAdapter adapter;

	OptionCheckListener(OptionAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final
	void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			buttonView.setBackgroundResource(R.drawable.selected);
			String selectContent = (String) ((CheckBox)buttonView).getText();
			adapter.page.selectedValues.add(selectContent);
		}
		else {
			buttonView.setBackgroundResource(R.drawable.unselected);
			String selectContent = (String) ((CheckBox)buttonView).getText();
			// remove takes out one equal string, matching the single add made when the box was
			// checked.
			adapter.page.selectedValues.remove(selectContent);
		}
	}

}
