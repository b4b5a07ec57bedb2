package unnamed;

/**
 * Events of the lists built by ChallengePagerAdapter: a row tapped (list position, row 0 is the
 * pull header) and a pull to refresh on the list of the given page index.
 */
public interface ChallengeActionListener {

    public void onItemClick(int position);

    public void onTabRefresh(int pageIndex);
}
