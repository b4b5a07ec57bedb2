/*
 * Base for page components that hold an Android Context and the PageController hosting them; each
 * of its final entry points passes its argument unchanged to loadData, so a subclass handles every
 * one of them in one place.
 */
package unnamed;

import android.content.Context;

public abstract class ContextView implements PageComponent {
    public Context context;
    public PageController host;

    public ContextView(Context context, PageController pagecontroller) {
        this.context = context;
        host = pagecontroller;
    }

    // The load hook under the names the hosting pages call it by.
    public final void load(Object args) {
        loadData(args);
    }

    public final void loadUser(Object args) {
        loadData(args);
    }

    public final void refresh(Object args) {
        loadData(args);
    }

    public final void onShow(Object args) {
        loadData(args);
    }

    public final void onDataReady(Object args) {
        loadData(args);
    }
}
