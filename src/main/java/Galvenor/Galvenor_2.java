/*
 * Holds the static catalogue of news sources the app reads: two enums give every source a short
 * lookup key and a display label, and pairs of parallel arrays give each source's category labels
 * and the URLs fetched for them, matched by index. Static initializers run in textual order when
 * the class is first touched and derive the other tables from those arrays: flat label lists, two
 * key/label maps, integer-keyed sub-category tables, a date string spliced into dated URLs, and a
 * map from key to a NewsPaper entity. Later blocks read fields filled by earlier ones, so moving a
 * block above the fields it reads would leave those fields null when it runs.
 */
package Galvenor;

import android.util.Log;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.NewsPaper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Every member is static and nothing creates an instance, so the first access to any field runs
 * all static initializers from top to bottom, including the date calculation and its log call
 * further down.
 */
public class Galvenor_2 {

    /**
     * Display labels, one constant per source, declared in the same order as Tools. chineseToEng
     * and engToChinese pair the two enums purely by ordinal position, so adding, removing or
     * reordering a constant here must be mirrored in Tools at the same position, or every later
     * label is paired with the wrong key.
     */
    public enum Tools_Chinese {

        THESTAR("The Star"),
        UTUSAN("Utusan"),
        MYMETRO("MyMetro"),
        INSIDER("The Malaysian Insider"),
        MALAYSIATODAY("Malaysia Today"),
        FMT("Free Malaysia Today (FMT)"),
        BH("BH Online"),
        HARAKAHADAILY("Harakahdaily"),
        MALAYSIADIGEST("Malaysia Digest"),
        THEEDGEMARKETs("The Edge Markets"),
        THESTRATTTIMES("The Strait Times News"),
        MALAYSIAKINIENG("The Malaysiakini"),
        SCMPNAME("South China Morning Post"),
        CHINADAILY("China Daily"),
        CNBC("CNBC"),
        BBC("BBC NEWS"),
        TELEGRAPH("Telegraph"),
        THESTANDARDENG("The Standard");


        /**
         * Set once by the constructor and returned by toString, so this text, taken in values()
         * order, is all that LISTOFNEWSPAPERS_MOD and the lookup maps ever see of a constant.
         */
        private final String text;

        Tools_Chinese(String text){
            this.text=text;

        }
        /**
         * Returning the label instead of the constant name means string concatenation, adapters
         * and the static loops below all get the display text; code that needs the identifier
         * itself has to call name() instead.
         */
        @Override
        public String toString(){
            return text;
        }
    }

    /**
     * Filled by the next static block with one label per Tools_Chinese constant in ordinal order,
     * 18 entries. The field is not final, but the two lookup maps further down are built only
     * once, from the contents it has at class load.
     */
    public static String[] LISTOFNEWSPAPERS_MOD;
    static{
        // values() returns a new array in declaration order, so position i in the list built here
        // is the ordinal of the constant; index 0 is THESTAR's label and index 17 is
        // THESTANDARDENG's.
        Tools_Chinese[] tools_chinese = Tools_Chinese.values();
        ArrayList<String> list=new ArrayList<>();
        for(Tools_Chinese temp:tools_chinese)
        {
            list.add(temp.toString());
        }
        // Passing an array already sized to list.size() lets toArray fill that array directly
        // rather than allocate a second one.
        LISTOFNEWSPAPERS_MOD=list.toArray(new String[list.size()]);
    }


    /**
     * Lookup keys, one per source, in the same order as Tools_Chinese. toString of these constants
     * is the key of nameToEntity and the value side of chineseToEng; the texts differ from the
     * display labels in case and spacing, so in the code shown a key and its label are related
     * only through those maps.
     */
    public enum Tools {

        THESTAR("the star"),
        UTUSAN("Utusan"),
        MYMETRO("MyMetro"),
        INSIDER("TheMalaysianInsider"),
        MALAYSIATODAY("MALAYSIATODAY"),
        FMT("free malaysia today"),
        BH("BH Online"),
        HARAKAHDAILY("HARAKAHDAILY"),
        MALAYSIADIGEST("Malaysia Digest"),
        THEEDGEMARKETS("The Edge Markets"),
        THESTRAITTIMES("The Strait Times News"),
        MALAYSIAKINIENG("The Malaysiakini eng"),
        SCMPENGNAME("SCMP"),
        CHINADAILY("China Daily"),
        CNBC("CNBC"),
        BBC("BBCNEWS"),
        TELEGRAPH("Telegraph"),
        THESTANDARDENG("thestandardeng");

        /**
         * Holds the key text; because toString returns it, two constants with equal text would
         * collide as keys in nameToEntity and engToChinese, the later put replacing the earlier.
         */
        private final String text;

        Tools(String text){
            this.text=text;

        }
        @Override
        public String toString(){
            return text;
        }

    }

    /**
     * Built the same way as LISTOFNEWSPAPERS_MOD but from Tools, so both arrays hold 18 entries
     * and entry i of one belongs to the same source as entry i of the other; the map blocks below
     * depend on that.
     */
    public static String[] LISTOFNEWSPAPERS_ENG_MOD;
    static{
        Tools[] tools = Tools.values();
        ArrayList<String> list1=new ArrayList<>();
        for(Tools temp:tools)
        {
            list1.add(temp.toString());
        }
        LISTOFNEWSPAPERS_ENG_MOD=list1.toArray(new String[list1.size()]);
    }


    /**
     * Category labels and their feed URLs are kept as parallel arrays: the label at index i names
     * the feed at index i of the matching LINK array. Here there are six of each, and index 2
     * pairs the third label with the letters feed; the last three entries repeat the first three
     * under a second language path.
     */
    public static final String[] CATEGORIES_MALAYSIAKINIENG=new String[]{"News","Columns","Letters","Berita","Kolum","Surat"};
    public static final String[] LINK_CATEGORIES_MALAYASIAKINIENG=new String[]{"http://www.malaysiakini.com/en/news.rss","http://www.malaysiakini.com/en/columns.rss","http://www.malaysiakini.com/en/letters.rss","http://www.malaysiakini.com/my/news.rss","http://www.malaysiakini.com/my/columns.rss","http://www.malaysiakini.com/my/letters.rss"};

    public static final String[]  CATEGORIES_THESTRAITTIMES=new String[]{"Asia","Business","Digital Life","Lifestyle","Singapore","Sport","World"};
    /**
     * Seven labels and seven feeds. Inserting a label without a URL at the same position would
     * shift every later pairing by one, so the two arrays are only ever edited together.
     */
    public static final String[] LINK_CATEGORIES_THESTRAITTIMES=new String[]{"http://www.straitstimes.com/news/asia/rss.xml","http://www.straitstimes.com/news/business/rss.xml"
            ,"http://www.straitstimes.com/news/digital-life/rss.xml","http://www.straitstimes.com/news/lifestyle/rss.xml","http://www.straitstimes.com/news/singapore/rss.xml"
                        ,"http://www.straitstimes.com/news/sport/rss.xml","http://www.straitstimes.com/news/world/rss.xml"};

    /**
     * Eleven labels and eleven feeds in the same order; for example index 9 pairs the politics
     * label with the mypoliticsgovernment feed, and index 10 pairs the last label with the
     * automotive feed.
     */
    public static final String[] CATEGORIES_THEEDGEMARKETS=new String[]{"Top Stories","Markets","Corporate","Property","Personal Wealth","Enterprise","Lifestyle"
                            ,"Technology","Management","Politics & Government","Automotive"};
    public static final String[] LINK_CATEGORIES_THEEDGEMARKETS=new String[]{"http://feeds.theedgemarkets.com/theedgemarkets/mytopstories.rss","http://feeds.theedgemarkets.com/theedgemarkets/mymarkets.rss"
            ,"http://feeds.theedgemarkets.com/theedgemarkets/mycorporate.rss","http://feeds.theedgemarkets.com/theedgemarkets/myproperty.rss","http://feeds.theedgemarkets.com/theedgemarkets/mypersonalwealth.rss",
            "http://feeds.theedgemarkets.com/theedgemarkets/myenterprise.rss","http://feeds.theedgemarkets.com/theedgemarkets/mylifestyle.rss","http://feeds.theedgemarkets.com/theedgemarkets/mytechnology.rss"
            ,"http://feeds.theedgemarkets.com/theedgemarkets/mymanagement.rss","http://feeds.theedgemarkets.com/theedgemarkets/mypoliticsgovernment.rss","http://feeds.theedgemarkets.com/theedgemarkets/myautomotive.rss"};

    /**
     * A single-entry pair; any code that walks categories from index zero finds only index 0 here.
     */
    public static final String[] CATEGORIES_MALAYSIADIGEST=new String[]{"Malaysia Digest"};
    public static final String[] LINK_CATEGORIES_MALAYSIADIGEST=new String[]{"http://feeds.feedburner.com/malaysiandigest/Xrpu"};

    /**
     * Fifteen labels and fifteen links on one host. The first four are section pages and the rest
     * are columnist pages, so the label at index 4 pairs with the first columnist link; the
     * pairing holds only by position.
     */
    public static final String[] CATEGORIES_HARAKAHDAILY=new String[]{"Berita","Breaking News","News","Articles","Kolumnis - Presiden","Kolumnis - Ketua Penerangan","Kolumnis - Ketua Editor","Kolumnis - Subky Latif"
                                    ,"Kolumnis - Dr Dzulkefly","Kolumnis - Abd Shukur Harun","Kolumnis - Tempurung tajdid","Kolumnis - Kesatuan Fikrah","Kolumnis - Lain - lain","Kolumnis - Gerbang IT","Kolumnis - Fiqh Wanita"};
    public static final String[]  LINK_CATEGORIES_HARAKAHDAILY=new String[]{"http://www.harakahdaily.net/index.php/explore/berita-semasa","http://www.harakahdaily.net/index.php/english/breaking-news"
            ,"http://www.harakahdaily.net/index.php/english/news","http://www.harakahdaily.net/index.php/english/articles","http://www.harakahdaily.net/index.php/tech-news/tuan-guru-abd-hadi-awang",
            "http://www.harakahdaily.net/index.php/tech-news/ketua-penerangan","http://www.harakahdaily.net/index.php/tech-news/ketua-editor","http://www.harakahdaily.net/index.php/tech-news/subky-latif",
                    "http://www.harakahdaily.net/index.php/tech-news/dr-dzulkefly","http://www.harakahdaily.net/index.php/tech-news/abd-shukur-harun","http://www.harakahdaily.net/index.php/tech-news/tempurung-tajdid",
                    "http://www.harakahdaily.net/index.php/tech-news/kesatuan-fikrah","http://www.harakahdaily.net/index.php/tech-news/lain-lain","http://www.harakahdaily.net/index.php/tech-news/gerbang-it",
                    "http://www.harakahdaily.net/index.php/tech-news/fiqh-wanita"};

    /**
     * Six labels and six feeds, each link an .xml file named after its section.
     */
    public static final String[]  CATEGORIES_BH=new String[]{"Terknin","Semasa","Dunia","Bisnes","Hiburan","Kolumnis"};
    public static final String[]  LINK_CATEGORIES_BH=new String[]{"http://www.bharian.com.my/terkini.xml","http://www.bharian.com.my/semasa.xml","http://www.bharian.com.my/dunia.xml",
                                    "http://www.bharian.com.my/bisnes.xml","http://www.bharian.com.my/hiburan.xml","http://www.bharian.com.my/kolumnis.xml"};

    /**
     * Six labels and six links, but these links are category page paths ending in a slash rather
     * than .rss or .xml feed files.
     */
    public static final String[]  CATEGORIES_FMT=new String[]{"Nation","Opinion","Business","Lesiure","Sports","World"};
    public static final String[]  LINK_CATEGORIES_FMT=new String[]{"http://www.freemalaysiatoday.com/category/nation/","http://www.freemalaysiatoday.com/category/opinion/"
            ,"http://www.freemalaysiatoday.com/category/business/","http://www.freemalaysiatoday.com/category/leisure/","http://www.freemalaysiatoday.com/category/sports/"
            ,"http://www.freemalaysiatoday.com/category/world/"};

