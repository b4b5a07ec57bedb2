package unnamed;

/** Told the index of the tab tapped on a CustomTabButton. */
public interface OnTabClickListener {

    public void onTabSelected(int index);
}
