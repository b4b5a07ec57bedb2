package unnamed;

/** Told when a pull-to-refresh view is released far enough to refresh. */
public interface OnRefreshListener {

    public void onRefresh();
}