    /**
     * Eight labels and eight category page paths, paired by position.
     */
    public static final String[]  CATEGORIES_MALAYSIATODAY=new String[]{"Letters/Surat","Guest Columnists","News/Commentaries","Berita/Komentar","From Around The Blogs",
                                        "Special Reposts","The Corridors of Power","No Holds Barred"};
    public static final String[]  LINK_CATEGORIES_MALAYSIATODAY=new String[]{"http://www.malaysia-today.net/category/letterssurat/",
            "http://www.malaysia-today.net/category/guest-columnists/","http://www.malaysia-today.net/category/newscommentaries/"
            ,"http://www.malaysia-today.net/category/beritakomentar/","http://www.malaysia-today.net/category/from-around-the-blogs/",
            "http://www.malaysia-today.net/category/special-reports/","http://www.malaysia-today.net/category/the-corridors-of-power/",
                                        "http://www.malaysia-today.net/category/no-holds-barred/"};

    /**
     * Sixteen labels; the link array below holds sixteen feeds, with index 8, the columnists
     * label, pairing with the opinion feed.
     */
    public static final String[]  CATEGORIES_INSIDER=new String[]{"All News","Malaysia","Business","World","Showbiz","Sports",
            "Features","Side Views","All Columnists","Bahasa","Food","Books","Technology","Drive","Travel","Rencana"};
    /**
     * The comma after the last URL is legal in a Java array initializer and adds no empty element,
     * so the length stays 16 and still matches the labels above. This array is passed under this
     * name to the INSIDER entry in nameToEntity.
     */
    public static final String[]  LINK_CATEGORIES_INSIZER=new String[]{"http://www.themalaysianinsider.com/rss/feed","http://www.themalaysianinsider.com/rss/malaysia","http://www.themalaysianinsider.com/rss/business",
            "http://www.themalaysianinsider.com/rss/world","http://www.themalaysianinsider.com/rss/showbiz","http://www.themalaysianinsider.com/rss/sports",
            "http://www.themalaysianinsider.com/rss/features","http://www.themalaysianinsider.com/rss/sideviews","http://www.themalaysianinsider.com/rss/opinion",
            "http://www.themalaysianinsider.com/rss/bahasa","http://www.themalaysianinsider.com/rss/food","http://www.themalaysianinsider.com/rss/books",
            "http://www.themalaysianinsider.com/rss/technology","http://www.themalaysianinsider.com/rss/drive","http://www.themalaysianinsider.com/rss/travel",
            "http://www.themalaysianinsider.com/rss/rencana",};

    /**
     * Twenty labels and twenty section links. Label text and URL path can differ, e.g. "Gen Y" at
     * index 11 pairs with /geny and "IT" at index 13 with /itmetro, so the match is positional
     * only.
     */
    public static final String[]  CATEGORIES_MYMETRO=new String[]{"Setempat","Global","Mutakhir","Bisnes","Arena","Rap","Foto",
            "Agro","Bestari","Dekotaman","Ekstra","Gen Y","Hati","IT"
            ,"M","Nuansa","Santai","Selebriti","SiHat","Vroom"};
    public static final String[]  LINK_CATEGORIES_MYMETRO=new String[]{"http://www.hmetro.com.my/setempat","http://www.hmetro.com.my/global","http://www.hmetro.com.my/mutakhir",
            "http://www.hmetro.com.my/bisnes","http://www.hmetro.com.my/arena","http://www.hmetro.com.my/rap",
            "http://www.hmetro.com.my/foto","http://www.hmetro.com.my/agro","http://www.hmetro.com.my/bestari",
            "http://www.hmetro.com.my/dekotaman","http://www.hmetro.com.my/ekstra","http://www.hmetro.com.my/geny",
            "http://www.hmetro.com.my/hati","http://www.hmetro.com.my/itmetro","http://www.hmetro.com.my/m",
            "http://www.hmetro.com.my/nuansa","http://www.hmetro.com.my/santai","http://www.hmetro.com.my/selebriti",
            "http://www.hmetro.com.my/sihat","http://www.hmetro.com.my/vroom"};

    /**
     * Nine labels and nine links; index 0 is the site root rather than a section path, so it is
     * the one entry without a trailing segment.
     */
    public static final String[]  CATEGORIES_UTUSAN=new String[]{"Home","Berita Terkini","Rencana","Huburan","Bisnes","Pendidikan",
            "Sains Teknologi","Gaya Hidup","Sukan"};
    public static final String[]  LINK_CATEGORIES_UTUSAN=new String[]{"http://m.utusan.com.my/","http://m.utusan.com.my/berita/terkini","http://m.utusan.com.my/rencana",
            "http://m.utusan.com.my/hiburan","http://m.utusan.com.my/bisnes","http://m.utusan.com.my/pendidikan",
            "http://m.utusan.com.my/sains-teknologi","http://m.utusan.com.my/gaya-hidup","http://m.utusan.com.my/sukan"};

    /**
     * Twelve labels and twelve feeds; the first pairs with an editors' choice feed while the rest
     * follow section paths in label order.
     */
    public static final String[]  CATEGORIES_THESTAR=new String[]{"News Highlights","Nation","Regional","World","Environment","Education",
            "In Other Media","Business News","Investing","Football","Tech News","Health"};
    public static final String[]  LINK_CATEGORIES_THESTAR=new String[]{"http://www.thestar.com.my/RSS/Editors-Choice/Main","http://www.thestar.com.my/RSS/News/Nation",
            "http://www.thestar.com.my/RSS/News/Regional","http://www.thestar.com.my/RSS/News/World","http://www.thestar.com.my/RSS/News/Environment",
            "http://www.thestar.com.my/RSS/News/Education","http://www.thestar.com.my/RSS/News/In-Other-Media","http://www.thestar.com.my/RSS/Business/Business-News",
            "http://www.thestar.com.my/RSS/Business/Investing","http://www.thestar.com.my/RSS/Sport/Football","http://www.thestar.com.my/RSS/Tech/Tech-News",
            "http://www.thestar.com.my/RSS/Lifestyle/Health"};

    /**
     * Five labels and five links that differ only in the category query value, which runs 1 to 5
     * in label order.
     */
    public static final String[]  CATEGORIES_OCDN=new String[]{"本地要闻","內陸省新聞","东海岸新闻","納閩與古達新闻","体育新闻"};
    public static final String[]  LINK_CATEGORIES_OCDN=new String[]{"http://www.ocdn.com.my/headlines.cfm?category=1",
            "http://www.ocdn.com.my/headlines.cfm?category=2","http://www.ocdn.com.my/headlines.cfm?category=3",
            "http://www.ocdn.com.my/headlines.cfm?category=4","http://www.ocdn.com.my/headlines.cfm?category=5"};

    /**
     * Eighteen labels and eighteen links; indexes 13 to 17 are nested under the swk path used by
     * index 12, so they read as sub-sections of that entry while still being separate list
     * positions.
     */
    public static final String[] CATEGORIES_SEEHUA=new String[]{"沙巴","西马","汶莱","國際","体育","娱乐","科技","健康","新奇",
            "财经","评论","综合","砂拉越","南砂","中砂","北砂","民都魯","民生民怨"};
    public static final String[] LINK_CATEGORIES_SEEHUA=new String[]{"http://www.news.seehua.com/archives/category/sabah","http://www.news.seehua.com/archives/category/malaya"
            ,"http://www.news.seehua.com/archives/category/brunei","http://www.news.seehua.com/archives/category/international","http://www.news.seehua.com/archives/category/sports",
            "http://www.news.seehua.com/archives/category/entertainment","http://www.news.seehua.com/archives/category/tech","http://www.news.seehua.com/archives/category/health",
            "http://www.news.seehua.com/archives/category/xq","http://www.news.seehua.com/archives/category/economy","http://www.news.seehua.com/archives/category/talk",
            "http://www.news.seehua.com/archives/category/supplement","http://www.news.seehua.com/archives/category/swk","http://www.news.seehua.com/archives/category/swk/south",
            "http://www.news.seehua.com/archives/category/swk/middle","http://www.news.seehua.com/archives/category/swk/north","http://www.news.seehua.com/archives/category/swk/bintulu",
            "http://www.news.seehua.com/archives/category/swk/livelihood"};

    public static final String[] CATEGORIES_ORIENTALDAILY_MALAYSIA=new String[]{"國內","財經","社會","國際","體育","娛樂","評論-高峰論壇","評論-群英會","評論-龍門陣",
                            "評論-名家","評論-東方文\u8588","評論-八方論見"};
    public static final String[] LINK_CATEGORIES_ORIENTALDAILY_MALAYSIA=new String[]{"http://www.orientaldaily.com.my/nation","http://www.orientaldaily.com.my/business",
            "http://www.orientaldaily.com.my/society","http://www.orientaldaily.com.my/international","http://www.orientaldaily.com.my/sports","http://www.orientaldaily.com.my/entertainment",
            "http://www.orientaldaily.com.my/luntan","http://www.orientaldaily.com.my/qunying","http://www.orientaldaily.com.my/longmen","http://www.orientaldaily.com.my/mingjia",
            "http://www.orientaldaily.com.my/wenhui","http://www.orientaldaily.com.my/lunjian"};

    /**
     * Ten labels and ten links pointing at numeric taxonomy terms whose numbers are not in label
     * order, so an entry can only be located by counting its index.
     */
    public static final String[] CATEGORIES_GUANGMING=new String[]{"要聞","專題","評論","專欄","地方","良醫","副刊","溫情救濟","吃東西","商訊"};
    public static final String[] LINK_CATEGORIES_GUANGMING=new String[]{"http://www.guangming.com.my/taxonomy/term/3","http://www.guangming.com.my/taxonomy/term/5",
            "http://www.guangming.com.my/taxonomy/term/6","http://www.guangming.com.my/taxonomy/term/2","http://www.guangming.com.my/taxonomy/term/7","http://www.guangming.com.my/taxonomy/term/8",
            "http://www.guangming.com.my/taxonomy/term/9","http://www.guangming.com.my/taxonomy/term/10","http://www.guangming.com.my/taxonomy/term/46","http://www.guangming.com.my/taxonomy/term/83"};

    /**
     * Eleven labels and eleven taxonomy links whose term numbers are not sorted; each link ends in
     * /all, and index 0 pairs with term 101.
     */
    public static final String[] CATEGORIES_CHINAPRESS=new String[]{"官方","社會","地方","國際","財經","娛樂","體育","評論","副刊","專題","開卷小棧"};
    public static final String[] LINK_CATEGORIES_CHINAPRESS=new String[]{"http://www.chinapress.com.my/taxonomy/term/101/all","http://www.chinapress.com.my/taxonomy/term/98/all","http://www.chinapress.com.my/taxonomy/term/95/all",
            "http://www.chinapress.com.my/taxonomy/term/93/all","http://www.chinapress.com.my/taxonomy/term/100/all","http://www.chinapress.com.my/taxonomy/term/96/all",
            "http://www.chinapress.com.my/taxonomy/term/89/all","http://www.chinapress.com.my/taxonomy/term/99/all","http://www.chinapress.com.my/taxonomy/term/90/all",
            "http://www.chinapress.com.my/taxonomy/term/91/all","http://www.chinapress.com.my/taxonomy/term/97/all"};

    /**
     * Nine labels and nine numbered RSS files; the file numbers are not in label order, so both
     * arrays must be edited at the same position.
     */
    public static final String[] CATEGORIES_KWONGWAH=new String[]{"國內新聞","國際新聞","經濟新聞","北馬新聞","中南馬新聞","城鎮直通車","體育新聞","娛樂新聞","專題"};
    public static final String[] LINK_CATEGORIES_KWONGWAG=new String[]{"http://www.kwongwah.com.my/rss/news/1.xml","http://www.kwongwah.com.my/rss/news/3.xml","http://www.kwongwah.com.my/rss/news/9.xml",
            "http://www.kwongwah.com.my/rss/news/4.xml","http://www.kwongwah.com.my/rss/news/96.xml","http://www.kwongwah.com.my/rss/news/108.xml","http://www.kwongwah.com.my/rss/news/5.xml",
            "http://www.kwongwah.com.my/rss/news/6.xml","http://www.kwongwah.com.my/rss/news/73.xml"};

