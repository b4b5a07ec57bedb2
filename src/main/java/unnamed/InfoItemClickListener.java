package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torvatro.sns.components.InfoSettingItmeView;

/**
 * Click on an item row of an InfoSettingItmeView: a tap beside the row's option acts as a tap on
 * the option itself (its first child).
 */
public final class InfoItemClickListener implements View.OnClickListener {

    final InfoSettingItmeView itemView;

    public InfoItemClickListener(InfoSettingItmeView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            ((ViewGroup) v).getChildAt(0).performClick();
        }
    }
}
