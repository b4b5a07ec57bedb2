/*
 * Single-choice handler: repaints every stored option so that only the tapped one looks selected.
 * It then makes that option's text the only entry in selectedValues.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.view.View;
import android.widget.TextView;

final class OptionClickListener implements View.OnClickListener {
	
	final OptionAdapter adapter;

	OptionClickListener(OptionAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int pos = (Integer) v.getTag();
		InfoSettingView page = adapter.page;
		// Indexes 0 to size-1 are looked up as Integer keys, matching the positions OptionAdapter
		// stored. Example: tapping position 2 of 4 marks row 2 selected with white text and sets
		// rows 0, 1 and 3 to unselected light gray blue.
		for(int i=0,length=page.selectedViews.size();i<length;i++) {
			if(i==pos) {
				((View)page.selectedViews.get(i)).setBackgroundResource(R.drawable.selected);
				((TextView)page.selectedViews.get(i)).setTextColor(-1);
			}
			else {
				((View)page.selectedViews.get(i)).setBackgroundResource(R.drawable.unselected);
				((TextView)page.selectedViews.get(i)).setTextColor(page.getColor2(R.color.light_gray_blue));
			}
		}
		adapter.page.selectedValues.clear();
		String selectContent = (String) ((TextView)v).getText();
		adapter.page.selectedValues.add(selectContent);
	}

}
