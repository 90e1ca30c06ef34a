/*
 * Pulls article lists and article bodies out of news feeds and pages, using jsoup for HTML and
 * loosely formed XML, dom4j for strict RSS and org.json for JSON replies. Each feed parser appends
 * entries to the public lists title, link, description, imagelink and date, and some also fill
 * realContent with ready-made HTML keyed by title. Each content parser overwrites the single
 * content string and sets useWebView when it falls back to the whole page. Callers build an
 * instance, call one parse method and then read the public fields; the lists are appended to
 * rather than reset, so one instance used for several calls holds the combined results. Some
 * methods take a URL instead of markup and fetch it themselves with blocking network I/O, and
 * string helpers at the end cut links and unwanted fragments out of serialized markup.
 */
package Galvenor;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

/**
 * Results are positional: a caller reading entry i expects title.get(i), link.get(i) and so on to
 * describe the same article, so feed parsers add to several lists in the same step and skip an
 * entry entirely when a required piece is missing.
 */
public class JsoupParser {
    private static final String TAG = "JsoupParser";
    /**
     * Set to true by content parsers that cannot find the expected article container and store the
     * whole page in content instead, so the caller can show it as a full page. Only one parser
     * sets it back to false, so on a reused instance a true value from an earlier fallback stays
     * true.
     */
    public boolean useWebView = false;
    /**
     * Keeps the literal "null__text" unless parse_appledaily_content finds a quicktime element
     * under the first AV element, in which case it holds that element's own text.
     */
    public String videoLink = "null__text";

    // result
    public ArrayList<String> title = new ArrayList<String>();
    /**
     * Filled only by parsers whose source carries a time or category string; the others never add
     * to it, so its positions match title only when a single date-producing parser has filled this
     * instance.
     */
    public ArrayList<String> date = new ArrayList<String>();
    /**
     * Article URLs, normally added in the same step as title. Depending on the source the value is
     * an href used as is, an href appended to a fixed site root, or a piece cut out of the
     * serialized item markup.
     */
    public ArrayList<String> link = new ArrayList<String>();
    /**
     * Plain-text summaries; most feed parsers pass the raw text through jsoup once more so that
     * escaped markup inside it is stripped before it is stored.
     */
    public ArrayList<String> description = new ArrayList<String>();
    /**
     * Image URLs for list entries; several parsers add the literal "null__text" for an entry
     * without an image so that this list keeps one entry per title.
     */
    public ArrayList<String> imagelink = new ArrayList<String>();
    /**
     * Full article HTML for sources whose feed already carries the body, keyed by title so the
     * caller can look it up from the list entry; because HashMap keys are unique, a second article
     * with the same title replaces the first.
     */
    public HashMap<String, String> realContent = new HashMap<String, String>();
    public String header;
    /**
     * HTML of the article from the most recent content parser. Every successful call replaces it;
     * a call that finds none of its expected containers and has no fallback leaves the previous
     * value in place.
     */
    public String content;
    public String inputURL;
    public String inputTitle;
    public String inputUniversal;
    /**
     * Written only by parse_am730_link, which stores the first href found inside the scroll-more
     * block; left unchanged when none is found.
     */
    public String GlobalLink;
    /**
     * Written by parse_skypost_date when it finds a latest element; the same value is also that
     * method's return value.
     */
    public String singleDate;
    /**
     * Written by parse_orient_day with a trimmed href taken from the site menu; stays null until
     * that method succeeds.
     */
    public String orienttoday;
    /**
     * Read only by parse(), which adds the first headline through dealTheFirst when this equals
     * HEADLINENEWS_HONGKONGNEWS; a null value simply skips that step.
     */
    private String categories;
    /**
     * Category key compared with equals in parse(); callers pass it to the one-argument
     * constructor to get the extra first-headline handling.
     */
    public static final String HEADLINENEWS_HONGKONGNEWS = "HEADLINE_HONGKONGNEWS";

    /**
     * Leaves categories null, so parse() never runs its first-headline step for an instance made
     * this way.
     */
    public JsoupParser(){

    }

    /**
     * Only parse() reads the stored category; every other method ignores it.
     */
    public JsoupParser(String categories){
        this.categories=categories;
    }

    /**
     * Stores the request details alongside the category; the parse methods here take their input
     * as arguments rather than from these fields.
     */
    public JsoupParser(String categories, String inputURL, String inputTitle, String inputUniversal){
        this.categories=categories;
        this.inputURL=inputURL;
        this.inputTitle=inputTitle;
        this.inputUniversal=inputUniversal;
    }