    /**
     * Three labels and three browse paths, paired by position.
     */
    public static final String[] CATEGORIES_MALAYSIAKINI=new String[]{"重要新聞","專欄評論","當今財經"};
    public static final String[] LINK_CATEGORIES_MALAYSIAKINI=new String[]{"http://www.malaysiakini.com/browse/c/zh/news","http://www.malaysiakini.com/browse/c/zh/columns","http://www.malaysiakini.com/browse/c/zh/biz"};

    /**
     * Ten labels and ten taxonomy links, matched by index only.
     */
    public static final String[] CATEGORIES_NANYANG=new String[]{"全國","國際","地方","言論","體育","副刊","娛樂","特輯","財經","股市"};
    public static final String[] LINK_CATEGORIES_NANYANGY=new String[]{"http://www.nanyang.com/taxonomy/term/460","http://www.nanyang.com/taxonomy/term/461","http://www.nanyang.com/taxonomy/term/510",
            "http://www.nanyang.com/taxonomy/term/490","http://www.nanyang.com/taxonomy/term/500","http://www.nanyang.com/taxonomy/term/493","http://www.nanyang.com/taxonomy/term/485",
            "http://www.nanyang.com/taxonomy/term/792","http://www.nanyang.com/taxonomy/term/462","http://www.nanyang.com/taxonomy/term/704"};

    /**
     * A single label with a single feed file.
     */
    public static final String[] CATEGORIES_GOVERNMENTINFORMATIONBUREAU=new String[]{"澳門新聞局-最新消息"};
    public static final String[] LINK_CATEGORIES_GOVERNMENTINFORMATIONBUREAU=new String[]{"http://www.gcs.gov.mo/files/txt/rss_news_C.xml"};

    /**
     * Twenty labels and twenty links whose ctype value runs from 1 to 20 in label order.
     */
    public static final String[] CATEGORIES_HOUKONGDAILY=new String[]{"即時新聞","A1澳門新聞","A2澳門新聞","A3澳門新聞","A4澳門新聞","A5體育","A6英文版","A7英文版","A8體育",
            "B1澳門新聞","B2中國新聞","B3國際新聞","B4澳門新聞","B5國際新聞","B6澳門新聞","B7經濟僧展",
            "B8澳門新聞","C1娛樂","C2綜合體育","C3港台新聞"};
    /**
     * Every link ends with an empty page= parameter, so the text appended to it becomes the page
     * value; used unchanged, the request carries an empty page.
     */
    public static final String[] LINK_CATEGORIES_HOUKONGDAILY=new String[]{"http://houkong.muluapps.com:3000/api/app/news.feed?ctype=1&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=2&page=",
            "http://houkong.muluapps.com:3000/api/app/news.feed?ctype=3&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=4&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=5&page=",
            "http://houkong.muluapps.com:3000/api/app/news.feed?ctype=6&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=7&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=8&page=",
            "http://houkong.muluapps.com:3000/api/app/news.feed?ctype=9&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=10&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=11&page=",
            "http://houkong.muluapps.com:3000/api/app/news.feed?ctype=12&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=13&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=14&page=",
            "http://houkong.muluapps.com:3000/api/app/news.feed?ctype=15&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=16&page=",
            "http://houkong.muluapps.com:3000/api/app/news.feed?ctype=17&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=18&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=19&page=","http://houkong.muluapps.com:3000/api/app/news.feed?ctype=20&page="};

    /**
     * Three labels and three links that differ only in the final cc value.
     */
    public static final String[] CATEGORIES_CYBERCTM=new String[]{"本地","國際","兩岸"};
    public static final String[] LINKS_CATEGORIES_CYBERCTM=new String[]{"http://apps-c.cyberctm.com/newspaper/interface-textnews.php?tt=tdm&cc=l","http://apps-c.cyberctm.com/newspaper/interface-textnews.php?tt=tdm&cc=i",
            "http://apps-c.cyberctm.com/newspaper/interface-textnews.php?tt=tdm&cc=b"};

    /**
     * Five labels and five links. Each link ends with an empty start= parameter; the type values
     * are already percent-encoded, so encoding them again would turn each % into %25 and change
     * the value sent.
     */
    public static final String[] CATEGORIES_TELEVISIONDEMACAU=new String[]{"全部新聞","本地新聞","國際新聞","兩岸新聞","專題新聞"};
    public static final String[] LINK_CATEGORIES_TELEVISIONDEMACAU=new String[]{"http://mobile.tdm.com.mo/cn/index.php?se=inews&type=all&start=","http://mobile.tdm.com.mo/cn/index.php?se=inews&type=%E6%9C%AC%E5%9C%B0&start=",
            "http://mobile.tdm.com.mo/cn/index.php?se=inews&type=%E5%9C%8B%E9%9A%9B&start=","http://mobile.tdm.com.mo/cn/index.php?se=inews&type=%E5%85%A9%E5%B2%B8&start=",
            "http://mobile.tdm.com.mo/cn/index.php?se=inews&type=%E5%B0%88%E9%A1%8C&start="};

    /**
     * The trailing # begins an empty URL fragment, which is not part of the request sent to the
     * server.
     */
    public static final String[] CATEGORIES_JRONALSISI=new String[]{"時事新聞報"};
    public static final String[] LINK_CATEGORIES_JORNALSISI=new String[]{"http://www.jornalsisi.com/xirenews.asp#"};

    public static final String[] CATEGORIES_JORNALSANWAOU=new String[]{"華澳人語","兩岸觀察","本澳新聞","要聞","海峽兩岸","中華大地","\u6d77\u5cfd\u7a5a","百家台","特載"};
    public static final String[] LINKS_CATEGORIES_JORNALSANWAOU=new String[]{"http://www.waou.com.mo/waounews.asp","http://www.waou.com.mo/seaseenews.asp","http://www.waou.com.mo/macaunews.asp",
            "http://www.waou.com.mo/worldnews.asp","http://www.waou.com.mo/twolandnews.asp","http://www.waou.com.mo/mainlandnews.asp",
            "http://www.waou.com.mo/bridge.asp","http://www.waou.com.mo/familynews.asp","http://www.waou.com.mo/fashionnews.asp"};


    /**
     * Four labels and four category paths, paired by position.
     */
    public static final String[] CATEGORIES_JORNALDOCIDADAO=new String[]{"澳聞","國際","兩岸","港聞"};
    public static final String[] LINK_CATEGORIES_JORNALDOCIDADAO=new String[]{"http://www.shimindaily.net/v1/category/news/macau/","http://www.shimindaily.net/v1/category/news/inter/",
            "http://www.shimindaily.net/v1/category/news/ct/","http://www.shimindaily.net/v1/category/news/hk/"};

    /**
     * Nine labels and nine links that differ only in the catid number, which is not in label
     * order.
     */
    public static final String[] CATEGORIES_TAICHUNGDAILY=new String[]{"澳門新聞","國際新聞","兩岸新聞","珠海特區","中山新貌","大眾波經","大眾體育","大眾娛樂","大眾副刊"};
    public static final String[] LINK_CATEGORIES_TAICHUNGDAILY=new String[]{"http://www.taichungdaily.com/?action-category-catid-9","http://www.taichungdaily.com/?action-category-catid-8",
            "http://www.taichungdaily.com/?action-category-catid-7","http://www.taichungdaily.com/?action-category-catid-3","http://www.taichungdaily.com/?action-category-catid-2",
            "http://www.taichungdaily.com/?action-category-catid-4","http://www.taichungdaily.com/?action-category-catid-90","http://www.taichungdaily.com/?action-category-catid-5",
            "http://www.taichungdaily.com/?action-category-catid-6"};

    /**
     * Eight labels and eight links differing only in the trailing id, paired by position.
     */
    public static final String[] CATEGORIES_VAKIO=new String[]{"澳聞","國際","中國","兩岸","港聞","體育","娛樂","副刊"};
    public static final String[] LINK_CATEGORIES_VAKIO=new String[]{"http://www.jornalvakio.com/NewsCategory/view/id/10","http://www.jornalvakio.com/NewsCategory/view/id/16","http://www.jornalvakio.com/NewsCategory/view/id/15",
            "http://www.jornalvakio.com/NewsCategory/view/id/17","http://www.jornalvakio.com/NewsCategory/view/id/11","http://www.jornalvakio.com/NewsCategory/view/id/14",
            "http://www.jornalvakio.com/NewsCategory/view/id/44","http://www.jornalvakio.com/NewsCategory/view/id/12"};

    /**
     * Twelve labels and twelve links. Each URL fixes count=20 and the zero-valued version,
     * lastFileId and rowNumber parameters, differing only in columnId, so changing how many items
     * are asked for means editing every entry.
     */
    public static final String[] CATEGORIES_MACAODAILYNEWS=new String[]{"即時","澳聞","要聞","經濟","體育","港聞","藝海","汽車","食經","攝影","新園地","消費"};
    public static final String[] LINK_CATEGORIES_MACAODAILYNEWS=new String[]{"http://if.mobilereader.cn/cms_if/getArticles?columnId=21701&version=0&lastFileId=0&count=20&rowNumber=0",
            "http://if.mobilereader.cn/cms_if/getArticles?columnId=21777&version=0&lastFileId=0&count=20&rowNumber=0","http://if.mobilereader.cn/cms_if/getArticles?columnId=21914&version=0&lastFileId=0&count=20&rowNumber=0",
            "http://if.mobilereader.cn/cms_if/getArticles?columnId=21915&version=0&lastFileId=0&count=20&rowNumber=0","http://if.mobilereader.cn/cms_if/getArticles?columnId=21916&version=0&lastFileId=0&count=20&rowNumber=0",
            "http://if.mobilereader.cn/cms_if/getArticles?columnId=26100&version=0&lastFileId=0&count=20&rowNumber=0","http://if.mobilereader.cn/cms_if/getArticles?columnId=21917&version=0&lastFileId=0&count=20&rowNumber=0",
            "http://if.mobilereader.cn/cms_if/getArticles?columnId=21918&version=0&lastFileId=0&count=20&rowNumber=0","http://if.mobilereader.cn/cms_if/getArticles?columnId=21919&version=0&lastFileId=0&count=20&rowNumber=0",
            "http://if.mobilereader.cn/cms_if/getArticles?columnId=21920&version=0&lastFileId=0&count=20&rowNumber=0","http://if.mobilereader.cn/cms_if/getArticles?columnId=21921&version=0&lastFileId=0&count=20&rowNumber=0",
            "http://if.mobilereader.cn/cms_if/getArticles?columnId=21922&version=0&lastFileId=0&count=20&rowNumber=0" };

    public static final String[] CATEGORIES_HEADLINEDAILY=new String[]{"港聞","中國","國際","地產","財經","體育","副刊","娛樂","專欄"};

    /**
     * Five labels, matched by position to the five entries of ORIENTCATEGORIESSUBLINK further
     * down.
     */
    public static final String[] CATEGORIES_ORIENTDAILY=new String[]{"要聞香港","兩岸國際","財經","娛樂","副刊"};

    public static final String[] CATEGORIES_MINGPAO=new String[]{"港聞","經濟","地產","兩岸","國際","體育","娛樂"};

    public static final String[] CATEGORIES_METRO=new String[]{"港聞","中國","國際","財富","娛樂","體育","健康","副刊"};

    /**
     * Seven labels, matched by position to the seven entries of CATEGORIESLINK_THE_SUN further
     * down.
     */
    public static final String[] CATEGORIES_SUN=new String[]{"要聞香港","兩岸國際","財經","娛樂","副刊(goodlife)","體育","社論專欄"};

    /**
     * Seven labels, matched by position to the seven entries of CATEGORIESLINK_THE_STANDARD
     * further down.
     */
    public static final String[] CATEGORIES_THESTANDARD=new String[]{"香港","國際","中國","經濟","地產","體育","娛樂"};

