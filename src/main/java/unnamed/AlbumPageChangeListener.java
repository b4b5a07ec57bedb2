/*
 * Keeps the photo page's counter in step with paging by writing the one-based position and total
 * on each selected page; the scroll callbacks do nothing.
 */
package unnamed;

final class AlbumPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    AlbumPageChangeListener(AlbumPhotoPage photopage)
    {
        super();
        page = photopage;
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        // For index 2 with pageCount 12 the text becomes "3/12"; pageCount is read from the page
        // on every call, so it always uses the latest loaded list.
        page.pageIndicator.setText((new StringBuilder(String.valueOf(i + 1))).append("/").append(page.pageCount).toString());
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    final AlbumPhotoPage page;
}
