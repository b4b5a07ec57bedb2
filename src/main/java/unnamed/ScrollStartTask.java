package unnamed;

import com.torvatro.sns.components.ElasticScrollView;

/** Starts the loading animation of a refreshing ElasticScrollView once posted to its view. */
public final class ScrollStartTask implements Runnable {

    final ElasticScrollView scrollView;

    public ScrollStartTask(ElasticScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        ElasticScrollView.getLoadingAnimation(scrollView).start();
    }
}
