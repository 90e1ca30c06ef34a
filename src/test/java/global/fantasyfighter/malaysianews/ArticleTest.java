/*
 * Runs the app under Robolectric and checks how an opened article is fetched, shown, stored and
 * shared for different papers. Pages are first handed to StandIn.serve. open then builds a
 * CategoriesListActivity, passes a one-item list to toRealcontentViewpager and waits until the
 * RealContentFragment's view exists. The helpers article, text and records return the fragment,
 * its shown text and a count of rows in RealContentTable, and the tests poll them with
 * StandIn.waitFor rather than assume when background work ends.
 */
package global.fantasyfighter.malaysianews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import Galvenor.Galvenor_2;
import ff2.Malaysia.news.malaysia.today.R;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void serve(String url, String html) throws Exception {
        StandIn.serve(folder.getRoot(), url, html);
    }

    /**
     * Can return null while the pager has not yet created the page for this link.
     */
    static RealContentFragment article(CategoriesListActivity activity, String link) {
        return FeedStandInTest.page(activity, RealContentFragment.class, link);
    }

    static String text(CategoriesListActivity activity, String link) {
        RealContentFragment f = article(activity, link);
        // Returns the empty string until both the fragment and its view exist, so callers can poll
        // contains() without null checks.
        if (f == null || f.getView() == null) {
            return "";
        }
        return ((TextView) f.getView().findViewById(R.id.textview_realcontent)).getText().toString();
    }

    static int records(CategoriesListActivity activity, String link, String savedManually) {
        // SavedManually is compared as a string: "false" counts history rows and "true" counts
        // manual saves.
        Cursor c = activity.getDb().query("RealContentTable", null, "Link =? and SavedManually =?",
                new String[] {link, savedManually}, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Opens the article as a list row does: the pager of the list's items, at this one. */
    static CategoriesListActivity open(String universal, String link, String title, String body) throws Exception {
        // setup() takes the activity through create, start and resume before the article is
        // opened.
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        RealContentItem item = new RealContentItem();
        // The second argument is the body. Tests pass null where the text is expected to come from
        // the served page, and HTML where it should come from the feed.
        item.setEverything(link, body, title, universal, null);
        List<RealContentItem> list = new ArrayList<RealContentItem>();
        list.add(item);
        activity.toRealcontentViewpager(list, 0);
        // Waits only for the view to exist; callers wait for the text separately.
        StandIn.waitFor(() -> article(activity, link) != null && article(activity, link).getView() != null, 5000);
        return activity;
    }

    private String openAndRead(String universal, String link, String contains) throws Exception {
        final CategoriesListActivity activity = open(universal, link, "T", null);
        StandIn.waitFor(() -> text(activity, link).contains(contains), 15000);
        return text(activity, link);
    }

    @Test
    public void aTappedRowOpensItsArticleMarksItReadAndKeepsHistory() throws Exception {
        StandIn.serve(StandIn.SITES);
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        final String first = Galvenor_2.LINK_CATEGORIES_MALAYSIATODAY[0];
        // The first category's rows load in the background, so the test waits for them before
        // tapping.
        assertTrue(StandIn.waitFor(() -> FeedStandInTest.rowsOf(activity, first) != null
                && FeedStandInTest.rowsOf(activity, first).getCount() > 0, 15000));
        ListView rows = FeedStandInTest.contentFragment(activity, first).getListView();
        // Clicks the adapter-built row view directly, so this relies on the row view itself
        // handling the click rather than on the ListView's item-click path.
        rows.getAdapter().getView(0, null, rows).performClick();

        final String link = "http://www.malaysia-today.net/letterssurat/1/";
        assertTrue(StandIn.waitFor(() -> text(activity, link).contains("full text of the article on parliament sits again"), 15000));
        // The read mark is checked separately from the history row counted by records, since each
        // is kept on its own.
        assertTrue(activity.checkWatchedDbHasLink(link));
        assertTrue(StandIn.waitFor(() -> records(activity, link, "false") == 1, 5000));
    }

    @Test
    public void volleyStringRequestPath() throws Exception {
        // The page is served at index.html while the link ends in a slash; the text is still
        // expected to appear.
        serve("http://mt.test/a/index.html", "<div class=\"shortcode-content\"><div>share</div><p>Volley body</p></div>");
        assertTrue(openAndRead(Galvenor_2.Tools.MALAYSIATODAY.toString(), "http://mt.test/a/", "Volley body").contains("Volley body"));
    }

    @Test
    public void utf8StringRequestPath() throws Exception {
        serve("http://star.test/a", "<div id=\"content_1_div\"><p>Kuala Lumpur \u2013 caf\u00e9 body</p></div>");
        // The en dash and é are multi-byte in UTF-8, so they appear intact only if the body is
        // decoded as UTF-8.
        assertTrue(openAndRead(Galvenor_2.Tools.THESTAR.toString(), "http://star.test/a", "body").contains("\u2013 caf\u00e9 body"));
    }

    @Test
    public void ownDownloadPath() throws Exception {
        serve("http://fmt.test/a/index.html", "<div class=\"storycontent-post\"><p>Downloaded body</p></div>");
        assertTrue(openAndRead(Galvenor_2.Tools.FMT.toString(), "http://fmt.test/a/", "Downloaded body").contains("Downloaded body"));
    }

    @Test
    public void parserReadsTheUrlItselfPath() throws Exception {
        serve("http://cnbc.test/a.html", "<article><p>CNBC body</p><form>sign up</form></article>");
        String text = openAndRead(Galvenor_2.Tools.CNBC.toString(), "http://cnbc.test/a.html", "CNBC body");
        assertTrue(text.contains("CNBC body"));
        // The form inside the article must be left out of the shown text.
        assertFalse(text.contains("sign up"));
    }

    @Test
    public void pageTheParserCannotReadFallsBackToTheWebView() throws Exception {
        serve("http://star.test/b", "<html><body><p>no content div</p></body></html>");
        final CategoriesListActivity activity = open(Galvenor_2.Tools.THESTAR.toString(), "http://star.test/b", "T", null);
        final View scroll = article(activity, "http://star.test/b").getView().findViewById(R.id.scrollview_realcontent);
        // When the page has no content block the parser can use, the scroll view is hidden and the
        // web view shown instead, and a history row is still written.
        assertTrue(StandIn.waitFor(() -> scroll.getVisibility() != View.VISIBLE, 15000));
        View web = article(activity, "http://star.test/b").getView().findViewById(R.id.webview_realcontent);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(StandIn.waitFor(() -> records(activity, "http://star.test/b", "false") == 1, 5000));
    }

    @Test
    public void feedBodyPapersShowTheBodyThatCameWithTheFeed() throws Exception {
        StandIn.serve(StandIn.SITES);
        // For these two papers the shown text must come from the body passed to open, not from any
        // served page.
        for (String universal : new String[] {Galvenor_2.Tools.BBC.toString(), Galvenor_2.Tools.INSIDER.toString()}) {
            String link = "http://body.test/" + universal;
            CategoriesListActivity activity = open(universal, link, "T", "<p>Body from the feed</p>");
            assertEquals("Body from the feed", text(activity, link).trim());
            assertTrue(StandIn.waitFor(() -> records(activity, link, "false") == 1, 5000));
        }
    }

    @Test
    public void saveThisNewsOnABbcPageStoresItOnce() throws Exception {
        StandIn.serve(StandIn.SITES);
        String link = "http://www.bbc.co.uk/news/world-9";
        final CategoriesListActivity activity = open(Galvenor_2.Tools.BBC.toString(), link, "T", "<p>Saved body</p>");
        assertTrue(activity.getToolBar().getMenu().performIdentifierAction(R.id.savedThisNews, 0));
        assertTrue(StandIn.waitFor(() -> records(activity, link, "true") == 1, 5000));
        // A second save of the same article must not add another row.
        activity.getToolBar().getMenu().performIdentifierAction(R.id.savedThisNews, 0);
        // A condition that is never true simply runs out the wait, giving any background write
        // time to finish before counting.
        StandIn.waitFor(() -> false, 500);
        assertEquals(1, records(activity, link, "true"));
        Cursor c = activity.getDb().query("RealContentTable", new String[] {"RealContent"}, "Link =? and SavedManually =?",
                new String[] {link, "true"}, null, null, null);
        c.moveToFirst();
        // The stored content is the raw HTML body with its tags, while the shown text is plain.
        assertEquals("<p>Saved body</p>", c.getString(0));
        c.close();
    }

    @Test
    public void shareSendsTheTextWithThePapersNameAsTitle() throws Exception {
        StandIn.serve(StandIn.SITES);
        String link = "http://share.test/1";
        CategoriesListActivity activity = open(Galvenor_2.Tools.BBC.toString(),
                link, "T", "<p>Shared body</p>");
        assertTrue(activity.getToolBar().getMenu().performIdentifierAction(R.id.shareplaintext, 0));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The title extra is the paper's display name, and the text begins with the body's plain
        // text without tags.
        assertEquals("BBC NEWS", sent.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shared body"));
    }

    @Test
    public void noHistoryRowWhileKeepingRecordIsOff() throws Exception {
        // commit rather than apply, so the flag is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("iskeepingrecord", false).commit();
        StandIn.serve(StandIn.SITES);
        String link = "http://www.thestar.com.my/news/nation/1";
        final CategoriesListActivity activity = open(Galvenor_2.Tools.THESTAR.toString(), link, "T", null);
        assertTrue(StandIn.waitFor(() -> text(activity, link).contains("floods recede"), 15000));
        StandIn.waitFor(() -> false, 500);
        // With record keeping off no history row is written, yet the article is still marked as
        // read.
        assertEquals(0, records(activity, link, "false"));
        assertTrue(activity.checkWatchedDbHasLink(link));
    }

    @Test
    public void anArticleThatCannotBeFetchedHidesTheLoaderInsteadOfAskingAgain() throws Exception {
        // Only the empty temporary folder is served, so the article link cannot be fetched.
        StandIn.serve(folder.getRoot());
        for (String universal : new String[] {Galvenor_2.Tools.MALAYSIATODAY.toString(), Galvenor_2.Tools.THESTAR.toString()}) {
            final String link = "http://gone.test/" + universal.length();
            final CategoriesListActivity activity = open(universal, link, "T", null);
            // After the fetch fails the loading image must stop showing, for each of the two
            // papers.
            assertTrue(universal, StandIn.waitFor(() -> article(activity, link).getView()
                    .findViewById(R.id.imageview_loading).getVisibility() != View.VISIBLE, 15000));
        }
    }

    @Test
    public void imageCacheKeysTellApartUrlsThatDifferInCaseOrSeparators() {
        // Keys must fit DiskLruImageCache's rule of 1 to 120 characters from [a-z0-9_-], yet stay
        // distinct across case and separators: A.png versus a.png, and a/b.png versus ab.png.
        String key = RealContentFragment.getStandardParsedUrl("http://x.test/img/A.png");
        assertTrue(key, key.matches("[a-z0-9_-]{1,120}"));
        assertFalse(key.equals(RealContentFragment.getStandardParsedUrl("http://x.test/img/a.png")));
        assertFalse(RealContentFragment.getStandardParsedUrl("http://x.test/a/b.png")
                .equals(RealContentFragment.getStandardParsedUrl("http://x.test/ab.png")));
    }
}