    /**
     * Forty-three labels, the largest list in this class, paired by index with the forty-three
     * node pages below.
     */
    public static final String[] CATEGORIES_HKCOMMERICALDAILY=new String[]{"商報頭條","重點關注","兩岸四地","香港產經","投資分析","商界心聲","世界經濟","香港新聞",
            "國際時事","商報論壇","中國經貿","香港百達通","深度報導","特別報導","文化東方","北上商機","專題新聞","商機週刊","今日吉林","深度週刊",
            "消費週刊","財經週刊","香江評論","九州評彈","針砭時弊","金融證券","娛樂藝訊","投資理財","商海英豪","中國經濟","中國新聞",
            "珠三角新聞","維港穿梭","直通南粵","珠三角百達通","重要新聞","政團商情","新界專刊","專題報導","兩會專版","新聞聚焦","七彩雲南","國際週刊"};
    /**
     * The node numbers follow no order, so an entry is located by counting its index against the
     * label list, not by its number.
     */
    public static final String[] LINK_CATEGORIES_HKCOMMERICALDAILY=new String[]{"http://www.hkcd.com.hk/node_25196.htm","http://www.hkcd.com.hk/node_29329.htm","http://www.hkcd.com.hk/node_26781.htm"
            ,"http://www.hkcd.com.hk/node_25241.htm","http://www.hkcd.com.hk/node_25468.htm","http://www.hkcd.com.hk/node_26454.htm","http://www.hkcd.com.hk/node_25234.htm"
            ,"http://www.hkcd.com.hk/node_25225.htm","http://www.hkcd.com.hk/node_25220.htm","http://www.hkcd.com.hk/node_25224.htm","http://www.hkcd.com.hk/node_25206.htm"
            ,"http://www.hkcd.com.hk/node_26743.htm","http://www.hkcd.com.hk/node_25233.htm","http://www.hkcd.com.hk/node_25534.htm","http://www.hkcd.com.hk/node_30668.htm"
            ,"http://www.hkcd.com.hk/node_25201.htm","http://www.hkcd.com.hk/node_26497.htm","http://www.hkcd.com.hk/node_25205.htm","http://www.hkcd.com.hk/node_25214.htm"
            ,"http://www.hkcd.com.hk/node_25207.htm","http://www.hkcd.com.hk/node_25210.htm","http://www.hkcd.com.hk/node_25200.htm","http://www.hkcd.com.hk/node_26689.htm"
            ,"http://www.hkcd.com.hk/node_25538.htm","http://www.hkcd.com.hk/node_25467.htm","http://www.hkcd.com.hk/node_25240.htm","http://www.hkcd.com.hk/node_25537.htm"
            ,"http://www.hkcd.com.hk/node_25469.htm","http://www.hkcd.com.hk/node_25229.htm","http://www.hkcd.com.hk/node_25238.htm","http://www.hkcd.com.hk/node_25223.htm"
            ,"http://www.hkcd.com.hk/node_25235.htm","http://www.hkcd.com.hk/node_25218.htm","http://www.hkcd.com.hk/node_25226.htm","http://www.hkcd.com.hk/node_26691.htm"
            ,"http://www.hkcd.com.hk/node_29316.htm","http://www.hkcd.com.hk/node_25232.htm","http://www.hkcd.com.hk/node_26706.htm","http://www.hkcd.com.hk/node_25823.htm"
            ,"http://www.hkcd.com.hk/node_25553.htm","http://www.hkcd.com.hk/node_26053.htm","http://www.hkcd.com.hk/node_25208.htm","http://www.hkcd.com.hk/node_25472.htm"};

    /**
     * Nine labels and nine links; index 0 is the parent path that every other link extends with
     * one more segment.
     */
    public static final String[] CATEGORIES_HKECONOMICJOURNAL=new String[]{"全部","港股直擊","香港財經","地產新聞","中國新聞","國際財經","時事脈搏","即市股評","重要通告"};
    public static final String[] LINK_CATEGORES_HKECONOMICJOURNAL=new String[]{"http://www2.hkej.com/instantnews","http://www2.hkej.com/instantnews/stock",
            "http://www2.hkej.com/instantnews/hongkong","http://www2.hkej.com/instantnews/property","http://www2.hkej.com/instantnews/china",
            "http://www2.hkej.com/instantnews/international","http://www2.hkej.com/instantnews/current","http://www2.hkej.com/instantnews/market",
            "http://www2.hkej.com/instantnews/announcement"};

    /**
     * Ten labels and ten links whose section numbers are not in label order, paired by position.
     */
    public static final String[] CATEGORIES_HKECONOMIC_TIMES=new String[]{"要聞","金融","中國","國際","地產","港聞","政治","行政人員","工商","副刊"};
    public static final String[] LINK_CATEGORIES_HKECONOMIC_TIMES=new String[]{"http://www.hket.com/eti/section/001","http://www.hket.com/eti/section/002",
            "http://www.hket.com/eti/section/010","http://www.hket.com/eti/section/004","http://www.hket.com/eti/section/008",
            "http://www.hket.com/eti/section/005","http://www.hket.com/eti/section/006","http://www.hket.com/eti/section/011",
            "http://www.hket.com/eti/section/009","http://www.hket.com/eti/section/012"};

    /**
     * Seven top-level labels. Their positions 0 to 6 are the keys of takungsublink and
     * takungsubcategories, so top category i gets its feeds from takungsublink.get(i).
     */
    public static final String[] CATEGORIES_TAKUNPAO=new String[]{"大公資訊"
            ,"大公圖片","大公財經","大公體育","大公娛樂","大公藝術"
            ,"大公汽車"};
    /**
     * All seven entries are the same base address, so this array gives no per-category feed; the
     * distinct feeds sit in the sub-link arrays reached through takungsublink by the same index.
     */
    public static final String[] LINK_CATEGORES_TAKUNPARO=new String[]{"http://rss.takungpao.com/","http://rss.takungpao.com/",
            "http://rss.takungpao.com/","http://rss.takungpao.com/","http://rss.takungpao.com/","http://rss.takungpao.com/",
            "http://rss.takungpao.com/"};

    // Takungpao sub-category labels end with a non-breaking space (\u00a0)
    public static final String[] SUBCATEGORIES_TAKUNGPAO0=new String[]{"香港在線\u00a0","中國時政\u00a0","大公軍事\u00a0","大公言論\u00a0","大公曆史\u00a0","大公國際\u00a0"
            ,"大公社會\u00a0","大公副刊\u00a0","大公人物\u00a0","大公報紙\u00a0","公共\u00a0","大公要聞\u00a0","大公獨家\u00a0","大公時評\u00a0","資訊測試\u00a0"
            ,"即時新聞\u00a0","大公焦點\u00a0","每日頻道推薦\u00a0","專題彙總\u00a0","欄目彙總\u00a0","台灣頻道\u00a0","調查評論\u00a0"
            ,"精讀\u00a0","輿情\u00a0","2014全國兩會\u00a0"};
    /**
     * Twenty-five feeds paired with the twenty-five labels above; the comma after the last entry
     * adds no element, so both arrays stay the same length.
     */
    public static final String[] LINK_SUB_TAKUNGPAO0=new String[]{
            "http://rss.takungpao.com/news/hkol.xml",
            "http://rss.takungpao.com/news/mainland.xml",
            "http://rss.takungpao.com/news/military.xml",
            "http://rss.takungpao.com/news/opinion.xml",
            "http://rss.takungpao.com/news/history.xml",
            "http://rss.takungpao.com/news/world.xml",
            "http://rss.takungpao.com/news/society.xml",
            "http://rss.takungpao.com/news/fk.xml",
            "http://rss.takungpao.com/news/people.xml",
            "http://rss.takungpao.com/news/paper.xml",
            "http://rss.takungpao.com/news/corp.xml",
            "http://rss.takungpao.com/news/topnews.xml",
            "http://rss.takungpao.com/news/exclusive.xml",
            "http://rss.takungpao.com/news/view.xml",
            "http://rss.takungpao.com/news/test.xml",
            "http://rss.takungpao.com/news/roll.xml",
            "http://rss.takungpao.com/news/focus.xml",
            "http://rss.takungpao.com/news/top_channel_day.xml",
            "http://rss.takungpao.com/news/special.xml",
            "http://rss.takungpao.com/news/lanmu.xml",
            "http://rss.takungpao.com/news/taiwan.xml",
            "http://rss.takungpao.com/news/dcpl.xml",
            "http://rss.takungpao.com/news/perusal.xml",
            "http://rss.takungpao.com/news/yuqing.xml",
            "http://rss.takungpao.com/news/2014lh.xml",
    };

    /**
     * From this set on the arrays are not final. takungsublink and takungsubcategories hold the
     * array objects put in at class load, so reassigning one of these fields later would not
     * change what the maps return, while editing an element would.
     */
    public static String[] SUBCATEGORIES_TAKUNG1=new String[]{"時事政治\u00a0","全景社會\u00a0","環球瞭望\u00a0",
            "軍事動向\u00a0","圖片專題\u00a0","老照片\u00a0","未解之謎\u00a0","航空航天\u00a0","視覺盛宴\u00a0","人文香港\u00a0",
            "唐人街\u00a0","圖片故事\u00a0","專題策劃\u00a0","圖說兩會\u00a0","一週國內新聞回顧\u00a0","一週國際新聞回顧\u00a0",
            "\u9b6f\u7152\u00a0","習近平「打的記」\u00a0","李克強\u00a0","趣圖\u00a0","備用\u00a0"
    };
    /**
     * Twenty-one feeds paired with the twenty-one labels above, stored in takungsublink under key
     * 1.
     */
    public static String[] LINK_SUB_TAKUNG1=new String[]{
            "http://rss.takungpao.com/photo/politics.xml",
            "http://rss.takungpao.com/photo/society.xml",
            "http://rss.takungpao.com/photo/watch.xml",
            "http://rss.takungpao.com/photo/mil.xml",
            "http://rss.takungpao.com/photo/imgzt.xml",
            "http://rss.takungpao.com/photo/history.xml",
            "http://rss.takungpao.com/photo/unknown.xml",
            "http://rss.takungpao.com/photo/aero.xml",
            "http://rss.takungpao.com/photo/vision.xml",
            "http://rss.takungpao.com/photo/hk.xml",
            "http://rss.takungpao.com/photo/chinatown.xml",
            "http://rss.takungpao.com/photo/story.xml",
            "http://rss.takungpao.com/photo/feature.xml",
            "http://rss.takungpao.com/photo/meeting.xml",
            "http://rss.takungpao.com/photo/xwhggn.xml",
            "http://rss.takungpao.com/photo/xwhggj.xml",
            "http://rss.takungpao.com/photo/lw.xml",
            "http://rss.takungpao.com/photo/xijinpingtaxi.xml",
            "http://rss.takungpao.com/photo/likeqiang.xml",
            "http://rss.takungpao.com/photo/funny.xml",
            "http://rss.takungpao.com/photo/beiyong.xml",
    };

    /**
     * Thirty-one labels, the longest sub-list in this group, paired with the thirty-one finance
     * feeds below and stored under key 2.
     */
    public static String[] SUBCATEGORES_TAKUNG2=new String[]{"金融資本\u00a0","宏觀經濟\u00a0",
            "公司產業\u00a0","房產\u00a0","科技\u00a0","立方體\u00a0","今日要聞\u00a0","快評\u00a0","專欄\u00a0","觀點\u00a0",
            "人物\u00a0","調查\u00a0","封面\u00a0","排行\u00a0","策劃\u00a0","圖片推薦\u00a0","專題彙總\u00a0","微言眾聽\u00a0",
            "滾動新聞\u00a0","財經人物庫\u00a0","產品\u00a0","大公獨家\u00a0","財經熱點\u00a0","財富\u00a0","港股頻道\u00a0",
            "名家專欄\u00a0","旅遊\u00a0","遊戲\u00a0","明星城市\u00a0","房地產\u00a0","獨家\u00a0"
    };
    /**
     * Thirty-one feeds in label order; the comma after the last entry adds no element.
     */
    public static String[] LINK_SUB_TAKUNG2=new String[]{
            "http://rss.takungpao.com/finance/financial.xml",
            "http://rss.takungpao.com/finance/hgjj.xml",
            "http://rss.takungpao.com/finance/gscy.xml",
            "http://rss.takungpao.com/finance/house.xml",
            "http://rss.takungpao.com/finance/tech.xml",
            "http://rss.takungpao.com/finance/lifangti.xml",
            "http://rss.takungpao.com/finance/yaowen.xml",
            "http://rss.takungpao.com/finance/kuaiping.xml",
            "http://rss.takungpao.com/finance/zhuanlan.xml",
            "http://rss.takungpao.com/finance/guandian.xml",
            "http://rss.takungpao.com/finance/renwu.xml",
            "http://rss.takungpao.com/finance/diaocha.xml",
            "http://rss.takungpao.com/finance/fengmian.xml",
            "http://rss.takungpao.com/finance/paihang.xml",
            "http://rss.takungpao.com/finance/cehua.xml",
            "http://rss.takungpao.com/finance/tptj.xml",
            "http://rss.takungpao.com/finance/special.xml",
            "http://rss.takungpao.com/finance/wyzt.xml",
            "http://rss.takungpao.com/finance/roll.xml",
            "http://rss.takungpao.com/finance/renwuku.xml",
            "http://rss.takungpao.com/finance/topic.xml",
            "http://rss.takungpao.com/finance/dgdj.xml",
            "http://rss.takungpao.com/finance/cjrd.xml",
            "http://rss.takungpao.com/finance/wealth.xml",
            "http://rss.takungpao.com/finance/hkstock.xml",
            "http://rss.takungpao.com/finance/mjzl.xml",
            "http://rss.takungpao.com/finance/travel.xml",
            "http://rss.takungpao.com/finance/game.xml",
            "http://rss.takungpao.com/finance/starcity.xml",
            "http://rss.takungpao.com/finance/houseassets.xml",
            "http://rss.takungpao.com/finance/dujia.xml",
    };

