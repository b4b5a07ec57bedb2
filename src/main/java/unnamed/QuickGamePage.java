/*
 * Shake page for a quick game start. It puts its own hint over the base layout, arms shake
 * detection each time data loads, and shows a toast when a shake ends.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class QuickGamePage extends ShakePage {
    public QuickGamePage(Context context, PageController controller) {
        super(context, controller);
    }

    @Override
    public final View createView() {
        View view = super.createView();
        // hintText is assigned by super.createView, so it must be set after that call.
        hintText.setText("摇一摇，快速开始游戏");
        return view;
    }

    @Override
    public final void loadData(Object data) {
        super.loadData(data);
        // The parent loadData runs first, then shaking is armed on every show.
        startShake();
    }

    @Override
    public final void onShakeEnd() {
        Toast.makeText(context, "我是QuickeGame", 10).show();
    }
}
