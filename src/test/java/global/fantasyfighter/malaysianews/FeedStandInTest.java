/*
 * Tests of the first feed on the start screen against served pages: rows appear, an empty page
 * gives a toast, a failed load hides the loader and a refresh recovers, and a thumbnail is decoded
 * as ARGB_8888. The static helpers find a ContentFragment page inside the pager in the main
 * container by its "keylink" argument, and the other two test classes reuse them. They return null
 * while the pager or the page does not exist yet, so StandIn.waitFor conditions can poll them
 * without throwing.
 */
package global.fantasyfighter.malaysianews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import Galvenor.Galvenor_2;
import vvolley.MySingleton;
import ff2.Malaysia.news.malaysia.today.R;

@RunWith(RobolectricTestRunner.class)
public class FeedStandInTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The page of the given type and link in the pager that the main container shows, or null. */
    static <T extends Fragment> T page(CategoriesListActivity activity, Class<T> type, String link) {
        // The pager is whatever fragment occupies the main container; its pages live in its child
        // fragment manager.
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
        // Before the pager is created, or while it has no children, there is nothing to search.
        if (pager == null || pager.getChildFragmentManager().getFragments() == null) {
            return null;
        }
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            // Matches both the class and the "keylink" argument, because the pager can hold pages
            // for several links at once.
            if (type.isInstance(f) && link.equals(f.getArguments().getString("keylink"))) {
                return type.cast(f);
            }
        }
        return null;
    }

    static ContentFragment contentFragment(CategoriesListActivity activity, String link) {
        return page(activity, ContentFragment.class, link);
    }

    static ListAdapter rowsOf(CategoriesListActivity activity, String link) {
        ContentFragment f = contentFragment(activity, link);
        // Null until the page exists, which lets wait conditions poll safely.
        return f == null ? null : f.getListAdapter();
    }

    static String title(ContentFragment f, int row) {
        // Builds a fresh row view and reads its title text.
        View view = f.getListAdapter().getView(row, null, f.getListView());
        return ((TextView) view.findViewById(R.id.textview_title)).getText().toString();
    }

    @Test
    public void startScreenListsTheServedRowsOfTheFirstTab() throws Exception {
        String first = Galvenor_2.LINK_CATEGORIES_MALAYSIATODAY[0];
        // The served body holds a single article block, so exactly one row must appear.
        StandIn.serve(folder.getRoot(), first, "<html><body><div><div class=\"article-header\">"
                + "<a href=\"http://www.malaysia-today.net/x/1/\">Served headline</a></div>"
                + "<div class=\"article-content\">Served summary</div><div class=\"article-photo\"></div></div></body></html>");

        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> rowsOf(activity, first) != null && rowsOf(activity, first).getCount() > 0, 15000));
        ListAdapter rows = rowsOf(activity, first);
        assertEquals(1, rows.getCount());
        assertEquals("Served headline", title(contentFragment(activity, first), 0));
    }

    @Test
    public void aCategoryPageWithNoRowsGivesTheEmptyFeedToast() throws Exception {
        String first = Galvenor_2.LINK_CATEGORIES_MALAYSIATODAY[0];
        // A page with no article blocks must end in a toast starting "NO feed Found!".
        StandIn.serve(folder.getRoot(), first, "<html><body><p>nothing here</p></body></html>");

        Robolectric.buildActivity(CategoriesListActivity.class).setup();
        assertTrue(StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("NO feed Found!"), 15000));
    }

    @Test
    public void aFeedThatFailsHidesTheLoaderAndARefreshLoadsItOnceServed() throws Exception {
        final String first = Galvenor_2.LINK_CATEGORIES_MALAYSIATODAY[0];
        // A root with no pages makes the first load fail; the wait ends once the loading image is
        // no longer visible.
        StandIn.serve(folder.getRoot());
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> contentFragment(activity, first) != null && contentFragment(activity, first).getView() != null
                && contentFragment(activity, first).getView().findViewById(R.id.imageview_loading).getVisibility() != View.VISIBLE, 15000));
        StandIn.serve(folder.getRoot(), first, "<html><body><div><div class=\"article-header\">"
                + "<a href=\"http://www.malaysia-today.net/x/1/\">Served headline</a></div>"
                + "<div class=\"article-content\">Served summary</div><div class=\"article-photo\"></div></div></body></html>");
        // After the page is served, refresh must load it into one row.
        assertTrue(activity.getToolBar().getMenu().performIdentifierAction(R.id.menu_item_refresh_content_fragment, 0));
        assertTrue(StandIn.waitFor(() -> rowsOf(activity, first) != null && rowsOf(activity, first).getCount() == 1, 15000));
    }

    @Test
    public void aRowsThumbnailIsDecodedInFullColour() throws Exception {
        final String first = Galvenor_2.LINK_CATEGORIES_MALAYSIATODAY[0];
        final String thumb = "http://www.malaysia-today.net/wp-content/uploads/thumb-red.png";
        StandIn.serve(StandIn.SITES);
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> rowsOf(activity, first) != null && rowsOf(activity, first).getCount() > 0, 15000));
        // Building each row view starts its thumbnail request; the bitmap cache is then polled by
        // image URL for up to 10000 ms.
        for (int i = 0; i < rowsOf(activity, first).getCount(); i++) {
            rowsOf(activity, first).getView(i, null, contentFragment(activity, first).getListView());
        }
        assertTrue(StandIn.waitFor(() -> MySingleton.getInstance(activity).getCache().get(thumb) != null, 10000));
        assertEquals(Bitmap.Config.ARGB_8888, MySingleton.getInstance(activity).getCache().get(thumb).getConfig());
    }
}