    /**
     * Nineteen labels paired with nineteen sport feeds, stored under key 3 in both maps.
     */
    public static String[] SUBCATEGORES_TAKUNG3=new String[]{"精彩組圖推薦\u00a0","熱度排行榜\u00a0","大人物\u00a0","體育調查\u00a0","滾動\u00a0","要聞區\u00a0","彩票\u00a0","足球\u00a0","香港體育界\u00a0",
            "體育PK台\u00a0","評論\u00a0","圖片\u00a0","綜合競技\u00a0","籃球\u00a0","體育專題\u00a0","細覽頁底部\u00a0","專題彙總\u00a0","世界盃\u00a0","2014仁川亞運會\u00a0"
    };
    public static String[] LINK_SUB_TAKUNG3=new String[]{
            "http://rss.takungpao.com/sport/album.xml",
            "http://rss.takungpao.com/sport/hot.xml",
            "http://rss.takungpao.com/sport/people.xml",
            "http://rss.takungpao.com/sport/survey.xml",
            "http://rss.takungpao.com/sport/focus.xml",
            "http://rss.takungpao.com/sport/topnews.xml",
            "http://rss.takungpao.com/sport/lottery.xml",
            "http://rss.takungpao.com/sport/football.xml",
            "http://rss.takungpao.com/sport/hk.xml",
            "http://rss.takungpao.com/sport/pk.xml",
            "http://rss.takungpao.com/sport/review.xml",
            "http://rss.takungpao.com/sport/photo.xml",
            "http://rss.takungpao.com/sport/mult.xml",
            "http://rss.takungpao.com/sport/basketball.xml",
            "http://rss.takungpao.com/sport/topic.xml",
            "http://rss.takungpao.com/sport/xly.xml",
            "http://rss.takungpao.com/sport/special.xml",
            "http://rss.takungpao.com/sport/sjb.xml",
            "http://rss.takungpao.com/sport/yayun.xml",
    };

    /**
     * Twenty-one labels paired by position with LINK_SUBTAKUNG4, stored under key 4.
     */
    public static String[] SUBCATEGORES_TAKUNG4=new String[]{"精彩組圖推薦\u00a0","圖片\u00a0","娛樂調查局\u00a0","人物\u00a0","滾動要聞\u00a0",
            "娛樂PK台\u00a0","熱點活動\u00a0","八卦秘聞\u00a0","熱碟推薦\u00a0","電視\u00a0","電影\u00a0",
            "音樂\u00a0","明星\u00a0","演出\u00a0","娛樂要聞\u00a0","頭條區\u00a0","香港明星匯\u00a0",
            "評論\u00a0","專題彙總\u00a0","細覽頁底部\u00a0","娛樂專題\u00a0"
    };
    public static String[] LINK_SUBTAKUNG4=new String[]{
            "http://rss.takungpao.com/ent/album.xml",
            "http://rss.takungpao.com/ent/photo.xml",
            "http://rss.takungpao.com/ent/survey.xml",
            "http://rss.takungpao.com/ent/people.xml",
            "http://rss.takungpao.com/ent/rank.xml",
            "http://rss.takungpao.com/ent/pk.xml",
            "http://rss.takungpao.com/ent/activity.xml",
            "http://rss.takungpao.com/ent/bagua.xml",
            "http://rss.takungpao.com/ent/disk.xml",
            "http://rss.takungpao.com/ent/tv.xml",
            "http://rss.takungpao.com/ent/movie.xml",
            "http://rss.takungpao.com/ent/music.xml",
            "http://rss.takungpao.com/ent/star.xml",
            "http://rss.takungpao.com/ent/show.xml",
            "http://rss.takungpao.com/ent/topnews.xml",
            "http://rss.takungpao.com/ent/headline.xml",
            "http://rss.takungpao.com/ent/hk.xml",
            "http://rss.takungpao.com/ent/review.xml",
            "http://rss.takungpao.com/ent/special.xml",
            "http://rss.takungpao.com/ent/xly.xml",
            "http://rss.takungpao.com/ent/topic.xml",
    };

    public static String[] SUBCATEGORES_TAKUNG5=new String[]{"專稿\u00a0","交流\u00a0","書畫知識\u00a0","大公\u2027益\u00a0","幻燈\u00a0","推薦\u00a0","收藏\u00a0","人物誌\u00a0","拍賣\u00a0","藝術商城\u00a0","作品\u00a0",
            "書畫家\u00a0","藝術機構\u00a0","教學\u00a0","博報\u00a0","\u9451\u8cde\u00a0","展覽\u00a0","評論\u00a0","趣聞\u00a0","要聞\u00a0","右側推薦\u00a0","細覽頁底部\u00a0","專題彙總\u00a0"
    };
    public static String[] LINK_SUB_TAKUNG5=new String[]{
            "http://rss.takungpao.com/arts/feature.xml",
            "http://rss.takungpao.com/arts/interflow.xml",
            "http://rss.takungpao.com/arts/knowledge.xml",
            "http://rss.takungpao.com/arts/dgy.xml",
            "http://rss.takungpao.com/arts/focus.xml",
            "http://rss.takungpao.com/arts/digg.xml",
            "http://rss.takungpao.com/arts/favorites.xml",
            "http://rss.takungpao.com/arts/people.xml",
            "http://rss.takungpao.com/arts/auction.xml",
            "http://rss.takungpao.com/arts/mall.xml",
            "http://rss.takungpao.com/arts/works.xml",
            "http://rss.takungpao.com/arts/shj.xml",
            "http://rss.takungpao.com/arts/org.xml",
            "http://rss.takungpao.com/arts/teach.xml",
            "http://rss.takungpao.com/arts/bobao.xml",
            "http://rss.takungpao.com/arts/appreciate.xml",
            "http://rss.takungpao.com/arts/exhibit.xml",
            "http://rss.takungpao.com/arts/review.xml",
            "http://rss.takungpao.com/arts/quwen.xml",
            "http://rss.takungpao.com/arts/topnews.xml",
            "http://rss.takungpao.com/arts/yctj.xml",
            "http://rss.takungpao.com/arts/xly.xml",
            "http://rss.takungpao.com/arts/special.xml",
    };

    /**
     * Fifteen labels paired with fifteen feeds below, stored under key 6.
     */
    public static String[] SUB_CATEGORIES_TAKUNG6=new String[]{"焦點圖片\u00a0","汽車文化\u00a0","香車美女\u00a0","改裝\u00a0","攻略\u00a0","保養\u00a0","導購\u00a0","試車\u00a0","新車\u00a0",
            "易經解車\u00a0","專題\u00a0","車評論\u00a0","車視\u00a0","滾動頁面\u00a0","車視覺\u00a0"
    };
    public static String[] LINK_SUB_TAKUNG6=new String[]{
            "http://rss.takungpao.com/auto/slide.xml",
            "http://rss.takungpao.com/auto/culture.xml",
            "http://rss.takungpao.com/auto/beauty.xml",
            "http://rss.takungpao.com/auto/refit.xml",
            "http://rss.takungpao.com/auto/strategy.xml",
            "http://rss.takungpao.com/auto/maint.xml",
            "http://rss.takungpao.com/auto/guide.xml",
            "http://rss.takungpao.com/auto/trial.xml",
            "http://rss.takungpao.com/auto/new.xml",
            "http://rss.takungpao.com/auto/yijie.xml",
            "http://rss.takungpao.com/auto/topic.xml",
            "http://rss.takungpao.com/auto/review.xml",
            "http://rss.takungpao.com/auto/industry.xml",
            "http://rss.takungpao.com/auto/roll.xml",
            "http://rss.takungpao.com/auto/autovisual.xml",
    };

    /**
     * Maps a top-level category index (0 to 6, the positions in CATEGORIES_TAKUNPAO) to that
     * category's feed array; e.g. get(3) returns LINK_SUB_TAKUNG3 with 19 feeds. HashMap.get
     * returns null for a key outside 0 to 6, so callers must stay within the top-level list's
     * length.
     */
    public static HashMap<Integer,String[]> takungsublink = new HashMap<>();
    static{
        takungsublink.put(0,LINK_SUB_TAKUNGPAO0);
        takungsublink.put(1,LINK_SUB_TAKUNG1);
        takungsublink.put(2,LINK_SUB_TAKUNG2);
        takungsublink.put(3,LINK_SUB_TAKUNG3);
        takungsublink.put(4,LINK_SUBTAKUNG4);
        takungsublink.put(5,LINK_SUB_TAKUNG5);
        takungsublink.put(6,LINK_SUB_TAKUNG6);
    }

    /**
     * Same keys as takungsublink, holding the label arrays, so get(i)[j] labels
     * takungsublink.get(i)[j]. The paired lengths for keys 0 to 6 are 25, 21, 31, 19, 21, 23 and
     * 15, equal on both sides.
     */
    public static HashMap<Integer,String[]> takungsubcategories = new HashMap<>();
    static{
        takungsubcategories.put(0,SUBCATEGORIES_TAKUNGPAO0);
        takungsubcategories.put(1,SUBCATEGORIES_TAKUNG1);
        takungsubcategories.put(2,SUBCATEGORES_TAKUNG2);
        takungsubcategories.put(3,SUBCATEGORES_TAKUNG3);
        takungsubcategories.put(4,SUBCATEGORES_TAKUNG4);
        takungsubcategories.put(5,SUBCATEGORES_TAKUNG5);
        takungsubcategories.put(6,SUB_CATEGORIES_TAKUNG6);
    }

    /**
     * Two labels and two feeds on different hosts, paired by position; this pair is the one the
     * THESTANDARDENG entry in nameToEntity uses.
     */
    public static String[] CATEGORIES_THESTANDARD_ENG=new String[]{"Breaking News","Latest News"};
    public static String[] LINK_CATEGORIES_THESTANDARD_ENG=new String[]{"http://finance.thestandard.com.hk/feed/breaking.xml",
            "http://www.thestandard.com.hk/newsfeed/latest/news.xml"};


    public static String[] CATEGORIES_AM730=new String[]{"新聞","財經","地產","健康","新科玩","體育","時尚","娛樂","時尚","娛樂",
            "旅遊","Fresh","am77","專欄名稱 - 作者 - 標題"};
    public static String[] LINK_CATEGORIES_AM730=new String[]{"http://www.am730.com.hk/section_index-1","http://www.am730.com.hk/section_index-2","http://www.am730.com.hk/section_index-4","http://www.am730.com.hk/section_index-3","http://www.am730.com.hk/section_index-8",
            "http://www.am730.com.hk/section_index-6","http://www.am730.com.hk/section_index-9","http://www.am730.com.hk/section_index-13","http://www.am730.com.hk/section_index-12"};

