package unnamed;

import android.view.View;

/** Gives InfoSettingItmeView the view of each item; null ends the items. */
public interface ViewProvider {

    public View getItemView(int position);
}
