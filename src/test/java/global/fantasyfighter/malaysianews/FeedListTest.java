/*
 * Tests of the feed path, from a drawer tap to a paper's tabs and rows, through refresh and the
 * grey side bar of a watched link, to the consistency of the Galvenor_2 paper data and many
 * JsoupParser methods. Pages are served from a per-test TemporaryFolder through StandIn.serve, and
 * parser methods that take a URL read those served bodies. Parser results are checked through its
 * public lists (title, link, description, date, imagelink) and fields such as realContent and
 * useWebView. The lists keep growing across calls on one parser, as one test relies on. tapPaper
 * and tabs are static so that DrawerAndSettingsTest can reuse them.
 */
package global.fantasyfighter.malaysianews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import Galvenor.Galvenor_2;
import Galvenor.JsoupParser;
import Galvenor.XmlParser;
import ff2.Malaysia.news.malaysia.today.R;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
    /**
     * Gives each test a fresh directory that serve passes to StandIn as its root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Scans the drawer adapter for an item equal to key and clicks a freshly built view of that
     * row; if none matches it throws AssertionError, so a renamed paper fails with the key in the
     * message.
     */
    static void tapPaper(CategoriesListActivity activity, String key) {
        ListView drawer = ((NewsPapersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.left_drawersubcontainer)).getListView();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (key.equals(drawer.getAdapter().getItem(i))) {
                drawer.getAdapter().getView(i, null, drawer).performClick();
                return;
            }
        }
        throw new AssertionError("no drawer row " + key);
    }

    /**
     * Child 0 of the sliding tab layout is taken as the tab strip, and each of its children is
     * read as a TextView label.
     */
    static List<String> tabs(CategoriesListActivity activity) {
        ViewGroup strip = (ViewGroup) activity.getActivitySlidingTabLayout().getChildAt(0);
        List<String> tabs = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return tabs;
    }

    /**
     * Returns the URL so a test can pass it straight to a parser method.
     */
    private String serve(String url, String body) throws Exception {
        StandIn.serve(folder.getRoot(), url, body);
        return url;
    }

    @Test
    public void drawerTapOpensThePapersTabsAndListsItsRows() throws Exception {
        StandIn.serve(StandIn.SITES);
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        tapPaper(activity, Galvenor_2.Tools.THESTAR.toString());
        // The first category link is the page the pager shows first; the wait ends once that page
        // has rows.
        final String first = Galvenor_2.LINK_CATEGORIES_THESTAR[0];
        assertTrue(StandIn.waitFor(() -> FeedStandInTest.rowsOf(activity, first) != null
                && FeedStandInTest.rowsOf(activity, first).getCount() > 0, 15000));
        assertEquals(Arrays.asList(Galvenor_2.CATEGORIES_THESTAR), tabs(activity));
        ContentFragment list = FeedStandInTest.contentFragment(activity, first);
        assertEquals(2, list.getListAdapter().getCount());
        assertEquals("Star: Floods recede in Kelantan", FeedStandInTest.title(list, 0));
    }

    private static String mtRows(int n) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (int i = 1; i <= n; i++) {
            html.append("<div><div class=\"article-header\"><a href=\"http://mt.test/").append(i).append("/\">Row ")
                    .append(i).append("</a></div><div class=\"article-content\">S</div><div class=\"article-photo\"></div></div>");
        }
        return html.append("</body></html>").toString();
    }

    @Test
    public void refreshLoadsTheListAgainAndAReadRowHasTheGreySideBar() throws Exception {
        final String first = Galvenor_2.LINK_CATEGORIES_MALAYSIATODAY[0];
        // No tap is needed, because the start screen loads this link on its own.
        serve(first, mtRows(1));
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> FeedStandInTest.rowsOf(activity, first) != null
                && FeedStandInTest.rowsOf(activity, first).getCount() == 1, 15000));

        // Serving the same URL again replaces the body, so only a refresh can raise the count from
        // 1 to 2.
        serve(first, mtRows(2));
        assertTrue(activity.getToolBar().getMenu().performIdentifierAction(R.id.menu_item_refresh_content_fragment, 0));
        assertTrue(StandIn.waitFor(() -> FeedStandInTest.rowsOf(activity, first).getCount() == 2, 15000));

        // Marks the second row's link as watched; row 1 must turn grey while row 0 keeps another
        // colour, which assumes rows keep page order.
        activity.putLinkToWatchedDb("http://mt.test/2/");
        ContentFragment list = FeedStandInTest.contentFragment(activity, first);
        int grey = activity.getResources().getColor(R.color.gray);
        assertEquals(grey, sideBar(list, 1));
        assertNotEquals(grey, sideBar(list, 0));
    }

    private static int sideBar(ContentFragment list, int row) {
        View view = list.getListAdapter().getView(row, null, list.getListView());
        // The side bar background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) view.findViewById(R.id.textview_sidebar).getBackground()).getColor();
    }

    @Test
    public void everyPaperPairsEachTabLabelWithOneLinkOfItsOwn() {
        for (NewsPaper paper : Galvenor_2.nameToEntity.values()) {
            // Every paper needs one link for each tab label; the paper name is the failure
            // message.
            assertEquals(paper.getName(), paper.getCategories().length, paper.getLinks().length);
            if (!paper.getUniversal().equals(Galvenor_2.Tools.SCMPENGNAME.toString())) {
                // SCMP's categories all read the general feed; its real feeds are per sub-category.
                assertEquals(paper.getName(), paper.getLinks().length, new HashSet<String>(Arrays.asList(paper.getLinks())).size());
            }
        }
        // For Hong Kong Daily, index i must end with "ctype=" i+1 "&page=", for example index 0
        // with "ctype=1&page=".
        assertEquals(Galvenor_2.CATEGORIES_HOUKONGDAILY.length, Galvenor_2.LINK_CATEGORIES_HOUKONGDAILY.length);
        for (int i = 0; i < Galvenor_2.LINK_CATEGORIES_HOUKONGDAILY.length; i++) {
            assertTrue(Galvenor_2.LINK_CATEGORIES_HOUKONGDAILY[i].endsWith("ctype=" + (i + 1) + "&page="));
        }
    }

    @Test
    public void dom4jRssGivesTitleLinkAndDescription() {
        JsoupParser parser = new JsoupParser("nouse");
        parser.parse_standard_rss("<rss><channel><item><title>A &amp; B</title><link>http://x/1</link>"
                + "<description>&lt;b&gt;bold&lt;/b&gt; text</description></item></channel></rss>");
        // Entities are decoded: "A &amp; B" becomes "A & B".
        assertEquals(Arrays.asList("A & B"), parser.title);
        assertEquals(Arrays.asList("http://x/1"), parser.link);
        // The escaped markup in the description is decoded and its tags stripped, leaving "bold
        // text".
        assertEquals(Arrays.asList("bold text"), parser.description);
    }

    @Test
    public void jsoupReadRssTakesTheLinkFromGuid() {
        JsoupParser parser = new JsoupParser("nouse");
        // The link comes from guid, and the second item, which has no guid, is left out of both
        // the title and link lists.
        parser.parse_standar_rss_jsoup_guid("<rss><channel><item><title>T</title><description>D</description>"
                + "<guid>http://x/g</guid></item><item><title>no guid</title><description>D</description></item></channel></rss>");
        assertEquals(Arrays.asList("T"), parser.title);
        assertEquals(Arrays.asList("http://x/g"), parser.link);
    }

    @Test
    public void htmlPageRowsNeedAHeadingLink() {
        JsoupParser parser = new JsoupParser("nouse");
        // A row whose heading has no link is skipped; the relative href "/a/1" gets the hmetro
        // host prepended.
        parser.parse_mymetro_feed2("<div class=\"view-content\">"
                + "<div class=\"row collection-listing-item\"><img src=\"http://i/1.png\"><h1><a href=\"/a/1\">One</a></h1><p>First</p></div>"
                + "<div class=\"row collection-listing-item\"><h1>No link</h1><p>Skipped</p></div></div>");
        assertEquals(Arrays.asList("One"), parser.title);
        assertEquals(Arrays.asList("http://www.hmetro.com.my/a/1"), parser.link);
        assertEquals(Arrays.asList("http://i/1.png"), parser.imagelink);
    }

    @Test
    public void utusanRowWithoutALinkIsLeftOut() {
        JsoupParser parser = new JsoupParser("nouse");
        // Rows without a heading link are skipped, so only two of the four items remain; relative
        // links and images get the Utusan host.
        parser.parse_utusan_feed("<div id=\"itemPgContainer\"><ul>"
                + "<li><h2>No link</h2><img src=\"/i/0.png\"></li>"
                + "<li><h2><a href=\"/b/1\">One</a></h2><img src=\"/i/1.png\"></li>"
                + "<li><h2>Also no link</h2></li>"
                + "<li><h2><a href=\"/b/2\">Two</a></h2></li></ul></div>");
        assertEquals(Arrays.asList("One", "Two"), parser.title);
        assertEquals(Arrays.asList("http://m.utusan.com.my/b/1", "http://m.utusan.com.my/b/2"), parser.link);
        // A kept row with no image records the placeholder "null__text", so imagelink stays
        // aligned with title.
        assertEquals(Arrays.asList("http://m.utusan.com.my/i/1.png", "null__text"), parser.imagelink);
    }

    @Test
    public void bbcAtomFeedIsReadFromItsUrlWithEachBody() throws Exception {
        // The second entry has no link href and is left out; the first gives a date of the
        // category term, two spaces and the updated value, and its body is stored in realContent
        // keyed by title.
        String url = serve("http://feeds.bbc.test/atom.xml", "<feed><entry><title>T1</title><category term=\"Asia\"/>"
                + "<summary>S1</summary><content>&lt;p&gt;Body 1&lt;/p&gt;</content><updated>2016-01-01</updated>"
                + "<link href=\"http://bbc.test/1\"/></entry><entry><title>no link</title><category/><summary/>"
                + "<content/><updated/></entry></feed>");
        JsoupParser parser = new JsoupParser("nouse");
        parser.parse_bbcnews_feed(url);
        assertEquals(Arrays.asList("T1"), parser.title);
        assertEquals(Arrays.asList("Asia  2016-01-01"), parser.date);
        assertEquals(Arrays.asList("http://bbc.test/1"), parser.link);
        assertTrue(parser.realContent.get("T1").contains("Body 1"));
    }

    @Test
    public void rssReadFromItsUrlCutsTheLinkOutOfThePrintedItem() throws Exception {
        // The link is taken out of the item as printed, so it keeps its ".html" ending.
        String url = serve("http://feeds.cnbc.test/rss.html", "<rss><channel><item><title>C1</title>"
                + "<link>http://cnbc.test/1.html</link><description>D1</description><pubDate>Mon</pubDate>"
                + "</item></channel></rss>");
        JsoupParser parser = new JsoupParser("nouse");
        parser.parse_CNBC_feed(url);
        assertEquals(Arrays.asList("C1"), parser.title);
        assertEquals(Arrays.asList("http://cnbc.test/1.html"), parser.link);
        assertEquals(Arrays.asList("Mon"), parser.date);
    }

    @Test
    public void chinaDailyFeedIsReadLineByLineUpToTheHtmLink() throws Exception {
        // Newlines split the body into lines, because this method reads line by line up to the
        // link ending in ".htm".
        String url = serve("http://cd.test/rss.xml", "<rss><channel>\n<item><title>CD1</title><description>D</description>"
                + "<link>http://cd.test/a/content_1.htm</link></item>\n</channel></rss>");
        JsoupParser parser = new JsoupParser("nouse");
        parser.parse_chinadaily_feed_bytearrayreadline(url);
        assertEquals(Arrays.asList("CD1"), parser.title);
        assertEquals(Arrays.asList("http://cd.test/a/content_1.htm"), parser.link);
        assertNotEquals(0, parser.description.size());
    }

    @Test
    public void pagesWithoutTheExpectedPartsGiveNoRowsOrTheWebViewInsteadOfThrowing() throws Exception {
        JsoupParser parser = new JsoupParser("nouse");
        // A page without the expected table must leave the lists unchanged instead of throwing.
        parser.parse("<p>no white table</p>");
        parser.parse_thehkeconomicjournal_feed("<div id=\"hkej_leftCol_2014\">"
                + "<div class=\"hkej_hl-news_list_2014\"><a href=\"/only\">Only</a></div>"
                + "<div class=\"hkej_hl-news_list_2014\"><a href=\"/img\"></a><a href=\"http://www.hkej.com/a/2\">Two</a></div></div>");
        assertEquals(Arrays.asList("Two"), parser.title);
        assertEquals(Arrays.asList("/a/2"), parser.link);
        parser.parse_thehkcommericaldaily_feed(serve("http://hkcd.test/list.html", "<p class=\"wenzi\">no table</p>"));
        parser.parse_sun_feed(serve("http://sun.test/rss.xml", "<rss><item><title>S</title><description>D</description></item></rss>"));
        // The Hong Kong Commercial Daily page without a table adds nothing and the Sun feed adds
        // "S", so the list accumulates to "Two", "S" on the same parser.
        assertEquals(Arrays.asList("Two", "S"), parser.title);
        // A content page without a headline sets useWebView instead of throwing.
        parser.parse_thehkeconomic_times_content("<p>no headline</p>");
        assertTrue(parser.useWebView);
    }

    @Test
    public void chinaDailyFeedFromJsoupLeavesOutAnItemWithoutAnHtmLink() throws Exception {
        JsoupParser parser = new JsoupParser("nouse");
        parser.parse_chinadaily_feed(serve("http://cd2.test/rss.xml", "<rss><channel>"
                + "<item><title>No htm</title><description>D</description><link>http://cd2.test/a/1</link></item>"
                + "<item><title>CD2</title><description>D</description><link>http://cd2.test/a/content_2.htm</link></item>"
                + "</channel></rss>"));
        assertEquals(Arrays.asList("CD2"), parser.title);
        // Only the item whose link ends with "content_2.htm" is kept; the comparison trims because
        // the stored link may carry surrounding whitespace.
        assertTrue(parser.link.get(0).trim().equals("http://cd2.test/a/content_2.htm"));
    }

    @Test
    public void cutSpanCutsTheSameSpanWhereverTheTagStands() {
        // cutSpan returns the text from the start tag up to the end tag, without the end tag,
        // whatever text comes before the start tag.
        XmlParser parser = new XmlParser();
        assertEquals("<span>x", parser.cutSpan("<span>x</span>", "<span", "</span>"));
        assertEquals("<span>x", parser.cutSpan("ab<span>x</span>", "<span", "</span>"));
    }
}