    /**
     * Six section labels whose six links are the same base address; the section feeds live in
     * scmp_Link_Subcategories under the section's index, and these two arrays are the ones handed
     * to the SCMPENGNAME entity.
     */
    public static String[] CATEGORIES_SCMP=new String[]{"News","Business","Comment","Lifestyle","sport","Property"};
    public static String[] LINK_CATEGORIES_SCMP=new String[]{"http://www.scmp.com/rss","http://www.scmp.com/rss","http://www.scmp.com/rss","http://www.scmp.com/rss","http://www.scmp.com/rss"
    ,"http://www.scmp.com/rss"};

    /**
     * Index 0 of each sub-list repeats the section's own name and pairs with that section's front
     * feed, so a sub-list is never empty.
     */
    public static String[] SUBCATEGORIES_SCMP_NEWS_0_=new String[]{"News","Hong Kong","China","Asia","World"};
    public static String[] LINK_SUBCATEGORIES_SCMP_NEWS_0=new String[]{"http://www.scmp.com/rss/91/feed","http://www.scmp.com/rss/2/feed",
            "http://www.scmp.com/rss/4/feed","http://www.scmp.com/rss/3/feed","http://www.scmp.com/rss/5/feed"};

    /**
     * Eight labels and eight feeds for section 1.
     */
    public static String[] SUBCATEGORIES_SCMP_BUSINESS_1=new String[]{"Business","Money","Investor Relations","Companies","Banking & Finance"
    ,"Economy","Commodities","China Business"};
    public static String[] LINK_SUBCATEGORIES_SCMP_BUSINESS_1=new String[]{"http://www.scmp.com/rss/92/feed","http://www.scmp.com/rss/16607/feed","http://www.scmp.com/rss/7/feed",
            "http://www.scmp.com/rss/10/feed","http://www.scmp.com/rss/11/feed","http://www.scmp.com/rss/12/feed","http://www.scmp.com/rss/13/feed",
            "http://www.scmp.com/rss/107605/feed"
            };

    /**
     * Seven labels and seven feeds for section 2.
     */
    public static String[] SUBCATEGORIES_SCMP_COMMENT_2=new String[]{"Comment","Blogs","Debates","Insight & Opinion","Letters","Polls"
    ,"Harry's View"};
    public static String[] LINK_SUBCATEGORIES_SCMP_COMMENT_2=new String[]{"http://www.scmp.com/rss/6/feed","http://www.scmp.com/rss/19/feed","http://www.scmp.com/rss/20/feed",
            "http://www.scmp.com/rss/17/feed","http://www.scmp.com/rss/22/feed","http://www.scmp.com/rss/21/feed"
            ,"http://www.scmp.com/rss/76670/feed"};


    /**
     * Seventeen labels, the longest sub-list in this group, paired with seventeen feeds for
     * section 3.
     */
    public static String[] SUBCATEGORIES_SCMP_LIFESTYLE_3=new String[]{"Lifestyle","Arts & Culture","Beauty","Books","Family & Education","Fashion & Watches"
    ,"Food & Wine","Health","Interiors & Living","Motoring","Technology","Travel","Crossword","Sudoku","Horoscope","Chinese Zodiac",
            "Diversions"};
    public static String[] LINK_SUBCATEGORIES_SCMP_LIFESTYLE_3=new String[]{"http://www.scmp.com/rss/94/feed","http://www.scmp.com/rss/23/feed","http://www.scmp.com/rss/24/feed",
            "http://www.scmp.com/rss/25/feed","http://www.scmp.com/rss/29/feed","http://www.scmp.com/rss/28/feed","http://www.scmp.com/rss/30/feed","http://www.scmp.com/rss/32/feed",
            "http://www.scmp.com/rss/33/feed","http://www.scmp.com/rss/35/feed","http://www.scmp.com/rss/36/feed","http://www.scmp.com/rss/37/feed","http://www.scmp.com/rss/75935/feed",
            "http://www.scmp.com/rss/75936/feed","http://www.scmp.com/rss/75937/feed","http://www.scmp.com/rss/75938/feed","http://www.scmp.com/rss/75955/feed"};

    /**
     * Eight labels and eight feeds for section 4.
     */
    public static String[] SUBCATEGORIES_SCMP_SPORT_4=new String[]{"Sport","Hong Kong","China","Racing","Soccer","Tennis","Golf","Other Sport"};
    public static String[] LINK_SUBCATEGORIES_SCMP_SPORT_4=new String[]{"http://www.scmp.com/rss/95/feed","http://www.scmp.com/rss/38/feed","http://www.scmp.com/rss/41/feed"
            ,"http://www.scmp.com/rss/39/feed","http://www.scmp.com/rss/40/feed","http://www.scmp.com/rss/117/feed","http://www.scmp.com/rss/116/feed"
            ,"http://www.scmp.com/rss/47492/feed"};

    /**
     * Six labels and six feeds for section 5.
     */
    public static String[] SUBCATEGORIES_SCMP_PROPERTY_5=new String[]{"Property","Hong Kong & China","International","Experts Q&A","LuxeHomes","At Your Service"};
    public static String[] LINK_SUBCATEGORIES_SCMP_PROPERTY_5=new String[]{"http://www.scmp.com/rss/96/feed","http://www.scmp.com/rss/43/feed","http://www.scmp.com/rss/44/feed"
            ,"http://www.scmp.com/rss/46/feed","http://www.scmp.com/rss/48/feed","http://www.scmp.com/rss/78537/feed"};

    /**
     * Keys 0 to 5 follow the order of CATEGORIES_SCMP, so get(i) returns the sub-labels of section
     * i; get(6) or above returns null.
     */
    public static HashMap<Integer,String[]> scmp_Subcategories =new HashMap<>();
    static{
        scmp_Subcategories.put(0,SUBCATEGORIES_SCMP_NEWS_0_);
        scmp_Subcategories.put(1,SUBCATEGORIES_SCMP_BUSINESS_1);
        scmp_Subcategories.put(2,SUBCATEGORIES_SCMP_COMMENT_2);
        scmp_Subcategories.put(3,SUBCATEGORIES_SCMP_LIFESTYLE_3);
        scmp_Subcategories.put(4,SUBCATEGORIES_SCMP_SPORT_4);
        scmp_Subcategories.put(5,SUBCATEGORIES_SCMP_PROPERTY_5);
    }

    /**
     * Mirrors scmp_Subcategories key for key, so get(i)[j] is the feed for
     * scmp_Subcategories.get(i)[j]; for example get(3) holds seventeen feeds to match the
     * seventeen lifestyle labels.
     */
    public static HashMap<Integer,String[]> scmp_Link_Subcategories = new HashMap<Integer,String[]>();
    static{
        scmp_Link_Subcategories.put(0,LINK_SUBCATEGORIES_SCMP_NEWS_0);
        scmp_Link_Subcategories.put(1,LINK_SUBCATEGORIES_SCMP_BUSINESS_1);
        scmp_Link_Subcategories.put(2,LINK_SUBCATEGORIES_SCMP_COMMENT_2);
        scmp_Link_Subcategories.put(3,LINK_SUBCATEGORIES_SCMP_LIFESTYLE_3);
        scmp_Link_Subcategories.put(4,LINK_SUBCATEGORIES_SCMP_SPORT_4);
        scmp_Link_Subcategories.put(5,LINK_SUBCATEGORIES_SCMP_PROPERTY_5);
    }

    /**
     * Thirteen labels and thirteen feeds; the last two are on other subdomains of the same site,
     * but pairing is still by index.
     */
    public static String[] CATEGORIES_CHINA_DAILY=new String[]{"China News","Bizchina News","World News","Opinion News","Sports News","Entertanment News",
                "Life News","Photo News","Vidro News","China Daily News","HK Edition News","China Daily USA News","China Daily European Weekly News"};
    public static String[] LINK_CATEGORIES_CHINA_DAILY=new String[]{"http://www.chinadaily.com.cn/rss/china_rss.xml",
            "http://www.chinadaily.com.cn/rss/bizchina_rss.xml",
            "http://www.chinadaily.com.cn/rss/world_rss.xml",
            "http://www.chinadaily.com.cn/rss/opinion_rss.xml",
            "http://www.chinadaily.com.cn/rss/sports_rss.xml",
            "http://www.chinadaily.com.cn/rss/entertainment_rss.xml",
            "http://www.chinadaily.com.cn/rss/lifestyle_rss.xml",
            "http://www.chinadaily.com.cn/rss/photo_rss.xml",
            "http://www.chinadaily.com.cn/rss/video_rss.xml",
            "http://www.chinadaily.com.cn/rss/cndy_rss.xml",
            "http://www.chinadaily.com.cn/rss/hk_rss.xml",
            "http://usa.chinadaily.com.cn/usa_kindle.xml",
            "http://europe.chinadaily.com.cn/euweekly_rss.xml"
    };

    /**
     * Thirty labels paired by index with the thirty feeds below, the arrays passed to the CNBC
     * entity; each feed differs only in its numeric id, which is not in label order.
     */
    public static String[] CATEGORIES_CNBC=new String[]{"Top News","World News","US News","Asia News","Europe News"
    ,"Business","Earnings","Commentary","Economy","Finance","Technology","Politics","Health Care","Real Estate",
    "Wealth","Autos","Energy","Media","Retail","Travel","Small Business","Investing","Financial Advisors",
            "Personal Finance","Charting Asia","Funny Business","Market Insider","NetNet","Trader Talk","Buffett Watch"};
    public static String[] LINK_CATEGORIES_CNBC=new String[]{"http://www.cnbc.com/id/100003114/device/rss/rss.html",
            "http://www.cnbc.com/id/100727362/device/rss/rss.html","http://www.cnbc.com/id/15837362/device/rss/rss.html",
            "http://www.cnbc.com/id/19832390/device/rss/rss.html","http://www.cnbc.com/id/19794221/device/rss/rss.html"
            ,"http://www.cnbc.com/id/10001147/device/rss/rss.html","http://www.cnbc.com/id/15839135/device/rss/rss.html","http://www.cnbc.com/id/100370673/device/rss/rss.html"
            ,"http://www.cnbc.com/id/20910258/device/rss/rss.html","http://www.cnbc.com/id/10000664/device/rss/rss.html","http://www.cnbc.com/id/19854910/device/rss/rss.html"
            ,"http://www.cnbc.com/id/10000113/device/rss/rss.html","http://www.cnbc.com/id/10000108/device/rss/rss.html","http://www.cnbc.com/id/10000115/device/rss/rss.html"
            ,"http://www.cnbc.com/id/10001054/device/rss/rss.html","http://www.cnbc.com/id/10000101/device/rss/rss.html","http://www.cnbc.com/id/19836768/device/rss/rss.html"
            ,"http://www.cnbc.com/id/10000110/device/rss/rss.html","http://www.cnbc.com/id/10000116/device/rss/rss.html","http://www.cnbc.com/id/10000739/device/rss/rss.html"
            ,"http://www.cnbc.com/id/44877279/device/rss/rss.html","http://www.cnbc.com/id/15839069/device/rss/rss.html","http://www.cnbc.com/id/100646281/device/rss/rss.html"
            ,"http://www.cnbc.com/id/21324812/device/rss/rss.html","http://www.cnbc.com/id/23103686/device/rss/rss.html","http://www.cnbc.com/id/17646093/device/rss/rss.html"
            ,"http://www.cnbc.com/id/20409666/device/rss/rss.html","http://www.cnbc.com/id/38818154/device/rss/rss.html","http://www.cnbc.com/id/20398120/device/rss/rss.html"
            ,"http://www.cnbc.com/id/19206666/device/rss/rss.html"};

    public static String[] Categories_Engadget=new String[]{"Engadget"};
    public static String[] Link_Categories_Engadget=new String[]{"http://chinese.engadget.com/rss.xml"};

    /**
     * Pairs display label i with key i, reading the two arrays filled by the earlier static
     * blocks; this block must stay below them, or the arrays would still be null here. The loop
     * bound comes from LISTOFNEWSPAPERS_MOD, so both arrays must keep the same length. With the 18
     * distinct labels the map ends up with 18 entries.
     */
    public static HashMap<String,String> chineseToEng= new HashMap<>();
    static{
        for(int i=0;i<LISTOFNEWSPAPERS_MOD.length;i++){
            chineseToEng.put(LISTOFNEWSPAPERS_MOD[i],LISTOFNEWSPAPERS_ENG_MOD[i]);
        }
    }

