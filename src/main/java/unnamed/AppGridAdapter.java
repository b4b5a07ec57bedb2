/*
 * Feeds a grid of number buttons, one per AppEntity, whose count string is both the label and the
 * compared value. Each bind disables buttons at or below the DicePanel host's step count and
 * attaches a fresh AppButtonClickListener. That listener writes the highlight state back into
 * selectedView, selectedPosition and pendingSelect.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torvatro.sns.dicegame.entity.AppEntity;

import java.util.List;

// 按钮列表适配器
public final class AppGridAdapter extends BaseAdapter {
	// selected value, i.e. the clicked position plus 2
	public int selectedPosition;

	private Context context = null;
	PageController host = null;

	private List items = null;

	// set when a button is chosen while no option has been chosen on the host
	public boolean pendingSelect = false;

	public boolean enabledFlag = false;
	
	/**
	 * The button currently drawn with green_angle; the click listener resets it to blue_angle
	 * before highlighting another.
	 */
	View selectedView = null;

	private int status;

	public AppGridAdapter(final Context context, PageController currentGroup, final List items) {
		this.context = context;
		this.items = items;
		status = 200;
	
		host = currentGroup;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(final int position) {
		return items.get(position);
	}

	public final long getItemId(final int position) {
		return position;
	}

	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = null;
		// Cells are built only while status is 200, the value the constructor sets.
		if (status == 200) {
			view = convertView;
			AppButtonHolder holder = null;
			if (view == null) {
				holder = new AppButtonHolder();
				view = LayoutInflater.from(context).inflate(R.layout.right_button_item, null);
				holder.button = (Button) view.findViewById(R.id.right_button_item_button);
				view.setTag(holder);
			} else {
				holder = (AppButtonHolder) view.getTag();
			}

			holder.button.setText(((AppEntity) items.get(position)).getCount());

			// counts not above the host's current step are shown disabled
			if (Integer.valueOf(((AppEntity) items.get(position)).getCount()).intValue() <= ((DicePanel)host).getStepCount()) {
				// Example: with step count 5, a button labelled 5 is disabled and one labelled 6
				// is enabled; the count string must parse as an integer.
				holder.button.setBackgroundResource(R.drawable.yellow_normal);
				holder.button.setEnabled(false);
			} else {
				holder.button.setBackgroundResource(R.drawable.blue_angle);
				holder.button.setEnabled(true);
			}
			holder.button.setOnClickListener(new AppButtonClickListener(this, position));
		}
		return view;
	}
}
