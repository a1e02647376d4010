/*
 * Base for GET calls to the API server: params are appended as a URL-encoded query, the reply body
 * is read whole as UTF-8, parsed into a JSON value by JSONTokener and handed to the subclass's
 * parseResponse, whose result execute returns. It blocks, so it must run off the main thread.
 */
package cn.bd.magicbox.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A GET call to the API server whose JSON reply a subclass turns into its result.
 */
public abstract class ApiRequest {

    private final String url;
    /**
     * LinkedHashMap keeps params in the order added; adding a name twice replaces its value in
     * place.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public ApiRequest(Context context, String url) {
        this.url = url;
    }

    public void addParam(String name, Object value) {
        params.put(name, value);
    }

    protected abstract Object parseResponse(Object jObj);

    /**
     * Sends the request with its params in the query and returns parseResponse of the reply.
     * A server that cannot be reached, or answers other than 200, throws IOException.
     */
    public Object execute() throws IOException, JSONException {
        StringBuilder query = new StringBuilder(url);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // The first param gets '?', later ones '&': url /ads with page=2 and q=a b becomes
            // /ads?page=2&q=a+b.
            query.append(query.length() == url.length() ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(query.toString()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // nextValue returns a JSONObject, JSONArray, string, number, boolean or
            // JSONObject.NULL, whichever the body holds.
            return parseResponse(new JSONTokener(body.toString("UTF-8")).nextValue());
        } finally {
            conn.disconnect();
        }
    }
}