    /**
     * Reverse of chineseToEng, built by the same index walk, so key i maps back to label i; a
     * duplicate key text would leave only the later label.
     */
    public static HashMap<String,String> engToChinese=new HashMap<String, String>();
    static{
        for(int i=0;i<LISTOFNEWSPAPERS_MOD.length;i++){
            engToChinese.put(LISTOFNEWSPAPERS_ENG_MOD[i],LISTOFNEWSPAPERS_MOD[i]);
        }
    }

    public static HashMap<String,String> universalToBaseLink=new HashMap<String, String>();

    /**
     * Eight labels and eight links, each link asking for page=1 of a taxonomy term.
     */
    public static String[] CATEGORIES_SINCHEW = new String[] {"即時國內","即時國際","大馬財經","國際財經","體育","Hot Spot"
    ,"奇聞","科技"};

    public static String[] LINK_CATEGORIES_SINCHEW = new String[] {"http://news.sinchew.com.my/taxonomy/term/73?page=1",
            "http://news.sinchew.com.my/taxonomy/term/74?page=1",
            "http://biz.sinchew.com.my/taxonomy/term/47?page=1",
            "http://biz.sinchew.com.my/taxonomy/term/48?page=1",
            "http://sports.sinchew.com.my/taxonomy/term/76?page=1",
            "http://news.sinchew.com.my/taxonomy/term/77?page=1",
            "http://news.sinchew.com.my/taxonomy/term/69?page=1",
            "http://news.sinchew.com.my/taxonomy/term/32?page=1"};

    /**
     * Five section pages, paired by position with the five labels of CATEGORIES_ORIENTDAILY.
     */
    public static String[] ORIENTCATEGORIESSUBLINK = new String[]{"http://orientaldaily.on.cc/cnt/news", "http://orientaldaily.on.cc/cnt/china_world",
            "http://orientaldaily.on.cc/cnt/finance", "http://orientaldaily.on.cc/cnt/entertainment",
            "http://orientaldaily.on.cc/cnt/lifestyle"};

    /**
     * Seven links paired with CATEGORIES_SUN; the first five are .xml feeds on one host and the
     * last two are HTML pages on a mobile host, so the entries do not share one format.
     */
    public static String[] CATEGORIESLINK_THE_SUN = new String[]{"http://the-sun.on.cc/rss/news.xml","http://the-sun.on.cc/rss/china_world.xml",
            "http://the-sun.on.cc/rss/finance.xml","http://the-sun.on.cc/rss/entertainment.xml","http://the-sun.on.cc/rss/lifestyle.xml",
            "http://m.on.cc/tsn/sport/sport-1.html","http://m.on.cc/tsn/commentary/commentary-1.html"
    };

    /**
     * Seven front-page paths paired with the seven labels of CATEGORIES_THESTANDARD; none carries
     * a file extension.
     */
    public static String[] CATEGORIESLINK_THE_STANDARD = new String[]{"http://std.stheadline.com/breakingnews/instantnews_locfrontpage","http://std.stheadline.com/breakingnews/instantnews_intfrontpage",
            "http://std.stheadline.com/breakingnews/instantnews_chifrontpage","http://std.stheadline.com/breakingnews/instantnews_finfrontpage",
            "http://std.stheadline.com/breakingnews/instantnews_profrontpage","http://std.stheadline.com/breakingnews/instantnews_spofrontpage",
            "http://std.stheadline.com/breakingnews/instantnews_entfrontpage"
    };

    /**
     * These entries carry no scheme or host, so they form a URL only when joined to a base; their
     * form fits being appended after a CATEGORIESLINK_THE_STANDARD path.
     */
    public static String[] SUBCATEGORIESLINK_THE_STANDARD = new String[]{".html","_2.html","_3.html"};

    /**
     * Seven labels and seven feed files, paired by position.
     */
    public static String[] CATEGORIES_WSJ = new String[]{"World News", "Lifestyle","WSJ World-Hong Kong","U.S. News",
            "Europe: What's News","What's News Asia","Sports"};

    public static String[] LINK_CATEGORIES_WSJ = new String[]{"http://online.wsj.com/xml/rss/3_7085.xml",
            "http://online.wsj.com/xml/rss/3_7201.xml",
            "http://online.wsj.com/xml/rss/3_8070.xml",
            "http://online.wsj.com/xml/rss/3_8068.xml",
            "http://online.wsj.com/xml/rss/3_7012.xml",
            "http://online.wsj.com/xml/rss/3_7013.xml",
            "http://online.wsj.com/xml/rss/3_7204.xml"};

    /**
     * Eight labels and eight links. The returnUrl values are percent-encoded, some sequences twice
     * (%25 is an encoded percent sign), so they are used exactly as written.
     */
    public static String[] CATEGORIES_BASTILLEPOST = new String[]{"香港","政事","社會事","錢財事","陸羽仁理財","大視野","澳門事","Hot TV"};

    public static String[] LINK_CATEGORIES_BASTILLEPOST = new String[]{"http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F",
            "http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F1-%25E6%2594%25BF%25E4%25BA%258B",
            "http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F3-%25E7%25A4%25BE%25E6%259C%2583%25E4%25BA%258B",
            "http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F5-%25E9%258C%25A2%25E8%25B2%25A1%25E4%25BA%258B",
            "http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F19788-%25E9%2599%25B8%25E7%25BE%25BD%25E4%25BB%2581%25E7%2590%2586%25E8%25B2%25A1",
            "http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F6-%25E5%25A4%25A7%25E8%25A6%2596%25E9%2587%258E",
            "http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F47081-%25E6%25BE%25B3%25E9%2596%2580%25E4%25BA%258B",
            "http://www.bastillepost.com/hongkong/Home/SwitchView?mobile=True&returnUrl=%2Fhongkong%2F15267-tv"};

    public static String APPLEDAILY_TIME_URL = "http://nxapi.appledaily.com.hk/appledaily/serverts/";
    /**
     * yyyyMMdd string set by the static block just below and null until that block has run; it is
     * computed once per class load, so a process that stays alive across the changeover keeps the
     * earlier date in every URL built from it.
     */
    public static String APPLEDAILYTODAY;
    static {
        // Before 6 a.m. the previous day's issue date is used
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // Pattern "k" yields the hour of day from 1 to 24, with the first hour after midnight
        // reported as 24, not 0, which is why the test below excludes 24 as well as hours under 6.
        SimpleDateFormat format_hour = new SimpleDateFormat("k");
        // Logs the same hour text that is parsed on the next line.
        Log.d("Galvenor", format_hour.format(date));
        int k = Integer.parseInt(format_hour.format(date));
        // Worked cases: at 14:10 k is 14 and today's date is used; at 03:15 k is 3 and at 00:30 k
        // is 24, and both take the other branch and use the previous day.
        if (k >= 6 && k != 24) {
            // SimpleDateFormat formats in the default time zone, so the date string follows the
            // device's local day.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            APPLEDAILYTODAY = format.format(date);
        } else {
            // 86400000 ms is 24 × 60 × 60 × 1000, one day, so the date formatted below is the
            // calendar day before the current one.
            time = time - 86400000;
            date = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            APPLEDAILYTODAY = format.format(date);
        }
    }


    /**
     * Sixteen links paired with the sixteen labels of CATEGORIES_APPLEDAILY. The first ten carry a
     * fixed issue segment and showdaily 0; the last six splice in APPLEDAILYTODAY with showdaily
     * 1. That concatenation reads the field when this array is built, which works only because the
     * date block sits above; moved below it, those six links would contain the text "null".
     */
    public static String[] LINK_APPLEDAILY_CATEGORIE = new String[]{"http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150213/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/9999657/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/6996647/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/10829391/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/7018882/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/10793096/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/10793140/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/7015342/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/7032049/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/10890993/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/20150214/showdaily/0/supportwebp/1/dpi/xxhdpi/format/json/showrtn/1/catid/10860680/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/" + APPLEDAILYTODAY + "/showdaily/1/supportwebp/1/dpi/xxhdpi/format/json/showrtn/0/catid/4104/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/" + APPLEDAILYTODAY + "/showdaily/1/supportwebp/1/dpi/xxhdpi/format/json/showrtn/0/catid/15335/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/" + APPLEDAILYTODAY + "/showdaily/1/supportwebp/1/dpi/xxhdpi/format/json/showrtn/0/catid/462/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/" + APPLEDAILYTODAY + "/showdaily/1/supportwebp/1/dpi/xxhdpi/format/json/showrtn/0/catid/15307/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/" + APPLEDAILYTODAY + "/showdaily/1/supportwebp/1/dpi/xxhdpi/format/json/showrtn/0/catid/38065/appver/183",
            "http://nxapi.appledaily.com.hk/apiv7_2/appledaily/articlelistv2/platform/android/issue/" + APPLEDAILYTODAY + "/showdaily/1/supportwebp/1/dpi/xxhdpi/format/json/showrtn/0/catid/25391/appver/183"
    };

    public static String[] CATEGORIES_APPLEDAILY = new String[]{"即時新聞-最HIT",
    "即時新聞-要聞香港",
            "即時新聞-突發",
            "即時新聞-娛樂",
            "即時新聞-兩岸",
            "即時新聞-國際",
            "即時新聞-財經",
            "即時新聞-體育",
            "即時新聞-周刊",
            "即時新聞-賽馬",
            "要聞香港",
            "兩岸國際",
            "娛樂",
            "財經",
            "生活副刊",
            "體育"};

    /**
     * Seventeen labels paired with the seventeen feeds below; index 0 pairs with the one feed on a
     * different host.
     */
    public static String[] CATEGORIES_BBCNEWS = new String[]{"Chinese (Traditional)",
        "Top Stories",
        "US&Canada",
        "Technology",
        "Features & Analysis",
        "Business",
        "Science & Environment",
        "Europe",
        "Latin America",
        "UK",
        "Asia",
        "Middle East",
        "Africa",
        "Entertainment & Arts",
        "Health",
        "Also in the News",
        "Sport"};

    public static String[] LINK_CATEGORIES_BBCNEWS = new String[]{
        "http://wsapps.bbc.co.uk/moira/zhongwen/trad/homepage/full.xml",
        "http://polling.bbc.co.uk/moira/feed/news_world/front_page",
        "http://polling.bbc.co.uk/moira/feed/news_world/americas",
        "http://polling.bbc.co.uk/moira/feed/news_world/technology",
        "http://polling.bbc.co.uk/moira/feed/news_world/front_page/features_mobile_feed",
        "http://polling.bbc.co.uk/moira/feed/news_world/business",
        "http://polling.bbc.co.uk/moira/feed/news_world/science/nature",
        "http://polling.bbc.co.uk/moira/feed/news_world/europe",
        "http://polling.bbc.co.uk/moira/feed/news_world/world/latin_america",
        "http://polling.bbc.co.uk/moira/feed/news_world/uk_news",
        "http://polling.bbc.co.uk/moira/feed/news_world/world/asia",
        "http://polling.bbc.co.uk/moira/feed/news_world/middle_east",
        "http://polling.bbc.co.uk/moira/feed/news_world/africa",
        "http://polling.bbc.co.uk/moira/feed/news_world/entertainment",
        "http://polling.bbc.co.uk/moira/feed/news_world/health",
        "http://polling.bbc.co.uk/moira/feed/news_world/also_in_the_news",
        "http://polling.bbc.co.uk/moira/feed/sport_world/front_page"};


    /**
     * Twelve labels and twelve feeds, paired by position; the last feed is on a blogs subdomain.
     */
    public static String[] CATEGORIES_TELEGRAPH = new String[]{"UK News", "World News", "Politics", "How about that?", "Technology News",
            "Finance", "Sport", "Football", "Christmas", "Travel News", "Personal Finance", "Telegraph Blogs"};


