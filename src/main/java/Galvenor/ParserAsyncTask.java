/*
 * Runs one JsoupParser operation on a background thread and hands the parser to a
 * ReturnParseInterface receiver on the main thread. The first argument to execute picks the
 * operation by one of the five key constants. Each constructor fills only the fields its
 * operations read: response text for headline and content parsing, a stream and relative link for
 * the feed, and a url for the day page. The third constructor leaves category null, and that null
 * is passed to the JsoupParser constructor.
 */
package Galvenor;

import Interface.ReturnParseInterface;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

public class ParserAsyncTask extends AsyncTask<String, JsoupParser, JsoupParser> {
    public final static String HEADLINENEWS = "headlinenews";
    public final static String ORIENTDAILY_FEED ="orientdailyfeed";
    public final static String ORIENTDAILY_CONTENT = "orientdailycontent";
    public final static String HEADLINENEWS_CONTENT = "headlines_content";
    public final static String ORIENTDAILY_TODAY = "orienttdaily_today";

    private ReturnParseInterface mReceiver;

    String response;
    private String relativeLink;
    private String category;
    private InputStream in;

    private String url;

    public ParserAsyncTask(String response, ReturnParseInterface receiver, String category) {
        this.response = response;
        this.mReceiver = receiver;
        this.category = category;
    }

    public ParserAsyncTask(String category, String link, InputStream in, ReturnParseInterface receiver) {
        super();
        this.mReceiver = receiver;
        this.relativeLink = link;
        this.in = in;
        this.category = category;
    }

    public ParserAsyncTask(String link, ReturnParseInterface receiver) {
        super();
        this.url = link;
        this.mReceiver = receiver;
    }

    @Override
    protected JsoupParser doInBackground(String... params) {
        JsoupParser jsoupParser = new JsoupParser(category);
        // Needs at least one non-null argument: execute with none throws
        // ArrayIndexOutOfBoundsException, and a switch on a null String throws
        // NullPointerException. An unknown key returns the parser without parsing.
        switch (params[0]) {
            case HEADLINENEWS:
                jsoupParser.parse(response);
                break;
            case ORIENTDAILY_CONTENT:
                jsoupParser.parse_orientdaily_content(response);
                break;
            case ORIENTDAILY_FEED:
                try {
                    jsoupParser.parse_orient_feed(in, relativeLink);
                } catch (IOException e) {
                    // The IOException is only printed, and the receiver still gets the parser with
                    // whatever it holds.
                    e.printStackTrace();
                }
                break;
            case HEADLINENEWS_CONTENT:
                jsoupParser.parse_headline_content(response);
                break;
            case ORIENTDAILY_TODAY:
                jsoupParser.parse_orient_day(url);
                break;
            default:
                break;
        }
        return jsoupParser;
    }

    @Override
    protected void onPostExecute(JsoupParser jsoupParser) {
        // Skips delivery when the task was cancelled or no receiver was given.
        if (!isCancelled() && mReceiver != null) {
            mReceiver.setParser(jsoupParser);
        }
        super.onPostExecute(jsoupParser);
    }
}
