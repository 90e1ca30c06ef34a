/*
 * Saves a batch of news articles for offline reading: handleListDownload starts one
 * fetch-and-parse per DownloadItem, and each item's universal source decides whether its text is
 * already at hand, fetched by Volley, fetched by the parser from the link or read by download.
 * Every path ends in setParser, which writes the result through the CategoriesListActivity passed
 * as context unless the URL is already stored, and lowers the shared count. When count reaches
 * zero, a toast reports whether any item failed. A new batch resets count and failed, so
 * overlapping batches would mix their counts.
 */
package global.fantasyfighter.malaysianews;

import Interface.ReturnParseInterface;

import Galvenor.JsoupParser;
import Galvenor.ParserAsyncTask;
import Galvenor.Galvenor_2.Tools;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ff2.Malaysia.news.malaysia.today.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import vvolley.StringRequestUTF8;

public class SaveAllHelper implements ReturnParseInterface {
    private final static String TAG = "SaveAllHelper";
    private Context context;
    /**
     * Items of the current batch whose setParser call is still to come; handleListDownload sets or
     * raises it, and setParser lowers it once per item and shows the toast when it reaches zero.
     */
    private int count=0;
    /**
     * Set when any item of the current batch ends with a null parser; it picks the not-all-saved
     * toast message.
     */
    private boolean failed=false;
    /**
     * Created on the first Volley use and reused for every later request made by this helper.
     */
    private RequestQueue requestQueue;
    private ParserAsyncTask task;

    public SaveAllHelper(Context context){
        this.context = context;
    }

    /**
     * The universal argument picks the path for the whole list, while each non-BBC item is
     * dispatched by its own item.universal. Example: three non-BBC items leave count at 3 after
     * the loop, and the toast shows after the third setParser call. An empty list starts nothing
     * and shows no toast.
     */
    public void handleListDownload(Context context,List<DownloadItem> list,String universal){
        Log.d(TAG,"handleListDownload");
        count = 0;
        failed = false;
        // if BBC, use JsoupParser directly.

        if (universal.equals(Tools.BBC.toString())){
            // count is set to the full size before the loop because setParser runs synchronously
            // inside it; with 2 items it goes 2, 1, 0, so the toast waits for the last item
            // instead of firing after each one.
            count = list.size();
            for(DownloadItem item:list){
                JsoupParser parser = new JsoupParser(item.category, modifiedLink(item.link,item.universal,item.category), item.title, item.universal);
                // if realContent is not null, we just pass it to parser.content.
                if(item.realContent !=null && !item.realContent.equals("null__text")){
                    parser.content = item.realContent;
                    setParser(parser);
                }else {
                    // Items with no text, or that already hold the marker, are stored with the
                    // marker "null__text" as their content.
                    parser.content = "null__text";
                    setParser(parser);
                }
            }
        }else { // for other universal!!
            for (DownloadItem item:list){
                // count is raised before useVolley is called, so the item is counted before any of
                // its callbacks can lower it.
                count++;
                useVolley(item.universal, modifiedLink(item.link,item.universal,item.category), context, item.category, item.title,item);
            }
        }
    }

    /**
     * Returns the link unchanged for every source and category; both paths of handleListDownload
     * route their links through it.
     */
    public String modifiedLink(String input, String universal, String category){
        return input;
    }

    /**
     * Dispatches by universal. Each branch produces a JsoupParser with its content filled in, or
     * null on failure, and hands it to setParser. The parser's category is always "nouse" here,
     * and item is read only by the last branch.
     */
    private void useVolley(final String universal, final String link, final Context context, final String category, final String title, final DownloadItem item){
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context, new HurlStack());

