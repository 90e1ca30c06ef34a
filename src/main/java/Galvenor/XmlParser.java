/*
 * Removes tags from HTML strings by plain text search and runs the rest through an Android
 * XmlPullParser using Big-5 encoding, logging tag names and text. parseHeadline and parse first
 * cut the page at a start marker and strip tags with clearImgTag. The pull-parsing methods only
 * log what they see and return an empty string or their input unchanged. Errors inside
 * parseHeadline are printed and swallowed.
 */
package Galvenor;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
    private final static String TAG = "XmlParser";


    public String parseHeadline(String text) {
        String tag = "<SCRIPT";
        // If "<SCRIPT" is absent, indexOf gives -1 and the substring below starts at -1 + 7 = 6,
        // so the first six characters are cut off.
        int scriptIndex = text.indexOf(tag);
        text = "<script" + text.substring(scriptIndex + tag.length());
        text = clearImgTag(text, "<meta",">");
        text = clearImgTag(text, "<META",">");
        text = clearImgTag(text, "<link",">");
        text = clearImgTag(text, "<!--meta",">");
        text = clearImgTag(text, "<img",">");
        Log.d(TAG, text);

        InputStream in = null;
        try {
            in =  new ByteArrayInputStream(text.getBytes("Big-5"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        try {
            xmlPullParser.setInput(in, "Big-5");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        try {
            readHeadlineNews(xmlPullParser);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // Always returns an empty string; results appear only in the log.
        return "";
    }

    public String readHeadlineNews(XmlPullParser parser) throws IOException, XmlPullParserException {
        // nextTag skips whitespace to the first tag and throws if other content comes first.
        parser.nextTag();
        int eventType = 0;
        while((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if(eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.END_TAG){
                String name =  parser.getName();
                Log.d(TAG, parser.getLineNumber() + "  -----" + name);
            }
        }
        return "";
    }


    public String parse(String text) throws XmlPullParserException, IOException {
        int bodyIndex = text.indexOf("<body");
        // The text must contain "<body"; otherwise substring(-1) throws
        // StringIndexOutOfBoundsException.
        text = text.substring(bodyIndex,text.length());
        text = clearImgTag(text, "<img", ">");
        text = clearImgTag(text, "<area", ">");
        text = clearImgTag(text, "<input",">");
        text = clearImgTag(text, "<form",">");
        // Adds an opening html tag that declares the fb namespace prefix; no closing tag is added.
        text = "<html xmlns:fb=\"http://ogp.me/ns/fb#\"> "+text;
        return text;
    }

    public String check(String text) throws XmlPullParserException, IOException {
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(text.getBytes("Big-5"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        xmlPullParser.setInput(in, "Big-5");

        // Each pass of the loop moves the parser forward twice, and text is logged only when the
        // first move lands on a TEXT event.
        xmlPullParser.next();
        while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            Log.d(TAG, xmlPullParser.getLineNumber()+"--"+xmlPullParser.getName());
            if(xmlPullParser.next() == XmlPullParser.TEXT) {
                Log.d(TAG, "text: " + xmlPullParser.getText());
            }
            xmlPullParser.next();
        }
        return text;
    }

    /**
     * Repeatedly finds the first occurrence of tag and removes everything from it through the
     * first tag2 after it. For "a<img src=x>b<img>c", the first pass cuts indexes 1 to 11 to give
     * "ab<img>c", and the second gives "abc". The tag is matched as a prefix, so "<img" also
     * matches "<image".
     */
    public String clearImgTag(String text, String tag,String tag2) {
        int i = 0;
        int round = 0;
        while((i=text.indexOf(tag)) != -1) {
            String temp = text.substring(i,text.length());
            int lastIndex = temp.indexOf(tag2);
            // An unclosed tag cannot be removed; stop instead of looping forever
            if (lastIndex == -1) {
                break;
            }
            Log.d(TAG, "round: " + round + " <img index: " + i + " > index: " + lastIndex);
            round++;
            text = text.substring(0,i) + temp.substring(lastIndex+1,temp.length());
        }
        return text;
    }

    /**
     * Returns text from tag up to, but not including, the first tag2 after it, because the second
     * search starts at the first match and finds it again at offset 0. For "x<span>hi</span>" with
     * "<span" and "</span>", the result is "<span>hi". Throws if tag is absent.
     */
    public String cutSpan(String text, String tag,String tag2) {
        int spanIndex = text.indexOf(tag);
        String sub = text.substring(spanIndex, text.length());
        int spanFirstLastIndex = sub.indexOf(tag2);
        int spanSecondLastIndex = sub.substring(spanFirstLastIndex, sub.length()).indexOf(tag2);
        text = text.substring(spanIndex, spanIndex + spanFirstLastIndex + spanSecondLastIndex);
        return text;
    }

    private void readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Throws XmlPullParserException unless the current event is a start tag named span.
        parser.require(XmlPullParser.START_TAG, null, "span");
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            String name = parser.getName();
            Log.d(TAG, "name: " + name);
            if(name.equals("a")) {
                parser.require(XmlPullParser.START_TAG,null,"a");
                Log.d(TAG, "a's string "+parser.getText());
                parser.require(XmlPullParser.END_TAG,null,"a");
            }
        }
    }
}
