package unnamed;

/**
 * A part of a page (tab or panel) that loads its data on demand. args is whatever the hosting page
 * passes: a user id, a Bundle, or null.
 */
public interface PageComponent {

    public void loadData(Object args);
}