        // Tools.SCMPENGNAME: parse_scmp_content_URL is given only the link, not a fetched page, so
        // the whole step runs in AsyncTask's doInBackground.
        if (universal.equals(Tools.SCMPENGNAME.toString())) {
            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {
                    JsoupParser parser = new JsoupParser("nouse", link, title, universal);

                    Log.d(TAG, "start parsing");
                    parser.parse_scmp_content_URL(link);
                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser jsoupParser) {
                    super.onPostExecute(jsoupParser);
                    Log.d(TAG, "finishing parsing");
                    setParser(jsoupParser);
                }
            };
            task.execute("nouse");
        }
        else if (universal.equals(Tools.CHINADAILY.toString()) ||
                universal.equals(Tools.THESTANDARDENG.toString()) ||
                universal.equals(Tools.UTUSAN.toString()) ||
                universal.equals(Tools.MYMETRO.toString()) ||
                universal.equals(Tools.MALAYSIATODAY.toString()) ||
                universal.equals(Tools.HARAKAHDAILY.toString())){
            // These sources are fetched with Volley's StringRequest. The response body is then
            // parsed in an AsyncTask, which keeps parsing off the main thread that Volley delivers
            // responses on.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, link,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                                @Override
                                protected JsoupParser doInBackground(String... params) {
                                    JsoupParser parser = new JsoupParser("nouse", link, title, universal);

                                    Log.d(TAG, "start parsing");
                                    if (universal.equals(Tools.CHINADAILY.toString())){
                                        parser.parse_chinadaily_content(response);
                                    }else if (universal.equals(Tools.THESTANDARDENG.toString())){
                                        parser.parse_thestandard_eng_content(response);
                                    }else if (universal.equals(Tools.UTUSAN.toString())) {
                                        parser.parse_utusan_content(response);
                                    }else if (universal.equals(Tools.MYMETRO.toString())){
                                        parser.parse_mymetro_content(response);
                                    }else if (universal.equals(Tools.MALAYSIATODAY.toString())) {
                                        parser.parse_malaysiatoday_content(response);
                                    }else if (universal.equals(Tools.HARAKAHDAILY.toString())) {
                                        parser.parse_harakahdaily_content(response);
                                    }
                                    return parser;
                                }

                                @Override
                                protected void onPostExecute(JsoupParser jsoupParser) {
                                    super.onPostExecute(jsoupParser);
                                    Log.d(TAG, "finishing parsing");
                                    setParser(jsoupParser);
                                }
                            };
                            task.execute("nouse");
                        }
                    }, new Response.ErrorListener() {  //Error Listener
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request still calls setParser, with null, so the batch count goes
                    // down and the failure flag is set.
                    setParser(null);
                }
            });
            requestQueue.add(stringRequest);
        }
        else if (universal.equals(Tools.CNBC.toString()) ||
                universal.equals(Tools.FMT.toString())){
            // Tools.CNBC hands the link to its parser. Tools.FMT reads the page with download on
            // this background thread and parses that text.
            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {
                    JsoupParser parser = new JsoupParser("nouse", link, title, universal);

                    Log.d(TAG, "parse CNBC content");
                    if (universal.equals(Tools.CNBC.toString()))
                        parser.parse_CNBC_content(link);
                    else if (universal.equals(Tools.FMT.toString())){
                        String content = download(link);
                        // Nothing was read: the item failed, and nothing is stored for it.
                        if (content.isEmpty()) return null;
                        parser.parse_fmt_content(content);
                    }
                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser jsoupParser) {
                    super.onPostExecute(jsoupParser);
                    Log.d(TAG, "finishing parsing");
                    setParser(jsoupParser);
                }
            };
            task.execute("nouse");
        }
        else if(universal.equals(Tools.TELEGRAPH.toString()) ||
                universal.equals(Tools.THESTAR.toString()) ||
                universal.equals(Tools.MALAYSIADIGEST.toString()) ||
                universal.equals(Tools.THEEDGEMARKETS.toString()) ||
                universal.equals(Tools.THESTRAITTIMES.toString()) ||
                universal.equals(Tools.MALAYSIAKINIENG.toString())){

            // Same fetch-then-parse pattern as the StringRequest branch above, but the request is
            // built with StringRequestUTF8.
            StringRequest stringRequest = new StringRequestUTF8(Request.Method.GET, link,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                                @Override
                                protected JsoupParser doInBackground(String... params) {
                                    JsoupParser parser = new JsoupParser("nouse", link, title, universal);

                                    if (universal.equals(Tools.TELEGRAPH.toString())){
                                        parser.parse_telegraph_content(response);
                                    }else if (universal.equals(Tools.THESTAR.toString())){
                                        parser.parse_thestar_content(response);
                                    }else if (universal.equals(Tools.MALAYSIADIGEST.toString())) {
                                        parser.parse_malaysiadigest_content(response);
                                    }else if (universal.equals(Tools.THEEDGEMARKETS.toString())) {
                                        parser.parse_theedgemarkets_content(response);
                                    }else if (universal.equals(Tools.THESTRAITTIMES.toString())) {
                                        parser.parse_thestraittimes_content(response);
                                    }else if (universal.equals(Tools.MALAYSIAKINIENG.toString())) {
                                        parser.parse_malaysiakinieng_content(response);
                                    }
                                    return parser;
                                }

                                @Override
                                protected void onPostExecute(JsoupParser jsoupParser) {
                                    super.onPostExecute(jsoupParser);
                                    setParser(jsoupParser);
                                }
                            };
                            task.execute("nouse");
                        }
                    }, new Response.ErrorListener() {  //Error Listener
                @Override
                public void onErrorResponse(VolleyError error) {
                    setParser(null);
                }
            });
            requestQueue.add(stringRequest);
        }else {
            // Any other source is not fetched at all. When realContent is null, the parser's
            // content stays as JsoupParser initialised it.
            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {
                    JsoupParser parser = new JsoupParser("nouse", link, title, universal);
                    // no parser for this source, so store the raw content as it is
                    if (item.realContent !=null){
                        parser.content = item.realContent;
                    }

                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser jsoupParser) {
                    super.onPostExecute(jsoupParser);
                    setParser(jsoupParser);
                }
            };
            task.execute("nouse");
        }
    }

    /**
     * Stores the parsed article unless checkDbHasLink finds its URL already saved. A null parser
     * is an item that could not be fetched: nothing is stored, and the batch then ends with the
     * not-all-saved toast. In every case the item counts as finished.
     */
    @Override
    public void setParser(JsoupParser parser) {
        Log.d("setParser","inputURL: "+(parser == null ? null : parser.inputURL));
        if (parser == null) {
            failed = true;
        // Skip links that are already stored
        } else if (!((CategoriesListActivity)context).checkDbHasLink(((CategoriesListActivity)context).getDb(),
                parser.inputURL,
                "true")) {
            AsyncTask<Void, Void, Void> task = ((CategoriesListActivity) context).getWriteNewsAsyncTask(
                    ((CategoriesListActivity) context).getDb(),
                    parser.inputUniversal,
                    parser.content,
                    parser.inputURL,
                    null,
                    parser.inputTitle,
                    "true"
            );
            task.execute();
        }

            count --;
            // The toast fires only on the exact step to zero, so a batch reports once. If any item
            // set failed, the not-all-saved message is chosen.
            if (count == 0 && context !=null){
                Toast.makeText(context,context.getString(failed ? R.string.notallnewsdownloaded : R.string.allnewsdownloaded),Toast.LENGTH_SHORT).show();
            }

    }

    /**
     * Stores the article with the same duplicate check as setParser(JsoupParser), but leaves count
     * and failed untouched, so it shows no toast and does not end a batch. parser must not be
     * null, because inputURL is read without a check.
     */
    public void setParser(JsoupParser parser,String str){
        Log.d("setParser","inputURL: "+parser.inputURL);

            if (!((CategoriesListActivity)context).checkDbHasLink(((CategoriesListActivity)context).getDb(),parser.inputURL,"true")) {
                AsyncTask<Void, Void, Void> task = ((CategoriesListActivity) context).getWriteNewsAsyncTask(
                        ((CategoriesListActivity) context).getDb(),
                        parser.inputUniversal,
                        parser.content,
                        parser.inputURL,
                        null,
                        parser.inputTitle,
                        "true"
                );
                task.execute();
            }

    }

    /**
     * Fetches a URL with a blocking HttpURLConnection GET and returns the body decoded as UTF-8,
     * so it must run off the main thread. On an IOException the stack trace is printed and
     * whatever was read so far is returned; an unreachable page gives an empty string, which the
     * FMT branch treats as a failure.
     */
    public static String download(String urlinput){
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(urlinput);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are in milliseconds, so 200000 allows up to 200 seconds for connecting
            // and again for each read.
            httpURLConnection.setReadTimeout(200000);
            httpURLConnection.setConnectTimeout(200000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);


            // Pages of that one site get a full set of browser-like headers, including a fixed
            // Host. All other URLs get only the Accept, User-Agent and Referer headers.
            if(url.toString().contains("orientaldaily")) {
                Log.d(TAG,"url contains orietdaily");
                httpURLConnection.setRequestProperty("Host", "www.orientaldaily.com.my");
                httpURLConnection.setRequestProperty("Connection", "keep-alive");
                httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
                httpURLConnection.setRequestProperty("Referer", "http://www.orientaldaily.com.my/");
                httpURLConnection.setRequestProperty("Accept-Encoding", "utf-8");
                httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
                httpURLConnection.setRequestProperty("Accept-Language", "zh-TW,zh;q=0.8,en-US;q=0.6,en;q=0.4");
            }else {
                httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
                httpURLConnection.setRequestProperty("Referer", "http://www.orientaldaily.com.my/");
            }

            httpURLConnection.connect();
            InputStream is = httpURLConnection.getInputStream();


            // readLine drops the original line endings, so each returned line ends in "\n". A page
            // sent with "\r\n" therefore comes back with "\n" only.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"), 1000);
            String line = null;

            while ((line = reader.readLine()) != null){
                sb.append(line + "\n");
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }


}
