/*
 * Decodes every response body as UTF-8, ignoring any charset the server sends, and keeps Volley's
 * cache headers so the response is cached as a plain StringRequest's would be.
 */
package vvolley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/**
 * A StringRequest that reads the body as UTF-8 whatever charset the server names.
 */
public class StringRequestUTF8 extends StringRequest {
    public StringRequestUTF8(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Bytes that are not valid UTF-8 become replacement characters rather than an error.
        String parsed = new String(response.data, Charset.forName("UTF-8"));
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