    /**
     * Takes the first element whose class attribute contains full_text as a substring, strips
     * scripts and styles from it, then builds content as every element with class exactly
     * content_image under that element's parent followed by the text block. content is reset to an
     * empty string only when a match exists; with no match the previous content stays and
     * useWebView is not touched.
     */
    public void parse_malaysiakinieng_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements full_texts=doc.getElementsByAttributeValueContaining("class", "full_text");
            if (full_texts.size()>0){
                content="";
                Element full_text=full_texts.get(0);
                full_text=clearScriptAndStyle(full_text);
                // Images are looked up under the parent rather than inside the text block because
                // they sit beside it; each image's markup is appended before the text so they
                // appear above it.
                Elements imgs=full_text.parent().getElementsByAttributeValue("class",
                        "content_image");
                for (Element img:imgs){
                    content+=img.toString();
                }
                content+=full_text.toString();
            }
        }
    }

    /**
     * Uses the first element whose property attribute is content:encoded as the body. When one
     * exists, the first img in the first element of class media-group may be turned into a new img
     * tag placed before the body; when none exists, the raw html becomes content and useWebView is
     * set.
     */
    public void parse_thestraittimes_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements contents=doc.getElementsByAttributeValue("property","content:encoded");
            Elements mediaGroups=doc.getElementsByAttributeValue("class",
                    "media-group");
            if (contents.size()>0){
                Element content=contents.get(0);
                this.content=clearScriptAndStyle(content).toString();
                if (mediaGroups.size()>0){
                    Elements imgs=mediaGroups.get(0).getElementsByTag("img");
                    if (imgs.size()>0){
                        Element img=imgs.get(0);
                        // Testing the serialized tag for the text srcset=" means an image without
                        // a srcset attribute adds nothing; when present, the whole srcset
                        // attribute value becomes the src of the new tag.
                        if(img.toString().contains("srcset=\"")){
                            this.content = "<img src=\""+ img.attr("srcset")+"\">"+this.content;
                        }
                    }
                }
            }else{
                this.content=html;
                useWebView=true;
            }
        }
    }

    /**
     * Takes the first article element, strips scripts and styles, removes elements whose class is
     * exactly print-link, and serializes the rest. With no article element, content and useWebView
     * are left as they were.
     */
    public void parse_theedgemarkets_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements articles=doc.getElementsByTag("article");
            if(articles.size()>0){
                Element article=articles.get(0);
                article=clearScriptAndStyle(article);
                article.getElementsByAttributeValue("class",
                        "print-link").remove();
                this.content=article.toString();
            }
        }
    }

    /**
     * Keeps only the paragraphs of the first element whose class contains item-page, so headings,
     * images or text outside p elements are dropped. A container with no paragraphs yields an
     * empty content string rather than a fallback.
     */
    public void parse_malaysiadigest_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements contents=doc.getElementsByAttributeValueContaining
                    ("class","item-page");
            if(contents.size()>0){
                Element content=contents.get(0);
                Elements ps=content.getElementsByTag("p");
                StringBuilder sb=new StringBuilder();
                for (Element p: ps){
                    sb.append(p.toString());
                }
                this.content = sb.toString();
            }
        }
    }

    /**
     * Parses the input as strict XML with dom4j; a parse error is only printed and leaves every
     * list unchanged. For each item under each channel of the root, the item's children are walked
     * in document order and the text of title, link and description is each run through jsoup,
     * which strips any embedded markup and decodes entities. An item lacking one of these fields
     * adds to fewer lists, so later entries can shift out of step across title, link and
     * description.
     */
    public void parse_standard_rss(String html){
        org.dom4j.Document document=null;
        try {
            document= DocumentHelper.parseText(html);// String to XML
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        if (document!=null){
            org.dom4j.Element rootElement=document.getRootElement();
            Iterator<org.dom4j.Element>i=rootElement.elementIterator("channel");
            while (i.hasNext()) {
                org.dom4j.Element channel = i.next();
                Iterator<org.dom4j.Element>ii=channel.elementIterator("item");
                while (ii.hasNext()){
                    org.dom4j.Element item=ii.next();
                    Iterator<org.dom4j.Element> iii=item.elementIterator();//item package gives all infomation in an extract, so have to parse again
                    while (iii.hasNext()){
                        org.dom4j.Element target=iii.next();
                        if (target.getName().equals("title")){
                            title.add(Jsoup.parse(target.getText()).text());
                        }else if (target.getName().equals("link")){
                            link.add(Jsoup.parse(target.getText()).text());
                        }else if(target.getName().equals("description")){
                            description.add(Jsoup.parse(target.getText()).text());
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the element with id system, stripped of scripts and styles, as the body; without it,
     * content is unchanged and no fallback is applied.
     */
    public void parse_harakahdaily_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element content=doc.getElementById("system");
            if (content!=null){
                this.content = clearScriptAndStyle(content).toString();
            }
        }
    }

    /**
     * Reads all rows of class odd before all rows of class even, so the result is grouped rather
     * than in page order: rows R1 to R4 alternating odd and even come out as R1, R3, R2, R4. For
     * each row the first anchor gives the title and its href appended to a fixed site root gives
     * the link; no description is added.
     */
    public void parse_harakahdaily_feed(String html){
        Document doc=Jsoup.parse(html);
        if(doc!=null){
            Elements odds=doc.getElementsByAttributeValue("class","odd");
            Elements evens=doc.getElementsByAttributeValue("class","even");
            for (Element element:odds){
                Elements as=element.getElementsByTag("a");
                if (as.size()>0){
                    Element a=as.get(0);
                    this.title.add(a.text());
                    this.link.add("http://www.harakahdaily.net/"+a.attr("href"));
                }
            }
            for (Element element:evens){
                Elements as=element.getElementsByTag("a");
                if (as.size()>0){
                    Element a=as.get(0);
                    this.title.add(a.text());
                    this.link.add("http://www.harakahdaily.net/"+a.attr("href"));
                }
            }
        }
    }

    /**
     * Walks every article element: one whose id contains node is serialized, after script and
     * style removal, into content, and every other one is removed from the document. Because the
     * assignment happens inside the loop, the last matching article wins; with no match content
     * keeps its previous value.
     */
    public void parse_bh_content(String html){
        Document doc=Jsoup.parse(html);
        Elements articles=doc.getElementsByTag("article");
        for (Element article:articles){
            if(article.hasAttr("id")){
                if(article.attr("id").contains("node")){
                    this.content=clearScriptAndStyle(article).toString();
                    // continue skips the removal below, so the chosen article stays in the
                    // document while all others are detached.
                    continue;
                }
            }
            article.remove();
        }
    }

    /**
     * Parses the feed with jsoup and takes title, description and guid from each item, adding
     * nothing unless all three exist, so the three lists stay the same length. The guid text
     * serves as the link: under jsoup's HTML parsing a link element is empty and its URL ends up
     * as loose text after it, so link text cannot be read directly.
     */
    public void parse_standar_rss_jsoup_guid(String html){
        Elements items=Jsoup.parse(html).getElementsByTag("item");
        for (Element item:items){
            Elements titles=item.getElementsByTag("title");
            Elements descriptions=item.getElementsByTag("description");
            Elements guids=item.getElementsByTag("guid");
            if (titles.size()>0&&descriptions.size()>0
                    &&guids.size()>0){
                Element title=titles.get(0);
                Element description=descriptions.get(0);
                Element guid=guids.get(0);
                String titleS=title.text();
                String descriptionS=description.text();
                String linkS=guid.text();
                this.title.add(titleS);
                this.description.add(descriptionS);
                this.link.add(linkS);
            }
        }
    }

    /**
     * Same dom4j channel-and-item walk as parse_standard_rss: strict XML only, a parse error is
     * printed and leaves the lists unchanged, and each item adds markup-stripped title, link and
     * description for whichever of those children it has.
     */
    public void parse_bh_feed(String html){
        org.dom4j.Document document=null;
        try {
            document= DocumentHelper.parseText(html);// String to XML
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        if (document!=null){
            org.dom4j.Element rootElement=document.getRootElement();
            Iterator<org.dom4j.Element> i=rootElement.elementIterator("channel");
            while (i.hasNext()) {
                org.dom4j.Element channel = i.next();
                Iterator<org.dom4j.Element>ii=channel.elementIterator("item");
                while (ii.hasNext()){
                    org.dom4j.Element item=ii.next();
                    Iterator<org.dom4j.Element> iii=item.elementIterator();//item package gives all infomation in an extract, so have to parse again
                    while (iii.hasNext()){
                        org.dom4j.Element target=iii.next();
                        if (target.getName().equals("title")){
                            title.add(Jsoup.parse(target.getText()).text());
                        }else if (target.getName().equals("link")){
                            link.add(Jsoup.parse(target.getText()).text());
                        }else if(target.getName().equals("description")){
                            description.add(Jsoup.parse(target.getText()).text());
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the first element whose class is exactly storycontent-post, stripped of scripts and
     * styles; without it nothing changes.
     */
    public void parse_fmt_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements contents=doc.getElementsByAttributeValue("class", "storycontent-post");
            if (contents.size()>0){
                Element content=contents.get(0);
                this.content = clearScriptAndStyle(content).toString();
            }
        }
    }

    /**
     * For each archive wrapper, requires a title block, an excerpt block and a photo block (all
     * matched by exact class). If the title block has an anchor, one entry is added to all four
     * lists, with the photo's first img src as image or "null__text" when the photo block has no
     * img; a title block without an anchor adds nothing.
     */
    public void parse_fmt_feed(String html){
        Document doc=Jsoup.parse(html);
        if ((doc!=null)){
            Elements wrappers=doc.getElementsByAttributeValue("class",
                    "wrapper-news-box-archive");
            for (Element wrapper:wrappers){
                Elements articleheaders=wrapper.getElementsByAttributeValue("class",
                        "news-box-archive-title");
                Elements articleContents=wrapper.getElementsByAttributeValue("class",
                        "news-box-archive-excerpt");
                Elements articlePhotos=wrapper.getElementsByAttributeValue
                        ("class", "news-box-archive-photo");
                // The three counts are concatenated as digits with no separator, so counts 1, 1
                // and 0 log as "size: 110".
                Log.d(TAG,"size: "+ articleheaders.size()+
                        articleContents.size()+articlePhotos.size());
                if (articleContents.size()>0&&articlePhotos.size()>0&&
                        articleheaders.size()>0){
                    Element articleContent=articleContents.get(0);
                    Element articlePhoto=articlePhotos.get(0);
                    Element articleHeader=articleheaders.get(0);
                    Element img;
                    Element a;
                    Elements imgs=articlePhoto.getElementsByTag("img");
                    Elements as=articleHeader.getElementsByTag("a");
                    if(as.size()>0&&imgs.size()>0) {
                        a=as.get(0);
                        img=imgs.get(0);
                        this.imagelink.add(img.attr("src"));
                        this.title.add(a.text());
                        this.link.add(a.attr("href"));
                        this.description.add(articleContent.text());
                    }else if(as.size()>0){
                        a=as.get(0);
                        this.imagelink.add("null__text");
                        this.title.add(a.text());
                        this.link.add(a.attr("href"));
                        this.description.add(articleContent.text());
                    }
                }
            }
        }
    }

    /**
     * Cleans the first element of class shortcode-content in place: the loop removes at most the
     * first two div elements in document order, stopping early when fewer exist, then every
     * element whose style attribute is exactly text-align:right; is removed before scripts and
     * styles are stripped.
     */
    public void parse_malaysiatoday_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements shortcodeContents=doc.getElementsByAttributeValue
                    ("class","shortcode-content");
            if (shortcodeContents.size()>0){
                Element shortcodeContent=shortcodeContents.get(0);
                Elements divs=shortcodeContent.getElementsByTag("div");
                for (int i=0;i<divs.size() && i<2;i++){
                    divs.get(i).remove();
                }
                Elements alignRight=shortcodeContent.getElementsByAttributeValue
                        ("style", "text-align:right;");
                alignRight.remove();
                this.content = clearScriptAndStyle(shortcodeContent).toString();
            }
        }
    }

    /**
     * Each article-header element is paired with the article-content and article-photo elements
     * found under its parent; both must exist. Entries are added the same way as in
     * parse_fmt_feed: anchor plus image gives an image URL, anchor alone gives "null__text", and
     * no anchor adds nothing.
     */
    public void parse_malaysiatoday_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements articleheaders=doc.getElementsByAttributeValue
                    ("class","article-header");
            for (Element articleHeader:articleheaders){
                Element parent=articleHeader.parent();
                if (parent!=null){
                    Elements articleContents=parent.getElementsByAttributeValue
                            ("class","article-content");
                    Elements articlePhotos=parent.getElementsByAttributeValue
                            ("class","article-photo");
                    if(articleContents.size()>0 && articlePhotos.size()>0){
                        Element articleContent=articleContents.get(0);
                        Element articlePhoto=articlePhotos.get(0);
                        Elements imgs=articlePhoto.getElementsByTag("img");
                        Elements as=articleHeader.getElementsByTag("a");
                        Element img;
                        Element a;
                        if(as.size()>0&&imgs.size()>0) {
                            a=as.get(0);
                            img=imgs.get(0);
                            this.imagelink.add(img.attr("src"));
                            this.title.add(a.text());
                            this.link.add(a.attr("href"));
                            this.description.add(articleContent.text());
                        }else if(as.size()>0){
                            a=as.get(0);
                            this.imagelink.add("null__text");
                            this.title.add(a.text());
                            this.link.add(a.attr("href"));
                            this.description.add(articleContent.text());
                        }

                    }
                }
            }
        }
    }

    /**
     * Same dom4j walk as parse_standard_rss, with one extra case: a content child is stored in
     * realContent under the most recently added title. That pairing relies on the title element
     * coming before the content element within the item, since the key is simply the last entry of
     * title at that moment.
     */
    public void parse_insider_feed(String html){
        org.dom4j.Document document=null;
        try {
            document= DocumentHelper.parseText(html);// String to XML
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        if (document!=null){
            org.dom4j.Element rootElement=document.getRootElement();
            Iterator<org.dom4j.Element> i=rootElement.elementIterator("channel");
            while (i.hasNext()) {
                org.dom4j.Element channel = i.next();
                Iterator<org.dom4j.Element>ii=channel.elementIterator("item");
                while (ii.hasNext()){
                    org.dom4j.Element item=ii.next();
                    Iterator<org.dom4j.Element> iii=item.elementIterator();//item package gives all infomation in an extract, so have to parse again
                    while (iii.hasNext()){
                        org.dom4j.Element target=iii.next();
                        if (target.getName().equals("title")){
                            title.add(Jsoup.parse(target.getText()).text());
                        }else if (target.getName().equals("link")){
                            System.out.println(target.getText());
                            link.add(Jsoup.parse(target.getText()).text());
                        }else if(target.getName().equals("description")){
                            description.add(Jsoup.parse(target.getText()).text());
                        }else if(target.getName().equals("content")){
                            // The key is the last title added so far on this instance, which can
                            // belong to an earlier item when the current item has no title.
                            realContent.put(title.get(title.size()-1),target.getText());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads rows under the first element of class view-content, matching rows whose class contains
     * the fixed two-class text. A row needs an h1 with an anchor and a paragraph; it then adds the
     * anchor text as title, the href appended to a fixed site root as link, the first paragraph's
     * text as description, and the first img src or "null__text" as image, keeping all four lists
     * aligned.
     */
    public void parse_mymetro_feed2(String html){
        Document doc=Jsoup.parse(html);
        Elements viewContents=doc.getElementsByAttributeValue("class",
                "view-content");
        if (viewContents.size()>0){
            Element viewContent=viewContents.get(0);
            Elements rows=viewContent.getElementsByAttributeValueContaining
                    ("class", "row collection-listing-item");
            for (Element row:rows){
                Elements h1s=row.getElementsByTag("h1");
                Elements ps=row.getElementsByTag("p");
                Elements imgs=row.getElementsByTag("img");
                Element h1;
                Element p;
                Element a;
                Element img;
                String title;
                String link;
                String description;
                String imagelink="null__text";
                if(h1s.size()>0&&ps.size()>0){
                    h1=h1s.get(0);
                    p=ps.get(0);
                    Elements as=h1.getElementsByTag("a");
                    if (as.size()>0){
                        a=as.get(0);
                        title=a.text();
                        link="http://www.hmetro.com.my"+a.attr("href");
                        description=p.text();
                        if (imgs.size()>0){
                            img=imgs.get(0);
                            imagelink=img.attr("src");
                        }
                        this.title.add(title);
                        this.link.add(link);
                        this.description.add(description);
                        this.imagelink.add(imagelink);
                    }
                }
            }
        }
    }

    /**
     * Uses the first element of class field-items with scripts and styles removed; when none
     * exists the raw html becomes content and useWebView is set.
     */
    public void parse_mymetro_content2(String html){
        Elements fieldItems=Jsoup.parse(html).getElementsByAttributeValue("class",
                "field-items");
        if (fieldItems.size()>0){
            Element fieldItem=fieldItems.get(0);
            this.content=clearScriptAndStyle(fieldItem).toString();
        }else{
            content=html;
            useWebView=true;
        }
    }

    /**
     * Uses the first element of class article-content with scripts and styles removed; otherwise
     * the raw html is stored and useWebView is set.
     */
    public void parse_mymetro_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements articleContents=doc.getElementsByAttributeValue("class",
                    "article-content");
            if (articleContents.size()>0){
                Element article=articleContents.get(0);
                article.getElementsByTag("script").remove();
                article.getElementsByTag("style").remove();
                this.content = article.toString();
            }else{
                this.content = html;
                useWebView = true;
            }
        }
    }

    /**
     * Same dom4j channel-and-item walk as parse_standard_rss, with the same handling of malformed
     * XML and of items missing a field.
     */
    public void parse_mymetro_feed(String html){
        org.dom4j.Document document=null;
        try {
            document= DocumentHelper.parseText(html);// String to XML
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        if (document!=null){
            org.dom4j.Element rootElement=document.getRootElement();
            Iterator<org.dom4j.Element> i=rootElement.elementIterator("channel");
            while (i.hasNext()) {
                org.dom4j.Element channel = i.next();
                Iterator<org.dom4j.Element>ii=channel.elementIterator("item");
                while (ii.hasNext()){
                    org.dom4j.Element item=ii.next();
                    Iterator<org.dom4j.Element> iii=item.elementIterator();//item package gives all infomation in an extract, so have to parse again
                    while (iii.hasNext()){
                        org.dom4j.Element target=iii.next();
                        if (target.getName().equals("title")){
                            title.add(Jsoup.parse(target.getText()).text());
                        }else if (target.getName().equals("link")){
                            link.add(Jsoup.parse(target.getText()).text());
                        }else if(target.getName().equals("description")){
                            description.add(Jsoup.parse(target.getText()).text());
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the first element of class Container with scripts and styles removed; otherwise the raw
     * html is stored and useWebView is set.
     */
    public void parse_utusan_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements containers=doc.getElementsByAttributeValue("class", "Container");
            if (containers.size()>0){
                Element container=containers.get(0);
                container.getElementsByTag("script").remove();
                container.getElementsByTag("style").remove();
                this.content = container.toString();
            }else{
                this.content = html;
                useWebView = true;
            }
        }
    }

    /**
     * Reads every li under the element with id itemPgContainer. A row with an h2 and an img adds
     * link, title and image, each URL being the attribute value appended to a fixed site root; a
     * row with an h2 but no img adds "null__text" as image. No description is added, and the title
     * is the whole h2 text rather than only the anchor's.
     */
    public void parse_utusan_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element feed=doc.getElementById("itemPgContainer");
            if (feed!=null){
                Elements li=feed.getElementsByTag("li");
                for (int i=0;i<li.size();i++){
                    Element temp=li.get(i);
                    Elements h2s=temp.getElementsByTag("h2");
                    Elements imgs=temp.getElementsByTag("img");
                    if (h2s.size()>0&&imgs.size()>0){
                        Element h2=h2s.get(0);
                        Elements as=h2.getElementsByTag("a");
                        Element a;
                        Element img=imgs.get(0);
                        // When the row has both an h2 and an img but the h2 holds no anchor,
                        // nothing is added, and the else branch below is not tried because the
                        // outer condition already matched.
                        if (as.size()>0){
                            a=as.get(0);
                            this.link.add("http://m.utusan.com.my"+a.attr("href"));
                            this.title.add(h2.text());
                            this.imagelink.add("http://m.utusan.com.my"+img.attr("src"));
                        }
                    }else if(h2s.size()>0){
                        Element h2=h2s.get(0);
                        Elements as=h2.getElementsByTag("a");
                        Element a;
                        if (as.size()>0){
                            a=as.get(0);
                            this.link.add("http://m.utusan.com.my"+a.attr("href"));
                            this.title.add(h2.text());
                            this.imagelink.add("null__text");
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the element with id content_1_div with scripts and styles removed; otherwise the raw
     * html is stored and useWebView is set.
     */
    public void parse_thestar_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element content_1_div=doc.getElementById("content_1_div");
            if(content_1_div!=null){
                content_1_div.getElementsByTag("script").remove();
                content_1_div.getElementsByTag("style").remove();
                this.content = content_1_div.toString();
            }else{
                this.content = html;
                useWebView = true;
            }
        }
    }

    /**
     * Same dom4j walk as parse_standard_rss, plus images from any child whose name contains
     * enclosure. insertedImage is reset for each item so that an item with no enclosure url gets
     * exactly one "null__text" entry, keeping imagelink one-per-item in the usual case.
     */
    public void parse_thestar_feed(String html){
        org.dom4j.Document document=null;
        try {
            document= DocumentHelper.parseText(html);// String to XML
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        if (document!=null){
            org.dom4j.Element rootElement=document.getRootElement();
            Iterator<org.dom4j.Element> i=rootElement.elementIterator("channel");
            while (i.hasNext()) {
                org.dom4j.Element channel = i.next();
                Iterator<org.dom4j.Element>ii=channel.elementIterator("item");
                while (ii.hasNext()){
                    org.dom4j.Element item=ii.next();
                    Iterator<org.dom4j.Element> iii=item.elementIterator();//item package gives all infomation in an extract, so have to parse again
                    boolean insertedImage=false;
                    while (iii.hasNext()){
                        org.dom4j.Element target=iii.next();
                        if (target.getName().equals("title")){
                            title.add(Jsoup.parse(target.getText()).text());
                        }else if (target.getName().equals("link")){
                            link.add(Jsoup.parse(target.getText()).text());
                        }else if(target.getName().contains("enclosure")){
                            // Every url attribute of every enclosure-like child adds an entry, so
                            // an item with two enclosures contributes two image links; dom4j
                            // attributes are Nodes, and getText returns the attribute value.
                            for (int iiii=0;iiii<target.attributeCount();iiii++){
                                Node temp=target.attribute(iiii);
                                if (temp.getName().equals("url")){
                                    Log.d(TAG,"imagelink: "+temp.getText());
                                    insertedImage=true;
                                    imagelink.add(temp.getText());
                                }
                            }
                        }else if(target.getName().equals("description")){
                            description.add(Jsoup.parse(target.getText()).text());
                        }
                    }
                    if (!insertedImage){
                        imagelink.add("null__text");
                    }
                }
            }
        }
    }

    /**
     * Uses the element with id content after removing all its tables and forms; otherwise the raw
     * html is stored and useWebView is set.
     */
    public void parse_ocdn_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element content=doc.getElementById("content");
            if (content!=null){
                content.getElementsByTag("table").remove();
                content.getElementsByTag("form").remove();
                this.content = content.toString();
            }else{
                this.content = html;
                useWebView = true;
            }
        }
    }

    /**
     * Each li under the element with id content contributes the first anchor's text as title and
     * its href appended to a fixed site root as link; no description or image is added.
     */
    public void parse_ocdn_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element content=doc.getElementById("content");
            if (content!=null){
                Elements lis=content.getElementsByTag("li");
                for (Element element:lis){
                    Elements as=element.getElementsByTag("a");
                    if (as.size()>0){
                        Element a=as.get(0);
                        this.title.add(a.text());
                        this.link.add("http://www.ocdn.com.my/"+a.attr("href"));
                    }
                }
            }
        }
    }

    /**
     * Uses the first element of class entry after removing share-post elements, scripts and
     * styles, then prepends the first single-post-thumb element found anywhere in the page so the
     * image appears above the text. Without an entry element the raw html is stored and useWebView
     * is set.
     */
    public void parse_seehua_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements entries=doc.getElementsByAttributeValue("class",
                    "entry");
            if (entries.size()>0){
                Elements singlePostThumb=doc.getElementsByAttributeValue("class",
                        "single-post-thumb");
                Element entry=entries.get(0);
                entry.getElementsByAttributeValue("class",
                        "share-post").remove();
                entry.getElementsByTag("script").remove();
                entry.getElementsByTag("style").remove();
                this.content = entry.toString();
                if (singlePostThumb.size() > 0) {
                    Element thumb=singlePostThumb.get(0);
                    this.content=thumb.toString()+this.content;
                }
            }else{
                this.content = html;
                useWebView = true;
            }
        }
    }

    /**
     * For each article element, requires a post-box-title block and an entry block. The first
     * anchor in the title block gives title and link, and the entry text gives the description;
     * when the title block has no anchor, nothing is added for that article.
     */
    public void parse_seehua_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements articles=doc.getElementsByTag("article");
            for (Element article:articles){
                Elements titles=article.getElementsByAttributeValue("class",
                        "post-box-title");//title+link
                Elements thumbnails=article.getElementsByAttributeValue("class",
                        "post-thumbnail");//image
                Elements entries=article.getElementsByAttributeValue("class",
                        "entry");//description
                if (titles.size()>0&&entries.size()>0){
                    Elements as=titles.get(0).getElementsByTag("a");
                    if (as.size()>0){
                        Element a=as.get(0);
                        this.title.add(a.text());
                        this.link.add(a.attr("href"));
                    }
                    if (as.size()>0&&entries.size()>0){
                        Element entry=entries.get(0);
                        Log.d(TAG,"entry.text()"+entry.text());
                        this.description.add(entry.text());
                    }else if(as.size()>0&&entries.size()==0){
                        this.description.add("null__text");
                    }
                }
            }
        }
    }

    /**
     * Uses the first element of class article with scripts and styles removed; otherwise the raw
     * html is stored and useWebView is set.
     */
    public void parse_orientaldailymalaysia_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements articles=doc.getElementsByAttributeValue("class",
                    "article");
            if (articles.size()>0){
                Element article=articles.get(0);
                article.getElementsByTag("script").remove();
                article.getElementsByTag("style").remove();
                this.content = article.toString();
            }else{
                this.content = html;
                useWebView = true;
            }
        }
    }

    /**
     * Each element of class "item news" adds its first anchor's text and href. The description
     * comes from the second paragraph, so items with fewer than two paragraphs add title and link
     * only; for items A, B, C where only B has one paragraph, titles are A, B, C while
     * descriptions are A, C.
     */
    public void parse_orientaldailymalaysia_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements itemNews=doc.getElementsByAttributeValue("class",
                    "item news");
            for (int i=0;i<itemNews.size();i++){
                Element itemNew=itemNews.get(i);
                Elements as=itemNew.getElementsByTag("a");
                Elements ps=itemNew.getElementsByTag("p");
                if (as.size()>0&&ps.size()>1){
                    Element a=as.get(0);
                    Element p=ps.get(1);
                    this.title.add(a.text());
                    this.link.add(a.attr("href"));
                    this.description.add(p.text());
                }else if(as.size()>0){
                    Element a=as.get(0);
                    this.title.add(a.text());
                    this.link.add(a.attr("href"));
                }
            }
        }
    }

    /**
     * Tries the element with id scart first, then the first element of class node, each with
     * scripts and styles removed; when neither exists the raw html is stored and useWebView is
     * set.
     */
    public void parse_guangming_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element scart=doc.getElementById("scart");
            if (scart!=null){
                scart.getElementsByTag("script").remove();
                scart.getElementsByTag("style").remove();
                this.content = scart.toString();
            }else{
                Elements nodes=doc.getElementsByAttributeValue("class",
                        "node");
                if (nodes.size()>0){
                    Element node=nodes.get(0);
                    node.getElementsByTag("script").remove();
                    node.getElementsByTag("style").remove();
                    this.content=node.toString();
                }else{
                    this.content = html;
                    useWebView = true;
                }
            }
        }
    }

    /**
     * Titles and links come from h4 elements under the element with id inpage_left whose class is
     * exactly "title teaser"; descriptions come from every content_wrapper element in the whole
     * page. The link is the anchor href appended to a fixed site root.
     */
    public void parse_guangming_feed(String html){
        Document doc=Jsoup.parse(html);
        ArrayList<String> temporaryLinkList = new ArrayList<String>();
        ArrayList<String> temporaryDescritpionList = new ArrayList<String>();
        if (doc!=null){
            Element inpageleft=doc.getElementById("inpage_left");
            if (inpageleft!=null){
                Elements h4s=inpageleft.getElementsByTag("h4");
                Log.d(TAG, "h4s size: "+h4s.size());
                Element h4;
                for (int i=0;i<h4s.size();i++){
                    h4=h4s.get(i);
                    if (h4.hasAttr("class")&&h4.attr("class").equals("title teaser")){
                        Elements as=h4.getElementsByTag("a");
                        if (as.size()>0){
                            // Elements.attr returns the href of the first anchor in the heading
                            // that has one, while Elements.text joins the text of all anchors in
                            // it with spaces.
                            this.link.add("http://www.guangming.com.my/"+as.attr("href"));
                            this.title.add(as.text());
                        }
                    }
                }
                Element contentWrapper;
                Elements contentWrappers=doc.getElementsByAttributeValue("class",
                                                             "content_wrapper");
                for (int i=0;i<contentWrappers.size();i++){
                    contentWrapper=contentWrappers.get(i);
                    temporaryDescritpionList.add(contentWrapper.text());
                }
                // Descriptions are accepted only when their count equals the whole title list,
                // which also holds titles from any earlier call on this instance. On a match the
                // description list object is replaced rather than appended to; on a mismatch the
                // gathered texts are dropped and description is left as it was.
                if (this.title.size()==temporaryDescritpionList.size()){
                    this.description=temporaryDescritpionList;
                }
            }
        }
    }

    /**
     * Looks inside the first element of class node for its first element of class content and
     * removes print_mail elements from it. If the node exists without a content block, the
     * serialized document is stored and useWebView is set; if no node exists at all, nothing
     * changes.
     */
    public void parse_chinapress_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements nodes=doc.getElementsByAttributeValue("class","node");
            if (nodes.size()>0){
                Element node=nodes.get(0);
                Elements contents=node.getElementsByAttributeValue("class","content");
                if (contents.size()>0){
                    Element content=contents.get(0);
                    content.getElementsByAttributeValue("class","print_mail").remove();
                    this.content = content.toString();
                }else{
                    this.content = doc.toString();
                    useWebView = true;
                }
            }
        }
    }

    /**
     * Inside the first element of class listing, each node element's first h2 anchor adds a title
     * and an href appended to a fixed site root as link; descriptions are not collected.
     */
    public void parse_chinapress_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements listings=doc.getElementsByAttributeValue("class","listing");
            if (listings.size()>0){
                Element listing=listings.get(0);
                Element h2;
                Element a;
                Elements h2s;
                Elements as;
                Elements nodes=listing.getElementsByAttributeValue("class","node");
                for (int i=0;i<nodes.size();i++){
                    Element node=nodes.get(i);
                    h2s=node.getElementsByTag("h2");
                    if(h2s.size()>0){
                        h2=h2s.get(0);
                        as=h2.getElementsByTag("a");
                        if (as.size()>0){
                            a=as.get(0);
                            this.title.add(a.text());
                            this.link.add("http://www.chinapress.com.my"+a.attr("href"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries the element with id news_content, then the first element of class content, and finally
     * stores the serialized document and sets useWebView; scripts are left in place in every case.
     */
    public void parse_kwongwah_content(String html){
        Document doc=Jsoup.parse(html);
        if(doc!=null){
            Element content=doc.getElementById("news_content");
            Log.d(TAG, "contetn ==null" + (content == null));
            if (content!=null){
                this.content = content.toString();
            }else{
                Elements contents=doc.getElementsByAttributeValue("class", "content");
                Log.d(TAG,"contents.size(): "+contents.size());
                if (contents.size()>0){
                    this.content = contents.get(0).toString();
                }else{
                    this.content = doc.toString();
                    useWebView = true;
                }
            }
        }
    }

    /**
     * Parses the feed with jsoup and takes items that have both title and description. text()
     * decodes entities, so escaped markup inside them turns into literal tags, which the second
     * Jsoup.parse then strips away.
     */
    public void parse_kwongwah_feed(String html){
        Document doc=Jsoup.parse(html);
        Elements items;
        if (doc!=null) {
            items = doc.getElementsByTag("item");
            for (int i=0;i<items.size(); i++){
                Element item =items.get(i);
                Elements title=item.getElementsByTag("title");
                Elements description=item.getElementsByTag("description");
                if (title.size() > 0 && description.size() > 0) {
                    this.title.add(Jsoup.parse(title.get(0).text()).text());
                    this.description.add(Jsoup.parse(description.get(0).text()).text());
                    // The link text sits loose after the empty link element, so it is cut from the
                    // serialized item between the link tag and the next pubdate tag; jsoup writes
                    // tag names in lower case, which is why pubdate is matched in that form. When
                    // either marker is missing the helper returns null and that null is added.
                    this.link.add(getStringInbetween(item.toString(),"<link>","<pubdate"));
                }
            }
        }
    }

    /**
     * Uses the first element of class content_page_content with scripts removed. When that element
     * has any child nodes and a content_page_image element exists, the first such image block is
     * placed before the text.
     */
    public void parse_malaysiakini_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element contentPageImage;
            Element contentPageContent;
            Elements contentPageImages=doc.getElementsByAttributeValue("class","content_page_image");
            Elements contentPageContents=doc.getElementsByAttributeValue("class","content_page_content");
            if (contentPageContents.size()>0){
                contentPageContent=contentPageContents.get(0);
                contentPageContent.getElementsByTag("script").remove();
                this.content = contentPageContent.toString();
                if (contentPageContent.childNodeSize()>0&&contentPageImages.size()>0){
                    contentPageImage=contentPageImages.get(0);
                    this.content=contentPageImage.toString()+this.content;
                }
            }
        }

    }

    /**
     * Walks browseRow elements inside the first browseRows element; a row needs a title block and
     * a summary block and an anchor in the first title block. The link is the href appended to a
     * fixed site root, the title joins the text of all title blocks in the row, and the summary
     * text is the description.
     */
    public void parse_malaysiakini_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements browserows=doc.getElementsByAttributeValue("class","browseRows");
            if (browserows.size()>0){
                Elements browserows2=browserows.get(0).getElementsByAttributeValue("class",
                        "browseRow");
                Element row;
                for (int i=0;i<browserows2.size();i++) {
                    row=browserows2.get(i);
                    Elements browseRowTitles=row.getElementsByAttributeValue("class",
                                                                  "browseRowTitle");
                    Elements browseRowSummary=row.getElementsByAttributeValue("class",
                                                                   "browseRowSummary");
                    if (browseRowSummary.size() > 0 && browseRowTitles.size() > 0) {
                        Elements as = browseRowTitles.get(0).getElementsByTag("a");
                        if (as.size() > 0) {
                            Element a = as.get(0);
                            this.link.add("http://www.malaysiakini.com" + a.attr("href"));
                            this.title.add(browseRowTitles.text());
                            this.description.add(browseRowSummary.get(0).text());
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the first content element inside the first node element, removes its scripts and
     * stores it; every other case leaves content unchanged. The full serialized body is also
     * written to the debug log.
     */
    public void parse_nanyang_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements nodes=doc.getElementsByAttributeValue("class", "node");
            if (nodes.size()>0){
                Elements contents=nodes.get(0).getElementsByAttributeValue("class", "content");
                if (contents.size()>0){
                    Element content=contents.get(0);
                    content.getElementsByTag("script").remove();
                    this.content=content.toString();
                    Log.d(TAG, "content.toString(): " + content.toString());
                }
            }
           }
    }


    /**
     * Within the first element whose class contains view-content-taxonomy-term, pairs "title
     * teaser" blocks with content_wrapper blocks purely by position, so the i-th title takes the
     * i-th description. A title block without an element of id title inside it is skipped, and the
     * link is that element's href appended to a fixed site root.
     */
    public void parse_nanyang_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements listings=doc.getElementsByAttributeValueContaining("class", "view-content-taxonomy-term");
            System.out.println(""+listings.size());
            if (listings.size()>0){
                Element list=listings.get(0);
                Element title;
                Element link;
                Elements titles=list.getElementsByAttributeValue("class", "title teaser");
                Elements descriptions=list.getElementsByAttributeValue("class", "content_wrapper");
                for (int i=0;i<titles.size();i++){
                    title=titles.get(i);
                    link=title.getElementById("title");
                    if (link!=null){
                        this.link.add("http://www.nanyang.com/"+link.attr("href"));
                        this.title.add(titles.get(i).text());
                        this.description.add(descriptions.get(i).text());
                    }
                }
            }
        }
    }

    /**
     * Logs the incoming html, then uses the element with id scart with scripts and styles removed,
     * or else the first element of class content as is. With neither, content is unchanged and no
     * fallback is applied.
     */
    public void parse_sichew_content(String html){
        Log.d(TAG, "html: " + html);
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element scart=doc.getElementById("scart");
            Log.d(TAG,"scart==null: "+(scart==null));
            if (scart!=null){
                scart.getElementsByTag("script").remove();
                scart.getElementsByTag("style").remove();
                this.content=scart.toString();
            }else{
                Elements contents=doc.getElementsByAttributeValue("class", "content");
                if (contents.size()>0){
                    this.content = contents.get(0).toString();
                }
            }
        }
    }

    /**
     * In the first listing element, every li that has both an anchor and a span adds a title and a
     * link. ownText takes only the anchor's direct text, leaving out text of nested elements, and
     * the href of the first anchor with one is appended to a fixed site root.
     */
    public void parse_sishew_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements listings=doc.getElementsByAttributeValue("class", "listing");
            if (listings.size()>0){
                Elements lis=listings.get(0).getElementsByTag("li");
                for (Element li:lis){
                    Elements as=li.getElementsByTag("a");
                    Elements spans=li.getElementsByTag("span");
                    if (as.size()>0&&spans.size()>0){
                        Log.d(TAG,"li: "+li.toString());
                        this.title.add(as.get(0).ownText());
                        this.link.add("http://news.sinchew.com.my"+as.attr("href"));
                    }
                }
            }
        }
    }

    /**
     * Reads a JSON object whose articleItems array holds one object per article. For each, the
     * first image thumb goes to imagelink (or "null__text" when images is missing or empty), and
     * every thumb becomes an img tag ahead of the title and body in the realContent value.
     * org.json's getString throws when a key is missing, and because the catch is outside the
     * loop, such an item ends the processing of all later items while earlier ones are kept.
     */
    public void parse_am730_feed_new(String html){
        try {
            JSONObject articles = new JSONObject(html);
            JSONArray articleItems = articles.getJSONArray("articleItems");
            for (int i=0;i<articleItems.length();i++){
                JSONObject item=articleItems.getJSONObject(i);
                String link=item.getString("articleURL");
                String content =item.getString("content");
                String title=item.getString("title");
                if (title!=null && content!=null && link!=null){
                    StringBuilder sb=new StringBuilder();
                    if (item.has("images")&&item.getJSONArray("images").length()>0){
                        JSONArray images=item.getJSONArray("images");
                        for (int k=0;k<images.length();k++){
                            // Only the first image feeds imagelink so that it stays one entry per
                            // article; the rest only become img tags. With thumbs a and b the
                            // stored value is the img tag for a, then for b, then the html block
                            // holding the heading and the paragraph.
                            if (k==0){
                                JSONObject tempimage=images.getJSONObject(k);
                                imagelink.add(tempimage.getString("thumb"));
                                sb.append("<img src=\""+tempimage.getString("thumb")+"\">");
                            }else{
                                JSONObject tempimage=images.getJSONObject(k);
                                sb.append("<img src=\""+tempimage.getString("thumb")+"\">");
                            }
                        }
                    }else{
                        imagelink.add("null__text");
                    }
                    this.link.add(link);
                    this.title.add(title);
                    realContent.put(title,
                            sb.append("<html><h1>"+title+"</h1> <p>"+content+"</p></html>").toString());
                    // By this point sb already holds the appended html, so the log shows the same
                    // string that was stored.
                    Log.d(TAG,"key: "+title+" realcontent: "+sb.toString());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array whose first object has a sections array; each section's name becomes a
     * title and its datesec_xml value becomes the link. Any missing key or wrong type throws
     * JSONException, which stops the loop and keeps the entries added so far.
     */
    public void parse_am730_links_new(String html){
        try {
            JSONArray links=new JSONArray(html);
            JSONObject linked=links.getJSONObject(0);
            JSONArray sections=linked.getJSONArray("sections");
            Log.d(TAG,"section: "+sections.toString());
            for (int i=0;i<sections.length();i++){
                JSONObject news=sections.getJSONObject(i);
                String name=news.getString("name");
                String link=news.getString("datesec_xml");
                this.link.add(link);
                this.title.add(name);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the feed itself, keeps items whose catname text contains the requested category,
     * and drops repeats by item id. When the category contains the fixed overview marker, check
     * makes every item with a catname pass. Each kept item adds title, description, link, image
     * (or "null__text") and a realContent HTML block built from the photo, title and description.
     */
    public void parse_rthk_feed(String url,String categories){
        InputStream in=null;
        ArrayList<String> ids=new ArrayList<String>();
        boolean check=false;
        boolean contains=categories.contains("總覽");
        try {
            if (contains){
                check=true;
            }
            in=downloadUrl(url);
            BufferedReader br=new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuilder sb=new StringBuilder();
            // Lines are joined without newlines, so text that spans two lines has its pieces run
            // together in the parsed result.
            while ((line=br.readLine())!=null){
                sb.append(line);
            }
            // Closing the reader also closes the stream returned by downloadUrl.
            br.close();
            Document doc=Jsoup.parse(sb.toString());
            if (doc!=null){
                Elements items=doc.getElementsByTag("item");
                for (Element item:items){
                    Elements catname=item.getElementsByTag("catname");
                    if (catname.size()>0){
                        boolean contain=false;
                        for (Element element:catname){
                            // Once contain becomes true it stays true for the remaining catname
                            // elements of this item, so the block below may run several times for
                            // one item; the id check stops a second addition.
                            if (element.text().contains(categories)||check){
                                contain=true;
                            }
                            if (contain){
                                Elements idss=item.getElementsByTag("id");
                                Elements photos=item.getElementsByTag("photo");
                                Elements titles=item.getElementsByTag("title");
                                Elements descriptions=item.getElementsByTag("description");
                                Elements links=item.getElementsByTag("link");
                                String title;
                                String description;
                                if (titles.size()>0&&descriptions.size()>0&&links.size()>0&&idss.size()>0){
                                    boolean hasTitle;
                                    // idss.text() joins the text of all id elements with spaces
                                    // while ids stores only the first one, so this matches exactly
                                    // when the item has a single id element.
                                    if (ids.contains(idss.text())){
                                        hasTitle=true;
                                    }else{
                                        hasTitle=false;
                                    }
                                    if (!hasTitle){
                                        title=Jsoup.parse(titles.get(0).text()).text();
                                        description=descriptions.get(0).text();
                                        ids.add(idss.get(0).text());
                                        this.title.add(title);
                                        this.description.add(description);
                                        this.link.add(links.get(0).text()+title);
                                        if (photos.size()>0){
                                            this.imagelink.add(photos.get(0).text());
                                            this.realContent.put(title,"<img src=\""+
                                                            photos.get(0).text()+"\"> <h1>"+
                                                            title+"</h1>"+"<p>"+description+"</p>"
                                                    );
                                        }else {
                                            this.imagelink.add("null__text");
                                            this.realContent.put(title,"<h1>"+
                                                    title+"</h1>"+"<p>"+description+"</p>"
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"parse_rthk_feed");
    }

    /**
     * Removes every script from the whole page and stores the entire document as content,
     * explicitly setting useWebView to false so the caller renders it as extracted HTML.
     */
    public void parse_thehousenews_content(String html){
        Document doc=Jsoup.parse(html);
        doc.getElementsByTag("script").remove();
        this.content=doc.toString();
        this.useWebView=false;
    }

    /**
     * Fetches the site's feed with a 5000 ms timeout and takes items that have title, description,
     * guid and media:thumbnail; jsoup matches the namespaced tag name literally. The thumbnail's
     * url attribute becomes the image, and the guid text becomes the link.
     */
    public void parse_thehousenews_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL("http://thehousenewsbloggers.net/feed/"),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element temp:items){
                Elements titles=temp.getElementsByTag("title");
                Elements descriptions=temp.getElementsByTag("description");
                Elements links=temp.getElementsByTag("guid");
                Elements media_thumbnails=temp.getElementsByTag("media:thumbnail");
                if (titles.size()>0&&descriptions.size()>0&&
                        links.size()>0&&media_thumbnails.size()>0){
                    this.imagelink.add(media_thumbnails.get(0).attr("url"));
                    this.title.add(titles.get(0).ownText());
                    // ownText keeps the description's direct text; the extra jsoup parse strips
                    // any markup that text carries before it is stored.
                    this.description.add(Jsoup.parse(descriptions.get(0).ownText()).text());
                    this.link.add(links.get(0).ownText());
                }
            }
        }
    }

    /**
     * Builds the article from an XML reply: the first section element gives a path segment, and
     * every element under the first news element (getAllElements includes news itself) is turned
     * into HTML in document order. A photo becomes an img tag pointing at a fixed image host path
     * made from Galvenor_2.APPLEDAILYTODAY, the section and the first large child's text; a
     * content element becomes a paragraph. content is set only when a news element exists.
     */
    public void parse_skypost_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            String section;
            Elements numbers=doc.getElementsByTag("section");
            section=numbers.get(0).ownText();
            print(numbers.get(0).ownText());
            Elements news=doc.getElementsByTag("news");
            StringBuilder sb=new StringBuilder();
            if (news.size()>0){
                Elements all=news.get(0).getAllElements();
                for (Element item:all){
                    print(item.nodeName());
                    if (item.nodeName().equals("photo")){
                        String output="<img src=\"http://app03.skypost.hk/fileData/iphone/data/"+
                                Galvenor_2.APPLEDAILYTODAY+"/"+section+"/"+ item.getElementsByTag
                                ("large").get(0).ownText()+ "\">";
                        sb.append(output);
                    }else if (item.nodeName().equals("content")){
                        sb.append("<p>"+item.text()+"</p>");
                    }
                }
                content=sb.toString();
            }
        }
    }

    /**
     * Fetches Galvenor_2.SKYPOST_DATELINK with a 5000 ms timeout and returns the own text of the
     * first latest element, also storing it in singleDate. Returns null, leaving singleDate
     * unchanged, when the fetch fails or no such element exists.
     */
    public String parse_skypost_date(){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(Galvenor_2.SKYPOST_DATELINK),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements dates=doc.getElementsByTag("latest");
            if (dates.size()>0){
                singleDate= dates.get(0).ownText();
                return singleDate;
            }
        }
        return null;
    }

    /**
     * For each news element with a headline and a thumbnail, adds the headline as title plus an
     * image URL and a link built on a fixed host path from the date argument and the first listid
     * text with whitespace removed. A thumbnail that already contains the host marker is used as
     * is; otherwise it is appended to that path. With listid text " 12 " the path segment becomes
     * "12".
     */
    public void parse_skypost_feed(String html,String date){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements numbers=doc.getElementsByTag("listid");
            Elements news=doc.getElementsByTag("news");
            for (Element item:news){
                Elements headlines=item.getElementsByTag("headline");
                Elements thumbnails=item.getElementsByTag("thumbnail");
                String link;
                int index_start=item.toString().indexOf("<link>");
                int index_end=item.toString().indexOf("</news>");
                // The link text sits loose after the empty link element in jsoup's output, so it
                // is sliced from just past the six characters of the link tag up to the closing
                // news tag; whitespace from pretty-printing is stripped when the link is built
                // below.
                link=item.toString().substring(index_start+6,index_end);
                if (headlines.size()>0&&thumbnails.size()>0){
                    this.title.add(headlines.get(0).ownText());
                    if (thumbnails.get(0).ownText().contains("app03")){
                        this.imagelink.add(thumbnails.get(0).ownText());
                    }else{
                        this.imagelink.add("http://app03.skypost.hk/fileData/iphone/data/"+
                                date+"/"+numbers.get(0).ownText().replaceAll("\\s+","")+"/"+
                                thumbnails.get(0).ownText());
                    }
                    this.link.add("http://app03.skypost.hk/fileData/iphone/data/"+
                            date+"/"+numbers.get(0).ownText().replaceAll("\\s+","")+"/"+
                            link.replaceAll("\\s+",""));
                }
            }
        }
    }

    /**
     * Looks in the first element of class "twoThirds gutter" for its storyHead block and, when
     * that has an image, builds content from the first img, the first h1 and the mainBodyArea
     * element wrapped in a paragraph, after removing the related-links block. When the outer block
     * is missing, useWebView is set instead.
     */
    public void parse_telegraph_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements twothird=doc.getElementsByAttributeValue("class",
                    "twoThirds gutter");
            if (twothird.size()>0){
                Elements storyHead=twothird.get(0).getElementsByAttributeValue("class",
                        "storyHead");
                if (storyHead.size()>0){
                    Elements imgs=storyHead.get(0).getElementsByTag("img");
                    if (imgs.size()>0){
                        String img=imgs.get(0).toString();
                        String title=storyHead.get(0).getElementsByTag("h1").get(0).toString();
                        Element mainBodyArea=twothird.get(0).getElementById("mainBodyArea");
                        Element relatedarticle=(mainBodyArea!=null)?
                                mainBodyArea.getElementById("tmg-related-links"):null;
                        if (relatedarticle!=null){
                            relatedarticle.remove();
                        }
                        if (mainBodyArea!=null){
                            this.content=img+title+"<p>"+mainBodyArea+"</p>";
                        }
                    }
                }
            }else{
                this.useWebView=true;
            }
            // The raw-page fallback is decided by the field rather than by the branches above, so
            // it also applies when useWebView was already true from an earlier call on this
            // instance.
            if (this.useWebView){
                this.content=html;
            }
        }
    }

    /**
     * Fetches the feed with a 10000 ms timeout and adds one entry per item to title, description,
     * imagelink and link; the image is the first enclosure's url or "null__text". The link is the
     * serialized text between the link tag and the description tag, kept untrimmed, since jsoup
     * leaves the URL as loose text after an empty link element.
     */
    public void parse_telegraph_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),10000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element item:items){
                String link;
                int index_start=item.toString().indexOf("<link>");
                int index_end=item.toString().indexOf("<description>");
                link=item.toString().substring(index_start+6,index_end);
                Elements titles=item.getElementsByTag("title");
                Elements descriptions=item.getElementsByTag("description");
                Elements enclosures=item.getElementsByTag("enclosure");
                this.title.add(titles.get(0).ownText());
                this.description.add(descriptions.get(0).text().toString());
                this.imagelink.add((enclosures.size()>0)?enclosures.get(0).attr
                        ("url"):"null__text");
                this.link.add(link);
            }
        }
    }

    /**
     * Reads an Atom feed fetched with a 10000 ms timeout; an entry is used only when it has link,
     * updated, title, category, summary and content. The date string is the category's term, two
     * spaces and the updated text, or just the updated text when the category has no term; the
     * serialized content element is stored in realContent under the title.
     */
    public void parse_bbcnews_feed(String url){
        Document doc=null;
        try {
            doc= Jsoup.parse(new URL(url),10000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements entries=doc.getElementsByTag("entry");
            for (Element entry:entries){
                Elements titles=entry.getElementsByTag("title");
                Elements categorys=entry.getElementsByTag("category");
                Elements summarys=entry.getElementsByTag("summary");
                Elements contents=entry.getElementsByTag("content");
                Elements time=entry.getElementsByTag("updated");
                Elements links=entry.getElementsByTag("link");
                if (links.size()>0 && time.size()>0 && titles.size()>0
                        && categorys.size()>0 && summarys.size()>0
                        && contents.size()>0){
                    this.date.add((categorys.get(0).hasAttr("term"))?
                            categorys.get(0).attr("term")+"  "+
                            time.get(0).ownText():time.get(0).ownText());
                    this.title.add(titles.get(0).ownText());
                    this.description.add(summarys.get(0).text());
                    this.realContent.put(titles.get(0).ownText(),contents.get(0).toString());
                    // Atom links carry the URL in an href attribute, which jsoup keeps even for
                    // empty link elements, so the attribute can be read directly here.
                    this.link.add(links.get(0).attr("href"));
                }
            }
        }
    }

    /**
     * Builds content from an XML article reply using whichever of the zoomed image, title and
     * content elements exist, in a fixed order of preference, and adds the image URL (a fixed host
     * prefix plus the element text) to imagelink when there is one. jsoup normalizes tag names, so
     * the upper-case AV lookup still matches.
     */
    public void parse_appledaily_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            String imageBaseLink="http://static.apple.appledaily.com.hk";
            Elements largeImages=doc.getElementsByTag("image_path_zoom");
            Elements sub_heads=doc.getElementsByTag("title");
            Elements contents=doc.getElementsByTag("content");
            Elements videos=doc.getElementsByTag("AV");
            // The cases run from most to fewest parts; with only an image and nothing else no
            // branch matches and content is unchanged, although the image URL is not added either.
            if (largeImages.size()>0&&sub_heads.size()>0&&contents.size()>0){
                this.imagelink.add(imageBaseLink+largeImages.get(0).ownText());
                Log.d(TAG, "largeImage: " + largeImages.get(0).toString());
                this.content="<p>"+makeHtmlBigBold(sub_heads.get(0).ownText())+"</p><p>"+
                        contents.get(0).text()+"</p>";
            }else if (largeImages.size()>0&&sub_heads.size()>0){
                this.imagelink.add(imageBaseLink+largeImages.get(0).ownText());
                this.content="<p>"+makeHtmlBigBold(sub_heads.get(0).ownText())+"</p>";
            }else if (largeImages.size()>0&&contents.size()>0){
                this.imagelink.add(imageBaseLink+largeImages.get(0).ownText());
                this.content="<p>"+contents.get(0).text()+"</p>";
            }else if (sub_heads.size()>0&&contents.size()>0){
                this.content="<p>"+makeHtmlBigBold(sub_heads.get(0).ownText())+"<p>"+
                        contents.get(0).text()+"</p>";
            }else if(contents.size()>0){
                this.content="<p>"+contents.get(0).text()+"</p>";
            }
            // Only the first AV element is examined, and videoLink keeps its previous value when
            // it has no quicktime child.
            if (videos.size()>0){
                Elements quickTimes=videos.get(0).getElementsByTag("quicktime");
                if (quickTimes.size()>0){
                    this.videoLink=quickTimes.get(0).ownText();
                    Log.d(TAG,"videoLink"+videoLink);
                }
            }
        }
    }

    /**
     * Fetches the feed with a 5000 ms timeout; items need title, description and pubdate plus a
     * line in the serialized item that starts with the link tag. The regex dot does not cross
     * newlines, so the match runs from the link tag to the end of that line, and that matched text
     * is stored as the link.
     */
    public void parse_inmediahk_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element item:items){
                Elements titles=item.getElementsByTag("title");
                Elements descriptions=item.getElementsByTag("description");
                Elements pudate=item.getElementsByTag("pubdate");
                Pattern pattern2=Pattern.compile("<link>"+".+");
                Matcher matcher=pattern2.matcher(item.toString());
                if (matcher.find()){
                    if (titles.size()>0&&descriptions.size()>0&&pudate.size()>0){
                        this.title.add(titles.get(0).text());
                        this.description.add(Jsoup.parse(descriptions.get(0).text()).text());
                        this.date.add(pudate.get(0).text());
                        this.link.add(item.toString().substring(matcher.start(),matcher.end()));
                        // realContent gets the description text, which has its entities decoded
                        // but still carries the article markup, so it can be rendered as HTML.
                        this.realContent.put(titles.get(0).text(),descriptions.get(0).text());
                    }
                }
            }
        }
    }

    /**
     * Fetches the page with a 5000 ms timeout and prefers the desktop layout (elements with ids
     * articletitle and boxArticleContent), then the mobile layout (first element of class
     * mobileback plus the element with id articleContent). With neither, the whole document is
     * stored and useWebView is set.
     */
    public void parse_bastillpost_content(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Element title_desktop=doc.getElementById("articletitle");
            Element articles_desktop=doc.getElementById("boxArticleContent");
            Elements titles=doc.getElementsByAttributeValue("class",
                    "mobileback");
            Element articles=doc.getElementById("articleContent");
            if (title_desktop!=null&&articles_desktop!=null){
                this.content = title_desktop.toString() + articles_desktop.toString();
            }else if(titles.size()>0&&articles!=null){
                this.content=titles.get(0).toString()+articles.toString();
            }else{
                this.content = doc.toString();
                useWebView = true;
            }
        }
    }

    /**
     * Fetches the listing page with a 5000 ms timeout; each block of class "hrefBox news-list-1"
     * takes its link from the data-href attribute appended to a fixed site root. It is added only
     * when it has a header, a summary and a picture block, and the picture's first img src, also
     * appended to the root, becomes the image.
     */
    public void parse_bastillpost_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements newlistcontainer=doc.getElementsByAttributeValue("class",
                    "hrefBox news-list-1");
            for (Element item:newlistcontainer){
                String link_="http://www.bastillepost.com"+item.attr("data-href");
                Elements titles=item.getElementsByAttributeValue("class",
                        "news-list-header");
                Elements descriptions=item.getElementsByAttributeValue("class",
                        "news-list-summary");
                Elements pictures=item.getElementsByAttributeValue("class",
                        "news-list-picture");
                if (titles.size()>0&&descriptions.size()>0&&pictures.size()>0){
                    this.title.add(titles.get(0).text());
                    this.link.add(link_);
                    this.description.add(descriptions.get(0).text());
                    this.imagelink.add("http://www.bastillepost.com"+
                            pictures.get(0).getElementsByTag("img").get(0).attr("src"));

                }
            }
        }
    }

    /**
     * Concatenates the featured image, the first h1 and the articleBody element (scripts and
     * styles removed) in that order, skipping any part that is missing. content is always
     * overwritten, and becomes an empty string when none of the parts exist.
     */
    public void parse_852news_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements articlebody=doc.getElementsByAttributeValue("itemprop",
                    "articleBody");
            Elements title=doc.getElementsByTag("h1");
            Elements featureimages=doc.getElementsByAttributeValue("class",
                    "featured-image");
            StringBuilder sb=new StringBuilder();
            if (featureimages.size()>0){
                sb.append(featureimages.get(0).toString());
            }
            if (title.size()>0){
                sb.append(title.get(0).toString());
            }
            if (articlebody.size()>0){
                articlebody.get(0).getElementsByTag("style").remove();
                articlebody.get(0).getElementsByTag("script").remove();
                sb.append(articlebody.get(0).toString());
            }
            this.content=sb.toString();
        }
    }

    /**
     * Fetches the feed with a 5000 ms timeout and adds title, guid link, stripped description and
     * pubDate for items that have all four. jsoup normalizes the requested tag name, so pubDate
     * matches however the feed capitalizes it.
     */
    public void parse_852news_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element item:items){
                Elements titles=item.getElementsByTag("title");//title
                Elements pubdate=item.getElementsByTag("pubDate");//date
                Elements descriptions=item.getElementsByTag("description");//description
                Elements links=item.getElementsByTag("guid");//link
                if(titles.size()>0&& pubdate.size()>0&&
                        descriptions.size()>0&& links.size()>0){
                    this.title.add(titles.get(0).ownText());
                    this.link.add(links.get(0).ownText());
                    this.description.add(Jsoup.parse(descriptions.get(0).ownText()).text());
                    this.date.add(pubdate.get(0).ownText());
                }
            }
        }
    }

    /**
     * Same item handling as parse_852news_feed but on already downloaded markup, and it also
     * stores the unstripped description text in realContent under the title so the caller can
     * render it as the article.
     */
    public void parse_thestandnewsfeed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element item:items){
                Elements titles=item.getElementsByTag("title");//title
                Elements links=item.getElementsByTag("guid");//link
                Elements pubdates=item.getElementsByTag("pubDate");//date
                Elements descriptions=item.getElementsByTag("description");//description
                if(titles.size()>0&&links.size()>0&&pubdates.size()>0&&descriptions.size()>0){
                    this.title.add(titles.get(0).ownText());
                    this.link.add(links.get(0).ownText());
                    this.date.add(pubdates.get(0).ownText());
                    this.description.add(Jsoup.parse(descriptions.get(0).ownText()).text());
                    this.realContent.put(titles.get(0).ownText(),descriptions.get(0).ownText());
                }
            }
        }
    }

    /**
     * Fetches the article with a 5000 ms timeout and cleans the element with id article-contents:
     * the byline block is removed, inline blocks are removed unless they contain an image, and
     * every wrap block is removed. Without that element the whole document is stored and
     * useWebView is set.
     */
    public void parse_WSJ_content(String url){
        Document doc=null;
        try {
             doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Element article=doc.getElementById("article-contents");
            if (article!=null){
                Elements byline=article.getElementsByAttributeValue("class",
                        "clearfix byline-wrap");
                byline.remove();
                Elements inline=article.getElementsByAttributeValue("data-layout",
                        "inline");
                for (Element inlinetemp:inline){
                    // Inline blocks holding an img are kept so in-article pictures survive, while
                    // text-only inline inserts are dropped.
                    if (inlinetemp.getElementsByTag("img").size()<=0){
                        inlinetemp.remove();
                    }
                }
                Elements wrap=article.getElementsByAttributeValue("data-layout",
                        "wrap");
                wrap.remove();
                this.content=article.toString();
            }else{
                this.content = doc.toString();
                useWebView = true;
            }
        }
    }

    public void parse_WSJ_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element item:items){
                Elements title=item.getElementsByTag("title");
                Elements description=item.getElementsByTag("description");
                Pattern pattern=Pattern.compile("<link>"+"http:\\/\\/.+");
                Matcher matcher=pattern.matcher(item.toString());
                if(matcher.find()){
                    if (title.size()>0&&description.size()>0){
                        this.link.add(item.toString().substring(matcher.start()+"<link>".length()
                                ,matcher.end()));
                        this.title.add(title.get(0).ownText());
                        this.description.add(description.get(0).ownText());
                    }
                }
            }
        }
    }


    /**
     * Cleans the first element whose class contains post-body inside the element with id body:
     * share-related elements, styles and scripts are removed from it, and read-more elements
     * anywhere in the body. The scripts are collected before the share blocks are removed, but
     * removing them afterwards still works because each removal acts on the node itself.
     */
    public void parse_engadget_content_desktopversion(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element content=doc.getElementById("body");
            if (content!=null){
                Elements post3=content.getElementsByAttributeValueContaining("class",
                        "post-body");
                Elements script=post3.get(0).getElementsByTag("script");
                Elements share_elements=post3.get(0).getElementsByAttributeValueContaining
                        ("class", "share");
                share_elements.remove();
                post3.get(0).getElementsByTag("style").remove();
                content.getElementsByAttributeValue("class","read-more").remove();
                script.remove();
                this.content=post3.get(0).toString();
            }
        }
    }

    /**
     * Fetches the page with a 5000 ms timeout and stores the whole document with useWebView set,
     * without extracting anything; a failed fetch leaves both fields unchanged.
     */
    public void parse_engadget_content(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(doc!=null){
            this.content=doc.toString();
            this.useWebView=true;
        }
    }

    /**
     * Fetches the feed with a 5000 ms timeout and, for items with title, description and guid,
     * adds the guid as link and the title and description with any markup stripped through a
     * second jsoup parse.
     */
    public void parse_engadget_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element temp:items){
                Elements titles=temp.getElementsByTag("title");
                Elements descriptions=temp.getElementsByTag("description");
                Elements links=temp.getElementsByTag("guid");
                if(titles.size()>0&&descriptions.size()>0&&links.size()>0){
                    this.link.add(links.get(0).ownText());
                    this.title.add(Jsoup.parse(titles.get(0).ownText()).text());
                    this.description.add(Jsoup.parse(descriptions.get(0).ownText()).text());
                }
            }
        }
    }

    /**
     * Fetches the article with a 5000 ms timeout and stores the first article element after
     * removing embedded containers, styles, scripts and forms; with no article element nothing
     * changes.
     */
    public void parse_CNBC_content(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements articles=doc.getElementsByTag("article");
            if (articles.size()>0){
                Element article=articles.get(0);
                article.getElementsByAttributeValue("class",
                        "embed-container").remove();
                article.getElementsByTag("style").remove();
                article.getElementsByTag("script").remove();
                article.getElementsByTag("form").remove();
                this.content=articles.get(0).toString();
            }
        }
    }

    /**
     * Fetches the feed with a 5000 ms timeout and logs the elapsed System.nanoTime difference,
     * which is in nanoseconds. For each item the link is the text after the link tag to the end of
     * that serialized line, and title, description, link and date are added together only when
     * that link matches.
     */
    public void parse_CNBC_feed(String url){
        Document doc=null;
        double startTime=System.nanoTime();
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"CNBC download time :"+ (System.nanoTime()-startTime));
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element temp:items){
                String title=temp.getElementsByTag("title").get(0).ownText();
                String description=temp.getElementsByTag("description").get(0).ownText();
                String pubdate=temp.getElementsByTag("pubdate").get(0).ownText();
                Pattern pattern=Pattern.compile("<link>"+"http:\\/\\/.+");
                Matcher matcher=pattern.matcher(temp.toString());
                if (matcher.find()){
                    this.link.add(temp.toString().substring(matcher.start()+"<link>".length(),
                            matcher.end()));
                    this.description.add(description);
                    this.title.add(title);
                    this.date.add(pubdate);
                }
            }
        }
    }

    /**
     * Downloads the feed and reads it line by line, keeping newlines, but stops right after the
     * line holding the 11th closing item tag, since count is checked after it is incremented;
     * jsoup then parses the cut-off markup leniently. Results are gathered in local lists and
     * appended together at the end.
     */
    public void parse_chinadaily_feed_bytearrayreadline(String url){
        InputStream in=null;
        try {
            in=downloadUrl(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedInputStream bi=new BufferedInputStream(in);
        BufferedReader br=new BufferedReader(new InputStreamReader(bi));
        StringBuilder sb=new StringBuilder();
        String line;
        int count=0;
        int index_start;
        int index_end;
        try {
            while ((line=br.readLine())!=null){
                sb.append(line);
                sb.append("\n");
                if (line.contains("</item>")){
                    count++;
                }
                if (count>10){
                    break;
                }
            }
            br.close();
            ArrayList<String> titlelist=new ArrayList<String>();
            ArrayList<String> linklist=new ArrayList<String>();
            ArrayList<String> descriptionlist=new ArrayList<>();
            Document doc2=Jsoup.parse(sb.toString());
            if (doc2!=null){
                Elements items=doc2.getElementsByTag("item");
                int count2=0;
                for (Element temp:items){
                    Elements title=temp.select("title");
                    Elements description=temp.select("description");
                    if (title.size()>0&&description.size()>0){
                        // The link runs from just after the link tag through the first ".htm" plus
                        // its four characters. If the link tag is missing the start is -1 + 6 = 5,
                        // and if ".htm" is missing the end is -1 + 4 = 3; the check below rejects
                        // the latter, and any end at or before the start.
                        index_start=temp.toString().indexOf("<link>")+"<link>".length();
                        index_end=temp.toString().indexOf(".htm")+4;
                        if (index_end>index_start&&index_end<temp.toString().length()){
                            linklist.add(temp.toString().substring(index_start,index_end));
                            String titlee=Jsoup.parse(title.get(0).ownText()).text();
                            titlelist.add(titlee);
                            descriptionlist.add(description.get(0).ownText());
                        }
                    }
                    count2++;
                    // count2 is incremented after each item, so the loop stops after 31 items have
                    // been examined.
                    if (count2>30){
                        break;
                    }
                }
            }
            this.title.addAll(titlelist);
            this.description.addAll(descriptionlist);
            this.link.addAll(linklist);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Prefers the element with id Content (scripts removed) preceded by the element with id
     * Title_e when present; jsoup id lookups are case-sensitive. Otherwise it combines the first
     * artic-one and artic-three elements as two paragraphs, and as a last resort stores the whole
     * document and sets useWebView.
     */
    public void parse_chinadaily_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element title_e=doc.getElementById("Title_e");
            Element content=doc.getElementById("Content");
            String title=null;
            if (title_e!=null){
                title=title_e.toString();
            }
            if (content!=null){
                content.getElementsByTag("script").remove();
                if (title!=null){
                    this.content= title+content.toString();
                }else{
                    this.content=content.toString();
                }
            }else{
                Elements artic_one=doc.getElementsByAttributeValue("class",
                        "artic-one");
                Elements artic_three=doc.getElementsByAttributeValue("class",
                        "artic-three");
                if (artic_one.size()>0&&artic_three.size()>0){
                    artic_one.get(0).getElementsByTag("script").remove();
                    artic_three.get(0).getElementsByTag("script").remove();
                    this.content="<p>"+artic_one.get(0).toString()+"</p>"+
                            "<p>"+artic_three.get(0).toString()+"</p>";
                }else{
                    this.content = doc.toString();
                    useWebView = true;
                }
            }
        }
    }

    /**
     * Fetches the feed with a 10000 ms timeout and extracts links between the link tag and the
     * first ".htm" exactly as in parse_chinadaily_feed_bytearrayreadline, examining at most 31
     * items.
     */
    public void parse_chinadaily_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),10000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Log.d(TAG,"doc!=null");
            int index_start;
            int index_end;
            Elements items=doc.getElementsByTag("item");
            Log.d(TAG,"items size: "+items.size());
            int count=0;
            for (Element temp:items){
                Elements title=temp.select("title");
                Elements description=temp.select("description");
                if (title.size()>0&&description.size()>0){
                    index_start=temp.toString().indexOf("<link>")+"<link>".length();
                    index_end=temp.toString().indexOf(".htm")+4;
                    if (index_end>index_start&&index_end<temp.toString().length()){
                        this.link.add(temp.toString().substring(index_start,index_end));
                        String titlee=Jsoup.parse(title.get(0).ownText()).text();
                        this.title.add(titlee);
                        this.description.add(description.get(0).ownText());
                    }
                }
                count++;
                if (count>30){
                    break;
                }
            }
        }
    }

    /**
     * For each item, slices the serialized markup from the link tag up to the description tag,
     * then removes all whitespace and the link tag text so only the URL remains. The slice is
     * taken before checking for title and description, and the entry is added only when both
     * exist, with the description's markup stripped by a second jsoup parse.
     */
    public void parse_scmp_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements items=doc.select("item");
            for (Element temp:items){
                String t=temp.toString();
                t=t.substring(t.indexOf("<link>"), t.indexOf("<description"));
                Elements title=temp.getElementsByTag("title");
                Elements descriptions=temp.getElementsByTag("description");
                if (title.size()>0&&descriptions.size()>0){
                    String description=Jsoup.parse(descriptions.get(0).ownText()).text();
                    this.description.add(description);
                    this.link.add(t.replaceAll("\\s+","").replace("<link>","").replace("\n",""));
                    this.title.add(title.get(0).ownText());
                }
            }
        }
    }

    /**
     * Fetches the article with a 5000 ms timeout and uses the own text of the first h1 whose class
     * is exactly title as a heading. Inside the left panel of content-main, images carrying
     * data-original are turned into plain img tags, removed from the panel and placed before the
     * heading, followed by the remaining panel markup.
     */
    public void parse_scmp_content_URL(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements h1=doc.getElementsByTag("h1");
            ArrayList<String> titles=new ArrayList<String>();
            String output="";
            for (Element temp:h1){
               if (temp.hasAttr("class")&&temp.attr("class").equals("title")){
                   output=temp.ownText();
                   break;
               }
            }
            Element contentmain=doc.getElementById("content-main");
            if (contentmain!=null){
                Elements content=contentmain.getElementsByAttributeValue("class",
                        "panel-panel panel-col-left");
                if (content.size()>0){
                    Elements img=content.get(0).getElementsByTag("img");
                    ArrayList<String> list=new ArrayList<String>();
                    for (Element tempimg:img){
                        if (tempimg.hasAttr("data-original")){
                            list.add("<img src=\""+tempimg.attr("data-original")+"\">");
                            // Removing each lifted image from the panel keeps it from appearing
                            // twice once the panel is serialized after the heading.
                            tempimg.remove();
                        }
                    }
                    StringBuilder sb=new StringBuilder();
                    for (String s:list){
                        sb.append(s);
                    }
                    this.content=sb.toString()+makeHtmlBigBold(output)+content.get(0).toString();
                }
            }
        }
    }

    /**
     * Same heading and left-panel extraction as parse_scmp_content_URL but from already downloaded
     * markup and without lifting lazy-loaded images; an empty heading still produces the bold
     * wrapper tags.
     */
    public void parse_scmp_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements h1=doc.getElementsByTag("h1");
            ArrayList<String> titles=new ArrayList<String>();
            String output="";
            for (Element temp:h1){
                if (temp.hasAttr("class")&&temp.attr("class").equals("title")){
                    output=temp.ownText();
                    break;
                }
            }
            Element contentmain=doc.getElementById("content-main");
            if (contentmain!=null){
                Elements content=contentmain.getElementsByAttributeValue("class",
                        "panel-panel panel-col-left");
                if (content.size()>0){
                    this.content=makeHtmlBigBold(output)+content.get(0).toString();
                }
            }
        }
    }

    /**
     * Prefers the first element of class wordsnap, then the element with id article_content
     * preceded by the page's title element when there is one. The last fallback stores the whole
     * document but leaves useWebView as it was.
     */
    public void parse_am730_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements content=doc.getElementsByAttributeValue("class",
                    "wordsnap");
            Elements title=doc.getElementsByTag("title");
            Element article_content=doc.getElementById("article_content");
            if (content.size()>0){
                this.content = content.get(0).toString();
            }else if(article_content!=null){
                if (title.size()>0){
                    this.content=title.get(0).toString()+article_content.toString();
                }else{
                    this.content = article_content.toString();
                }
            }else{
                this.content = doc.toString();
            }
        }
    }

    /**
     * Finds the first element of class jumpOptions, then its first child group whose label
     * attribute equals the category argument, and adds each option's text as title and its value
     * attribute as link.
     */
    public void parse_am730_feed(String html,String category){
        Document doc=Jsoup.parse(html);
        Log.d(TAG, "category:" + category);
        if (doc!=null){
            Elements listnews=doc.getElementsByAttributeValue("class","jumpOptions");
            Log.d(TAG,"listnews==null: "+(listnews==null));
            if (listnews.size()>0){
                Elements cate=listnews.get(0).getElementsByAttributeValue("label", category);
                if (cate.size()>0){
                    Elements articles=cate.get(0).getElementsByTag("option");
                    for (Element temp2:articles){
                        this.title.add(temp2.ownText());
                        this.link.add(temp2.attr("value"));
                    }
                }
            }
        }
    }

    /**
     * Stores the href of the first anchor that has one inside the element with id scrollMore-Block
     * in GlobalLink; nothing changes when no such anchor exists.
     */
    public void parse_am730_link(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element news=doc.getElementById("scrollMore-Block");
            if (news!=null){
                Elements a=news.getElementsByTag("a");
                for (Element temp2:a){
                    if (temp2.hasAttr("href")){
                        GlobalLink=temp2.attr("href");
                        break;
                    }
                }
            }
        }
    }

    /*if there is no table found, it will use html direct, and we might need WebView to
    load it
     */
    public void parse_thestandard_eng_content(String html){
        // The element with id Table27 holds the article; scripts and the breakingListTitle list
        // inside it are removed before it is serialized.
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element table27=doc.getElementById("Table27");
            if (table27!=null){
                Elements script=table27.getElementsByTag("script");
                script.remove();
                Elements breakingnewslist=table27.getElementsByAttributeValue("class",
                        "breakingListTitle");
                breakingnewslist.remove();
                this.content = table27.toString();
            }else{
                this.useWebView=true;
                this.content = html;
            }
        }
    }

    public void parse_thestandard_eng_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            print(doc.toString());
            Elements items=doc.getElementsByTag("item");
            for (Element temp:items){
                Elements title=temp.getElementsByTag("title");
                Elements link=temp.getElementsByTag("link");//not useable
                Elements description=temp.getElementsByTag("description");
                if (title.size()>0&&link.size()>0&&description.size()>0){
                    String itemString=temp.toString();
                    int index1=itemString.indexOf("http://");
                    int index2=itemString.indexOf("<description");
                    if (index1>0&&index2>0&&index1<index2){
                        this.link.add(temp.toString().substring(index1,index2).replaceAll("\\s+",""));
                        this.description.add(description.get(0).ownText());
                        this.title.add(title.get(0).ownText());
                    }
                }
            }
        }
    }

    /**
     * Tries, in order, the element with id main (scripts removed), the first element of class
     * article, the element with id details-con and the first element of class "tpk_text clearfix";
     * only the first match is used, and when none exist the raw html is stored and useWebView is
     * set.
     */
    public void parse_takungpao_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element main=doc.getElementById("main");
            Elements article=doc.getElementsByAttributeValue("class", "article");
            Element details_con=doc.getElementById("details-con");
            Elements tpk_text=doc.getElementsByAttributeValue("class", "tpk_text clearfix");
            Elements tpk_textarea=doc.getElementsByTag("textarea");
            if (main!=null){
                Log.d(TAG,"takung main");
                Elements javascript=main.getElementsByTag("script");
                for (Element temp:javascript){
                    temp.remove();
                }
                this.content=main.toString();
            }else if(article.size()>0){
                Log.d(TAG,"takung article");
                this.content=article.get(0).toString();
            }else if(details_con!=null){
                Log.d(TAG,"takung details_con");
                this.content=details_con.toString();
            }else if(tpk_text.size()>0){
                Log.d(TAG,"takung tpktext");
                this.content=tpk_text.get(0).toString();
            }else{
                this.useWebView=true;
                this.content=html;
            }
        }
    }

    /**
     * Reads the stream as UTF-8 with a fixed base URI, which jsoup uses only to resolve relative
     * URLs, and adds title, guid link, stripped description and pubdate for items that have all
     * four. Any literal CDATA open and close markers left in the title text are removed.
     */
    public void parse_takungpao_feed(InputStream inputStream){
        Document doc=null;
        try {
            doc=Jsoup.parse(inputStream,"UTF-8", "http://news.mingpao.com");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements items=doc.getElementsByTag("item");
            for (Element item:items){
                Elements titles=item.getElementsByTag("title");
                Elements descriptions=item.getElementsByTag("description");
                Elements links=item.getElementsByTag("guid");
                Elements pubdates=item.getElementsByTag("pubdate");
                if (titles.size()>0&&descriptions.size()>0&&links.size()>0&&
                        pubdates.size()>0){
                    this.title.add(titles.get(0).ownText().replace("<![CDATA[","").
                            replace("]]>",""));
                    this.link.add(links.get(0).ownText());
                    this.description.add(Jsoup.parse(descriptions.get(0).ownText()).text());
                    this.date.add(pubdates.get(0).ownText());
                    Log.d(TAG,"link: "+links.get(0).ownText());
                }
            }
        }
    }

    /**
     * Needs both the element with id eti-article-headline and the one with id eti-article-content,
     * or it stores the whole document and sets useWebView. When the functions block exists, images
     * under its parent whose markup contains a fixed host path are placed before the bolded
     * headline and the content.
     */
    public void parse_thehkeconomic_times_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element head=doc.getElementById("eti-article-headline");
            Element content=doc.getElementById("eti-article-content");
            Element eti=doc.getElementById("eti-article-functions");
            if (head==null||content==null){
                this.content=doc.toString();
                useWebView=true;
            }else if (eti!=null){
                Elements img=eti.parent().getElementsByTag("img");
                StringBuilder sb=new StringBuilder();
                for (Element temp:img){
                    if (temp.toString().contains("hket.com/store")){
                        sb.append(temp.toString());
                    }
                }
                this.content=sb.toString()+makeHtmlBigBold(head.toString())+content.toString();
            }else{
                this.content=makeHtmlBigBold(head.toString())+content.toString();
            }
        }
    }

    /**
     * For each eti-section-article element, every div inside it (getElementsByTag includes the
     * element itself when it is a div) that holds an anchor but no span adds an entry: the div's
     * own text as description and the first anchor's title attribute and href as title and link. A
     * div and a nested div that both qualify each produce an entry.
     */
    public void parse_thehkeconomic_times_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            String title;
            String description;
            Element a;
            String url;
            Elements article=doc.getElementsByAttributeValue("class",
                                                  "eti-section-article");
            for (Element element:article){
                Elements innerarticle=element.getElementsByTag("div");
                for (Element innertemp:innerarticle){
                    if (innertemp.getElementsByTag("a").size()>0&&innertemp.getElementsByTag
                                                                      ("span").size()==0){
                        description=innertemp.ownText();
                        a=innertemp.getElementsByTag("a").get(0);
                        title=a.attr("title");
                        url=a.attr("href");
                        this.description.add(description);
                        this.title.add(title);
                        this.link.add(url);
                    }
                }
            }
        }
    }

    /**
     * Uses the element with id article-detail-wrapper as is; without it content is unchanged and
     * no fallback is applied.
     */
    public void parse_thehkeconomicjournal_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element content=doc.getElementById("article-detail-wrapper");
            if (content!=null){
                this.content = content.toString();
            }
        }
    }

    /**
     * Collects entries from three page areas in sequence: the headline list, the image slider and
     * the ordinary list, all under or near the element with id hkej_leftCol_2014. Each area adds
     * titles, links and descriptions in separate steps, so positions across the three lists line
     * up only when every block supplies every piece.
     */
    public void parse_thehkeconomicjournal_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null) {
            Element col=doc.getElementById("hkej_leftCol_2014");
            if (col!=null){
                Elements hkej_hl_news_list_2014=col.getElementsByAttributeValue("class",
                                                                    "hkej_hl-news_list_2014");
                for (Element temp:hkej_hl_news_list_2014){
                    Elements temp2=temp.getElementsByTag("a");
                    String link;
                    String title;
                    // The second anchor in a headline block is the article link; blocks with fewer
                    // than two anchors add no title or link, though their topic text below is
                    // still added as a description.
                    if (temp2.size()>1){
                        link=temp2.get(1).attr("href");
                        Pattern pattern=Pattern.compile
                                ("http://"+".+hkej\\.com");
                        Matcher matcher=pattern.matcher(link);
                        if (matcher.find()){
                            link=link.substring(matcher.end());
                        }
                        title=temp2.get(1).ownText();
                        this.title.add(title);
                        this.link.add(link);
                    }
                    Elements topicelements=temp.getElementsByAttributeValue("class",
                            "hkej_hl-news_topic_2014");
                    if (topicelements.size()>0){
                        title=topicelements.text();
                        this.description.add(title);
                    }
                }
                Element imgbox=doc.getElementById("topnews_imgbox_slider_container_a");
                if (imgbox!=null){
                    Elements hkej_topnews_imgbox_2014=imgbox.getElementsByAttributeValue
                            ("class","hkej_topnews_imgbox_2014");
                    for (Element temp:hkej_topnews_imgbox_2014){
                        Elements topnews=temp.getElementsByAttributeValue("class",
                                "hkej_topnews_topic_2014");
                        for (Element temp2:topnews){
                            Elements title_element=temp2
                                    .getElementsByAttributeValue("class",
                                            "hkej_topnews_topic_text_2014");
                            // Each topic text in a slider box adds a title with an empty
                            // description, while the box adds only one link, from its first
                            // anchor.
                            if (title_element.size()>0){
                                this.title.add(title_element.get(0).ownText());
                                this.description.add("");
                            }
                        }
                        Elements link_elements=temp.getElementsByTag("a");
                        if (link_elements.size()>0){
                            this.link.add(link_elements.get(0).attr("href"));
                        }
                    }
                }
                Elements ordinarys=doc.getElementsByAttributeValue("class",
                        "hkej_toc_listingAll_news2_2014");
                for (Element temp:ordinarys){
                    Elements titlee=temp.getElementsByTag("p");
                    if (titlee.size()>0){
                        this.description.add(titlee.get(0).ownText());
                    }
                    Elements linke=temp.getElementsByTag("a");
                    if (linke.size()>0){
                        this.link.add(linke.get(0).attr("href"));
                    }
                    Elements title2=temp.getElementsByTag("h3");
                    if (title2.size()>0){
                        this.title.add(title2.get(0).text());
                    }
                }
            }
        }
    }

    /**
     * Fetches the page with a 10000 ms timeout and needs at least two elements whose bordercolor
     * attribute is exactly #CCCCCC. From the second one, all bold elements become the bolded
     * heading and all wenzi elements follow it; Elements.toString joins each element's outer HTML
     * with newlines.
     */
    public void parse_thehkcommericaldaily_content(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url), 10000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements table=doc.getElementsByAttributeValue("bordercolor", "#CCCCCC");
            if (table.size()>1){
                Elements title=table.get(1).getElementsByTag("b");
                Elements contents=table.get(1).getElementsByAttributeValue("class",
                        "wenzi");

                this.content="<p>"+makeHtmlBigBold(title.toString())+"</p>"+contents;
            }
        }
    }

    /**
     * Fetches the page with a 10000 ms timeout, keeps only wenzi elements that are table elements,
     * and adds every anchor in the first of them as link and title; with no such table an empty
     * Elements is used, so nothing is added.
     */
    public void parse_thehkcommericaldaily_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url), 10000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            Elements item=doc.getElementsByAttributeValue("class",
                                                          "wenzi");
            List<Element> tables=checkElementNameIs(item, "table");
            item=tables.size()>0?tables.get(0).getElementsByTag("a"):new Elements();
            for (Element temp:item){
                String link=temp.attr("href");
                String title=temp.ownText();
                this.link.add(link);
                this.title.add(title);
            }
        }
    }

    /**
     * Inside the first bodytext element, uses its heading plus its content block when both exist,
     * or else the whole bodytext element.
     */
    public void parse_thestandard_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements bodytexts=doc.getElementsByAttributeValue("class", "bodytext");
            if (bodytexts.size()>0){
                Elements titles=bodytexts.get(0).getElementsByAttributeValue("class",
                        "heading");
                Elements contents=bodytexts.get(0).getElementsByAttributeValue("class",
                        "content");
                if (titles.size()>0&&contents.size()>0){
                    this.content=titles.get(0).toString()+contents.get(0).toString();
                }else{
                    this.content=bodytexts.get(0).toString();
                }
            }
        }
    }

    /**
     * Each newsheadline element adds the first anchor's href and own text, and as date the own
     * text of the first element in its second cell whose class contains newsheadlinetime; every
     * entry is also logged.
     */
    public void parse_thestandard_feed(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements newsHeadline=doc.getElementsByAttributeValue("class","newsheadline");
            for (Element temp:newsHeadline){
                Element temp2=temp.getElementsByTag("td").get(1);
                String link=temp.getElementsByTag("a").get(0).attr("href");
                String title=temp.getElementsByTag("a").get(0).ownText();
                String time=temp2.getElementsByAttributeValueContaining("class",
                        "newsheadlinetime").get(0).ownText();
                print("title: "+title+" link: "+link+" time: "+time);
                this.link.add(link);
                this.title.add(title);
                this.date.add(time);
            }
        }
    }

    /**
     * Trims the first element of class style_mainbg by row position: the loop removes the last six
     * tr elements (from size - 1 down to size - 6), then the first four are removed. With 20 rows,
     * rows 19 to 14 and 0 to 3 go, leaving rows 4 to 13; tr holds nested rows too because
     * getElementsByTag searches all descendants.
     */
    public void parse_sun_content_special(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Elements table=doc.getElementsByAttributeValue("class", "style_mainbg");
            Elements tr=table.get(0).getElementsByTag("tr");
            for (int i=tr.size()-1;i>tr.size()-7;i--){
                tr.get(i).remove();
            }
            tr.get(0).remove();
            tr.get(1).remove();
            tr.get(2).remove();
            tr.get(3).remove();
            this.content=table.toString();
        }
    }

    /**
     * Fetches the page with a 6000 ms timeout, takes the first table whose width attribute is
     * exactly 95%, and lists the first element of class all followed by every normal element that
     * contains both ul and li. Each of those adds its href as link and its first li's own text as
     * title.
     */
    public void parse_sun_feed_special(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url), 6000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            ArrayList<Element> list=new ArrayList<Element>();
            Elements e=doc.getElementsByAttributeValue("align", "left");
            Elements table=doc.getElementsByTag("table");
            print(""+table.size());
            for (Element temp:table){
                if (temp.attr("width").equals("95%")){
                    list.add(temp);
                }
            }
            Elements first=list.get(0).getElementsByAttributeValue("class", "all");
            Elements normal=list.get(0).getElementsByAttributeValue("class", "normal");
            ArrayList<Element> sublist=new ArrayList<Element>();
            if (first.size()>0){
                sublist.add(first.get(0));
            }
            checkHasTag(normal, sublist, new String[]{"ul", "li"});
            for (Element temp:sublist){
                String link=temp.attr("href");
                String title=temp.getElementsByTag("li").get(0).ownText();
                Log.d(TAG,"link "+link+" title: "+title);
                this.title.add(title);
                this.link.add(link);
            }
        }
    }

    /**
     * Works on the first para_content element and its header sub-block. replaceWith swaps that
     * element out of the document for an empty element, but the element keeps its children, so the
     * later removals of the pull-down block and the text ad blocks, and the final serialization,
     * all act on the detached subtree.
     */
    public void parse_sun_content_webpage(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element paraContent=doc.getElementsByAttributeValue("class",
                    "para_content").get(0);
            Element header=paraContent.getElementById("acticle_header").
                    getElementById("acticle_header_and_textlink");
            paraContent.replaceWith(new Element(Tag.valueOf("tag"),
                    "baseuri"));
            Element toberemoved=paraContent.getElementById("pulldownCTN");
            toberemoved.remove();
            Elements toberemoved2=header.getElementsByAttributeValue("class",
                    "text2AdsCTN");
            for (Element temp2:toberemoved2){
                temp2.remove();
            }
            this.content=paraContent.toString();
        }
    }

    public void parse_sun_feed(String url){
        Document doc=null;
        try {
            doc=Jsoup.parse(new URL(url), 5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc!=null){
            String title;
            String link;
            String description;
            Elements item=doc.getElementsByTag("item");
            Log.d(TAG,"item size: "+item.size());
            for (int i=0;i<item.size();i++){
                Element temp=item.get(i);
                Elements titles=temp.getElementsByTag("title");
                Elements descriptions=temp.getElementsByTag("description");
                if (titles.size()>0&&descriptions.size()>0){
                    title=titles.get(0).ownText();
                    description=descriptions.get(0).ownText();
                    link=getStringInbetweenInclduingHeadandEnd
                            (temp.toString(), "http://", "html");
                    this.link.add(link);
                    this.title.add(title);
                    this.description.add(description);
                }
            }
        }
    }

    /**
     * Needs at least two mobileContent elements: the title comes from the cTitle block in the
     * first and the body from the cContent block in the second. Inline ad script text from
     * googletag.cmd.push through the next }); is cut out of the body with clearTag before the two
     * are joined.
     */
    public void parse_metro_content(String html){
        Document doc=Jsoup.parse(html);
        if (doc!=null){
            Element title2;
            Element content2;
            Elements twoContents=doc.getElementsByAttributeValue("class", "mobileContent");
            if (twoContents.size()>=2){
                Elements title2s=twoContents.get(0).getElementsByAttributeValue("class", "cTitle");
                Elements content2s=twoContents.get(1).getElementsByAttributeValue("class", "cContent");
                if(title2s.size()>0&&content2s.size()>0){
                    title2=title2s.get(0);
                    content2=content2s.get(0);
                    String combineHtml=makeHtmlBigBold(title2.toString())+
                            clearTag(content2.toString(), "googletag.cmd.push", "});");
                    Log.d(TAG,"combineHtml: "+combineHtml);
                    this.content=combineHtml;
                }
            }
        }
    }

    /**
     * First keeps items whose first category's own text contains the category argument, then
     * builds entries from them. The description's own text is wrapped in a body tag and parsed
     * again so that only its plain text is kept.
     */
    public void parse_metro_feed(String html, String categories){
        //categories is the category wanted only
        Elements items=Jsoup.parse(html).getElementsByTag("item");
        ArrayList<Element> elements=new ArrayList<Element>();
        Log.d(TAG, "wanttype size" + items.size());
        for (int i=0;i<items.size();i++){
            Element temp=items.get(i);
            Elements types=temp.getElementsByTag("category");
            if (types.size()>0){
                Element type=types.get(0);
                if (type.ownText().contains(categories)){
                    elements.add(temp);
                }
            }
        }
        for (int i=0;i<elements.size();i++){
            Element temp=elements.get(i);
            String title=temp.getElementsByTag("title").get(0).ownText();
            String link=temp.getElementsByTag("guid").get(0).ownText();
            // Cuts from "![CDATA[" through the first "ATA[" after it, which is the marker's own
            // tail, so "![CDATA[abc]]" becomes "abc]]". The next call then drops each "]" in turn:
            // index2 is 0 in the remaining tail, so one character is removed per round until "abc"
            // is left.
            link=clearTag(link,"![CDATA[","ATA[");
            link=clearTag(link,"]","]");
            String description="<body>"+temp.getElementsByTag("description").get(0).ownText()+
                    "</body>";
            description=Jsoup.parse(description).getElementsByTag("body").get(0).text();
            String imagelink=temp.getElementsByTag("enclosure").attr("url");
            this.title.add(title);
            this.description.add(description);
            this.link.add(link);
        }
        Log.d(TAG,"wantedType size:"+items.size());
    }

    /**
     * Reads the stream as UTF-8 with a fixed base URI and only looks for items inside the body
     * element, returning early when there is none. Items with title, description and guid add a
     * markup-stripped title, the description's own text and the guid as link.
     */
    public void parse_mingpao_feed(InputStream inputStream){
        Log.d(TAG,"parse_mingpao_feed");
        Document document=null;
        try {
            document= Jsoup.parse(inputStream,"UTF-8", "http://news.mingpao.com");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (document!=null) {
            Elements bodys=document.getElementsByTag("body");
            if (bodys.size()==0){
                return;
            }
            Elements items=bodys.get(0).getElementsByTag("item");
            for (int i=0;i<items.size();i++){
                Element item=items.get(i);
                Elements titles=item.getElementsByTag("title");
                Elements descriptions=item.getElementsByTag("description");
                Elements links=item.getElementsByTag("guid");
                if (titles.size()>0&&descriptions.size()>0&&links.size()>0) {
                    this.title.add(Jsoup.parse(titles.get(0).ownText()).text());
                    this.description.add(descriptions.get(0).ownText());
                    this.link.add(links.get(0).ownText());
                }
            }
        }
        }

    /**
     * Fetches the page with a 5000 ms timeout and, in the first menu block of class "menuList
     * clear", finds the anchor whose title attribute equals the fixed menu label. Its href with
     * the part from /cnt/ through the next news removed goes into orienttoday, so
     * "/cnt/news/abc/index.html" becomes "/abc/index.html".
     */
    public void parse_orient_day(String url){
        Document document=null;
        try {
           document=Jsoup.parse(new URL(url),5000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (document!=null){
            Elements e=document.getElementsByAttributeValue("class","menuList clear");
            if (e.size()>0){
                Elements one=e.get(0).getElementsByAttributeValue("title","要聞港聞");
                if (one.size()>0){
                    String todaylink=one.get(0).attr("href");
                    todaylink=clearTag(todaylink, "/cnt/", "news");
                    Log.d(TAG,todaylink);
                    this.orienttoday=todaylink;
                }
            }
        }else {
            Log.d(TAG,"document is null!");
        }
    }

    public void parse_orient_feed(InputStream inputStream, String relativeLink)
            throws IOException{
    }

    public void parseOrientDailyfeed2(String html){
        Jsoup.parse(html);
    }

    /**
     * Needs the headline, time and news_line02 elements together, and joins the bolded headline,
     * the time and the body; if any is missing, the whole document is stored and useWebView is
     * set.
     */
    public void parse_headline_content(String html){
        Document doc=Jsoup.parse(html);
        Elements header_elements=doc.getElementsByAttributeValue("class", "dailynews_for_index_home_black");
        Elements date_elements = doc.getElementsByAttributeValue("class", "newsheadlinetime");
        Elements content_elements = doc.getElementsByAttributeValue("class", "news_line02");
        if(header_elements.size()>0&&date_elements.size()>0&&content_elements.size()>0){
            this.content = makeHtmlBigBold(header_elements.get(0).toString())+date_elements.get(0).toString()+content_elements.get(0).toString();
        }else{
            this.content = doc.toString();
            this.useWebView = true;
        }

    }

    /**
     * Joins the leadin element, when present, with the contentCTN element after removing its
     * article navigation. Ads are then removed as text from the serialized string: the footer ad
     * block's own text and each of its anchors' texts are cut at their first occurrence, and
     * inline ad-writing script from ODN.ad.write through the next '); is removed by clearTag.
     * content changes only when contentCTN exists.
     */
    public void parse_orientdaily_content(String html){
        Document doc=Jsoup.parse(html);
        Elements lead=doc.getElementsByAttributeValue("id","leadin");
        Log.d(TAG,"lead size:" +lead.size());
        String lead_="";
        if (lead.size()>0){
            lead_=lead.get(0).toString();
        }
        Elements rightcontent=doc.getElementsByAttributeValue("id","contentCTN");
        if (rightcontent.size()>0){
            String rightcontent_;
            Element articleNav=rightcontent.get(0).getElementById("articleNav");
            if (articleNav!=null){
                articleNav.remove();
            }
            rightcontent_=rightcontent.get(0).toString();
            Elements ads=rightcontent.get(0).getElementsByAttributeValue("class",
                    "footerAds clear");
            if (ads.size()>0){
                Element ads_=ads.get(0);
                String target=ads_.ownText();
                rightcontent_=clearFragmentString(rightcontent_,target);
                Elements ads2=ads_.getElementsByTag("a");
                for (int i=0;i<ads2.size();i++){
                    Element temp=ads2.get(i);
                    rightcontent_=clearFragmentString(rightcontent_,temp.ownText());
                }
            }
            String overall=clearTag(lead_+rightcontent_,"ODN.ad.write","');");
            this.content=overall;
        }
    }

    /**
     * Reads the first element whose bgcolor is #FFFFFF. Every bold element gives a title, the
     * first span under its parent gives a date, and the parent's href gives the link; ringdown
     * elements with non-empty own text give descriptions. A date is added whenever the span
     * exists, but title and link only when the parent has an href, so date can hold entries with
     * no matching title.
     */
    public void parse(String html){
        Document doc=Jsoup.parse(html);
        Elements a=doc.getElementsByAttributeValue("bgcolor", "#FFFFFF");
        if (a.size()>0){
            Elements b=a.get(0).getElementsByAttributeValue("class", "news_line02");
            Elements ordinary=a.get(0).getElementsByTag("b");
            Elements ordinary2=a.get(0).getElementsByAttributeValue("class", "ringdown");
            /*self define the first*/
            if (categories!=null&&categories.equals(HEADLINENEWS_HONGKONGNEWS)){
                // The loop only acts at index 0, so at most the first news_line02 element is
                // handed to dealTheFirst, ahead of the bold-element entries below.
                for (int i=0;i<b.size();i++){
                    if (i==0){
                        Element e=b.get(i);
                        dealTheFirst(e);
                    }
                }
            }
            for (int i=0;i<ordinary.size();i++){
                String title_=ordinary.get(i).ownText();
                Elements dates=ordinary.get(i).parent().getElementsByTag("span");//span contains date
                if (dates.size()>0){
                    String date_=dates.get(0).ownText();
                    this.date.add(date_);
                    if (ordinary.get(i).parent().hasAttr("href")){
                        String link_=ordinary.get(i).parent().attr("href");
                        this.link.add(link_);
                        this.title.add(title_);
                    }
                }
            }
            for (int i=0;i<ordinary2.size();i++){
                String description=ordinary2.get(i).ownText();
                if (!TextUtils.isEmpty(description)){
                    this.description.add(description);
                }
            }
        }
    }

    /**
     * Needs exactly one anchor in the element. getAllElements lists the anchor itself first, so
     * positions 1 and 2 are its first two descendants in document order; their own texts become
     * title and date, and the anchor's own text and href become description and link, all added
     * together.
     */
    private void dealTheFirst(Element element){
        Elements second=element.getElementsByTag("a");
        if(second.size()==1){
            String link_=second.get(0).attr("href");
            String description_=second.get(0).ownText();
            Elements third = second.get(0).getAllElements();
            if (third.size()>2){
                String title_=third.get(1).ownText();
                String date_=third.get(2).ownText();
                this.title.add(title_);
                this.link.add(link_);
                this.description.add(description_);
                this.date.add(date_);
            }
        }
    }

    /**
     * Wraps the input in bold and big tags without escaping it, so when a serialized element is
     * passed in, its markup is kept and rendered inside the wrapper.
     */
    private String makeHtmlBigBold(String input){
        return "<b><Big>"+input+"</Big></b>";
    }

    /**
     * Repeatedly removes the span from the first starttag through the first lasttag after it,
     * until starttag no longer occurs. With "a googletag.cmd.push(function(){x});b", starttag
     * "googletag.cmd.push" and lasttag "});", index1 is 2, the span up to and including "});" is
     * cut, and "a b" is returned.
     */
    public String clearTag(String corrected, final String starttag, String lasttag){
        int index1;
        int index2;
        String sub;
        int countRound=0;
        while ((index1=corrected.indexOf(starttag))!=-1){
            sub=corrected.substring(index1,corrected.length());
            index2=sub.indexOf(lasttag);
            Log.d(TAG,"round: "+countRound+" <img index: "+index1+" > index: "+index2);
            countRound++;
            corrected=corrected.substring(0,index1)+
                    sub.substring(index2+(lasttag.length()),sub.length());
        }
        return corrected;
    }

    /**
     * Removes only the first occurrence of target. With "abcab" and target "ab" the result is
     * "cab"; a target that is not found leaves the string as it was.
     */
    public String clearFragmentString(String tobecorrected, String target){
        int index=tobecorrected.indexOf(target);
        if (index!=-1){
            tobecorrected=tobecorrected.substring(0,index)+
                    tobecorrected.substring(index+target.length(), tobecorrected.length());
        }
        return tobecorrected;
    }

    /*
    * can handle raw data without any tag(plain text format)
    * */
    public String getStringInbetweenInclduingHeadandEnd(String raw, String start, String end){
        // Returns the text from start through end, both included, taking the first end after
        // start. With "xxSTARTabcEND", start "START" and end "END", index1 is 2 and index2 is 8,
        // so the result is raw.substring(2, 13) = "STARTabcEND". Returns null when start is
        // missing, when start sits at index 0, or when end is not found after it.
        int index1=raw.indexOf(start);
        if (index1==-1){
            return null;
        }
        String subraw=raw.substring(index1);
        int index2=subraw.indexOf(end);
        if (index1>0&&index2>0){
            return raw.substring(index1,index1+index2+end.length());
        }else{
            return null;
        }
    }

    /*
    * can handle raw data without any tag(plain text format)
    * */
    public String getStringInbetween(String raw, String start, String end){
        // Same search as getStringInbetweenInclduingHeadandEnd but without the markers: for
        // "xxSTARTabcEND" with "START" and "END" it returns raw.substring(7, 10) = "abc". Returns
        // null when start is missing, sits at index 0, or has no end after it.
        String s=null;
        int index1=raw.indexOf(start);
        if (index1==-1){
            return null;
        }
        String subraw=raw.substring(index1);
        int index2=subraw.indexOf(end);
        if (index1>0&&index2>0){
            s=raw.substring(index1+start.length(),index1+index2);
        }
        return s;
    }

    /**
     * Adds to list every element that contains each of the given tag names and returns that same
     * list, so the caller's list is filled in place. getElementsByTag includes the element itself,
     * so an li element counts as containing li, and an empty tag array accepts every element.
     */
    public static List<Element> checkHasTag(Elements elements, List<Element> list, String[] tag){
        for (Element temp:elements){
            boolean add=true;
            for (String checktag:tag){
                if (temp.getElementsByTag(checktag).size()<=0){
                    add=false;
                }
            }
            if (add){
                list.add(temp);
            }
        }
        return list;
    }

    /**
     * Debug helper writing to the Android log under this class's tag at debug level.
     */
    public static void print(String input){
        Log.d(TAG,input);
    }

    /**
     * Logs each element's index on a separator line followed by its full serialized markup, which
     * can be very long for large pages.
     */
    public static void printAllElement(Elements elements){
        for (int i=0;i<elements.size();i++){
            print(i+" --------------");
            print(elements.get(i).toString());
        }
    }

    public static void printAllElement(List<Element> list){
        for (int i=0;i<list.size();i++){
            print(i+" ----------------");
            print(list.get(i).toString());
        }
    }

    /**
     * Keeps only elements whose node name equals name exactly; jsoup gives parsed HTML tags
     * lower-case names, so callers pass lower-case names such as table.
     */
    public static List<Element> checkElementNameIs(Elements elements,
                                                   String name){
        List<Element> list=new ArrayList<Element>();
        for (Element element:elements){
            if (element.nodeName().equals(name)){
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Opens a GET connection with 19000 ms connect and read timeouts and returns the response
     * stream after connecting; the caller must close it. HttpURLConnection throws an IOException
     * from getInputStream for error status codes, so callers only get a stream for a successful
     * reply.
     */
    public static InputStream downloadUrl(String urlString) throws IOException{
        URL url=new URL(urlString);
        HttpURLConnection httpURLConnection= (HttpURLConnection) url.openConnection();
        httpURLConnection.setReadTimeout(19000);
        httpURLConnection.setConnectTimeout(19000);
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setDoInput(true);
        httpURLConnection.setRequestProperty("Accept-Enocding","gzip");

        httpURLConnection.connect();
        return httpURLConnection.getInputStream();
    }

    /**
     * Removes every script and style descendant in place and returns the same element so the call
     * can be chained; because the element usually still belongs to its document, the document is
     * changed too.
     */
    public static Element clearScriptAndStyle(Element input){
        input.getElementsByTag("script").remove();
        input.getElementsByTag("style").remove();
        return input;
    }


}
