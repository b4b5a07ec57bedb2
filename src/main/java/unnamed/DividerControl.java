package unnamed;

/** Told when a scroll view reaches its bottom, e.g. to load the next page. */
public interface DividerControl {

    public void clearDivider();
}