    public static String[] LINK_CATEGORIES_TELEGRAPH = new String[]{
            "http://www.telegraph.co.uk/news/uknews/rss",
            "http://www.telegraph.co.uk/news/worldnews/rss",
            "http://www.telegraph.co.uk/news/politics/rss",
            "http://www.telegraph.co.uk/news/newstopics/howaboutthat/rss",
            "http://www.telegraph.co.uk/technology/news/rss",
            "http://www.telegraph.co.uk/finance/rss",
            "http://www.telegraph.co.uk/sport/rss",
            "http://www.telegraph.co.uk/sport/football/rss",
            "http://www.telegraph.co.uk/topics/christmas/rss",
            "http://www.telegraph.co.uk/travel/travelnews/rss",
            "http://www.telegraph.co.uk/finance/personalfinance/rss",
            "http://blogs.telegraph.co.uk/feed-2/"
    };

    /**
     * Seven labels, paired by position with both SKYPOST link arrays below.
     */
    public static String[] CATEGORIES_SKYPOST = new String[]{"港聞","娛樂","財經/地產","生活副刊","中國/國際","體育/IT","親子/教育"};
    /**
     * Entry i is a fixed base, then APPLEDAILYTODAY, then exactly LINK_CATEGORIES_SKYPOST[i]. Like
     * the dated links above it reads the date at class load, so it holds one day's paths for the
     * life of the process.
     */
    public static String[] LINK_CATEGORIES_SKYPOST2 = new String[] {"http://app03.skypost.hk/fileData/iphone/data/" + APPLEDAILYTODAY + "/001/001.xml",
            "http://app03.skypost.hk/fileData/iphone/data/" + APPLEDAILYTODAY + "/002/002.xml",
            "http://app03.skypost.hk/fileData/iphone/data/" + APPLEDAILYTODAY + "/003/003.xml",
            "http://app03.skypost.hk/fileData/iphone/data/" + APPLEDAILYTODAY + "/007/007.xml",
            "http://app03.skypost.hk/fileData/iphone/data/" + APPLEDAILYTODAY + "/014/014.xml",
            "http://app03.skypost.hk/fileData/iphone/data/" + APPLEDAILYTODAY + "/006/006.xml",
            "http://app03.skypost.hk/fileData/iphone/data/" + APPLEDAILYTODAY + "/008/008.xml"};
    /**
     * The same seven path tails as LINK_CATEGORIES_SKYPOST2 without base or date, so a URL can be
     * assembled with another date in between.
     */
    public static String[] LINK_CATEGORIES_SKYPOST = new String[] {"/001/001.xml",
            "/002/002.xml",
            "/003/003.xml",
            "/007/007.xml",
            "/014/014.xml",
            "/006/006.xml",
            "/008/008.xml"};
    public static String SKYPOST_DATELINK = "http://app03.skypost.hk/fileData/iphone/data/android.xml";

    public static String[] CATEGORIES_THEHOUSENEWSBLOGGER = new String[]{"主場新聞"};
    public static String[] LINK_CATEGORIES_THEHOUSENEWSBLOGGER = new String[]{"http://thehousenewsbloggers.net"};

    /**
     * Four labels and four mobile section paths, paired by position.
     */
    public static String[] CATEGORIES_CHENGPAO = new String[]{"今日澳聞", "國際消息", "社文消息", "體育消息"};
    public static String[] LINK_CATEGORIES_CHENGPAO = new String[]{"http://www.chengpou.com.mo/mobile/m-macau/", "http://www.chengpou.com.mo/mobile/m-international/",
            "http://www.chengpou.com.mo/mobile/m-community/", "http://www.chengpou.com.mo/mobile/m-sport/"};

    public static String[] CATEGORIES_TODAYMACAO = new String[]{"頭版", "第二版", "第三版", "第四版"};
    /**
     * All four entries are the same page, so the four labels share one address.
     */
    public static String[] LINKS_CATEGORIES_TODAYMACAO = new String[]{"http://www.todaymacao.com/index.html", "http://www.todaymacao.com/index.html",
            "http://www.todaymacao.com/index.html", "http://www.todaymacao.com/index.html"};

    /**
     * Maps each Tools key text to its NewsPaper entity; the block below puts one entry for every
     * one of the 18 Tools constants. HashMap keeps no insertion order, so iterating this map does
     * not follow the order of the puts.
     */
    public static HashMap<String,NewsPaper> nameToEntity=new HashMap<String, NewsPaper>();
    static{

        // Each entity receives the Tools key, the display label from the Tools_Chinese constant
        // for the same source, a drawable id, the category and link arrays, and the key again.
        // This entry's links are six identical base addresses; the distinct section feeds are in
        // scmp_Link_Subcategories under the same index.
        nameToEntity.put(Tools.SCMPENGNAME.toString(),new NewsPaper<String>(Tools.SCMPENGNAME.toString(),Tools_Chinese.SCMPNAME.toString(),
                            R.drawable.scmp_logo2, CATEGORIES_SCMP,
                            LINK_CATEGORIES_SCMP,Tools.SCMPENGNAME.toString()));

        // Gets the thirteen-label pair; the label comes straight from the Tools_Chinese constant,
        // not through chineseToEng.
        nameToEntity.put(Tools.CHINADAILY.toString(),new NewsPaper<String>(Tools.CHINADAILY.toString(),Tools_Chinese.CHINADAILY.toString(),
                R.drawable.chinadaily_logo,CATEGORIES_CHINA_DAILY,LINK_CATEGORIES_CHINA_DAILY,Tools.CHINADAILY.toString()));

        // Passes the thirty-label pair, the largest category set handed to any entity here.
        nameToEntity.put(Tools.CNBC.toString(),new NewsPaper<String>(Tools.CNBC.toString(),Tools_Chinese.CNBC.toString(),
                R.drawable.cnbc_hdr_logo2_green,CATEGORIES_CNBC,LINK_CATEGORIES_CNBC,Tools.CNBC.toString()));

        // Passes the seventeen-label pair whose first feed sits on a different host from the rest.
        nameToEntity.put(Tools.BBC.toString(),new NewsPaper<String>(Tools.BBC.toString(),Tools_Chinese.BBC.toString(),
                R.drawable.bbc_logo_small,CATEGORIES_BBCNEWS,LINK_CATEGORIES_BBCNEWS,Tools.BBC.toString()));

        nameToEntity.put(Tools.TELEGRAPH.toString(),new NewsPaper<String>(Tools.TELEGRAPH.toString(),Tools_Chinese.TELEGRAPH.toString(),
                R.drawable.telegraph_logo,CATEGORIES_TELEGRAPH,LINK_CATEGORIES_TELEGRAPH,Tools.TELEGRAPH.toString()));

        // Uses the two-entry pair on two hosts, not the seven-entry CATEGORIESLINK_THE_STANDARD
        // paths.
        nameToEntity.put(Tools.THESTANDARDENG.toString(),new NewsPaper<String>(Tools.THESTANDARDENG.toString(),Tools_Chinese.THESTANDARDENG.toString(),
        R.drawable.thestandard_eng_logo,CATEGORIES_THESTANDARD_ENG,LINK_CATEGORIES_THESTANDARD_ENG,Tools.THESTANDARDENG.toString()));

        // This and the following entries cover the remaining Tools constants; each passes the
        // label/link pair declared for that source near the top of the class.
        nameToEntity.put(Tools.THESTAR.toString(),new NewsPaper<String>(Tools.THESTAR.toString(),Tools_Chinese.THESTAR.toString(),
        R.drawable.thestaronline,CATEGORIES_THESTAR,LINK_CATEGORIES_THESTAR,Tools.THESTAR.toString()));

        nameToEntity.put(Tools.UTUSAN.toString(),new NewsPaper<String>(Tools.UTUSAN.toString(),Tools_Chinese.UTUSAN.toString(),
        R.drawable.utusan_logo,CATEGORIES_UTUSAN,LINK_CATEGORIES_UTUSAN,Tools.UTUSAN.toString()));

        nameToEntity.put(Tools.MYMETRO.toString(),new NewsPaper<String>(Tools.MYMETRO.toString(),Tools_Chinese.MYMETRO.toString(),
        R.drawable.mymetro_logo,CATEGORIES_MYMETRO,LINK_CATEGORIES_MYMETRO,Tools.MYMETRO.toString()));

        // The link array passed here is LINK_CATEGORIES_INSIZER, the sixteen feeds matching
        // CATEGORIES_INSIDER.
        nameToEntity.put(Tools.INSIDER.toString(),new NewsPaper<String>(Tools.INSIDER.toString(),Tools_Chinese.INSIDER.toString(),
        R.drawable.malaysian_insider_logo,CATEGORIES_INSIDER,LINK_CATEGORIES_INSIZER,Tools.INSIDER.toString()));

        nameToEntity.put(Tools.MALAYSIATODAY.toString(),new NewsPaper<String>(Tools.MALAYSIATODAY.toString(),Tools_Chinese.MALAYSIATODAY.toString(),
        R.drawable.malaysiatoday_logo,CATEGORIES_MALAYSIATODAY,LINK_CATEGORIES_MALAYSIATODAY,Tools.MALAYSIATODAY.toString()));

        nameToEntity.put(Tools.FMT.toString(),new NewsPaper<String>(Tools.FMT.toString(),Tools_Chinese.FMT.toString(),
        R.drawable.fmt_logo,CATEGORIES_FMT,LINK_CATEGORIES_FMT,Tools.FMT.toString()));

        nameToEntity.put(Tools.BH.toString(),new NewsPaper<String>(Tools.BH.toString(),Tools_Chinese.BH.toString(),
        R.drawable.bh_online_logo,CATEGORIES_BH,LINK_CATEGORIES_BH,Tools.BH.toString()));

        // Constant names differ between the two enums for some sources (HARAKAHDAILY here,
        // HARAKAHADAILY there), so each key/label pair is written out by hand per entry rather
        // than derived.
        nameToEntity.put(Tools.HARAKAHDAILY.toString(),new NewsPaper<String>(Tools.HARAKAHDAILY.toString(),Tools_Chinese.HARAKAHADAILY.toString(),
        R.drawable.harakahdaily_logo,CATEGORIES_HARAKAHDAILY,LINK_CATEGORIES_HARAKAHDAILY,Tools.HARAKAHDAILY.toString()));

        nameToEntity.put(Tools.MALAYSIADIGEST.toString(),new NewsPaper<String>(Tools.MALAYSIADIGEST.toString(),Tools_Chinese.MALAYSIADIGEST.toString(),
        R.drawable.malaysiadigest_logo,CATEGORIES_MALAYSIADIGEST,LINK_CATEGORIES_MALAYSIADIGEST,Tools.MALAYSIADIGEST.toString()));

        // Another mismatched pair of constant names, THEEDGEMARKETS and THEEDGEMARKETs; swapping
        // in a different Tools_Chinese constant would give this entity the wrong label with no
        // compile error.
        nameToEntity.put(Tools.THEEDGEMARKETS.toString(),new NewsPaper<String>(Tools.THEEDGEMARKETS.toString(),Tools_Chinese.THEEDGEMARKETs.toString(),
        R.drawable.edgemarkets_logo,CATEGORIES_THEEDGEMARKETS,LINK_CATEGORIES_THEEDGEMARKETS,Tools.THEEDGEMARKETS.toString()));

        // THESTRAITTIMES is paired by hand with THESTRATTTIMES; this entry receives the seven-feed
        // pair.
        nameToEntity.put(Tools.THESTRAITTIMES.toString(),new NewsPaper<String>(Tools.THESTRAITTIMES.toString(),Tools_Chinese.THESTRATTTIMES.toString(),
        R.drawable.thestraittimes_logo,CATEGORIES_THESTRAITTIMES,LINK_CATEGORIES_THESTRAITTIMES,Tools.THESTRAITTIMES.toString()));

        // Last of the 18 entries; its six categories are the three English sections followed by
        // the same three under a second language path.
        nameToEntity.put(Tools.MALAYSIAKINIENG.toString(),new NewsPaper<String>(Tools.MALAYSIAKINIENG.toString(),Tools_Chinese.MALAYSIAKINIENG.toString(),
        R.drawable.malaysiakini_logo,CATEGORIES_MALAYSIAKINIENG,LINK_CATEGORIES_MALAYASIAKINIENG,Tools.MALAYSIAKINIENG.toString()));
    }

}
