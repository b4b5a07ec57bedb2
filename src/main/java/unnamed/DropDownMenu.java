package unnamed;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu: a list of text rows (GameListAdapter) in a popup under an anchor view. The
 * item click listener closes the popup itself through popupWindow.
 */
public final class DropDownMenu {
    public Context context;
    /**
     * The row texts, in the order addItems received them.
     */
    public List items = new ArrayList();
    public PopupWindow popupWindow;
    private ListView listView;

    public DropDownMenu(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setAdapter(new GameListAdapter(this));
        listView.setBackgroundResource(R.drawable.popmenu_bg);
        popupWindow = new PopupWindow(listView,
                context.getResources().getDimensionPixelSize(R.dimen.popmenu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is needed for outside touches and back to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void addItems(String[] texts) {
        for (int i = 0; i < texts.length; i++) {
            items.add(texts[i]);
        }
        ((GameListAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Shows the menu below anchor, shifted by xOff and yOff pixels.
     */
    public void showAt(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }
}
