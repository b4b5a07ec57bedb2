package unnamed;

import android.content.Context;

/**
 * Base class for page components that keeps a context and the PageController hosting them.
 */
public abstract class ContextView implements PageComponent {
    public Context context;
    public PageController host;

    public ContextView(Context context, PageController pagecontroller) {
        this.context = context;
        host = pagecontroller;
    }
}
