/*
 * Sends every request of the app as a form POST. Post turns the map into text fields, builds a
 * Volley StringRequest that decodes the reply with the right charset, and adds it to the queue
 * JZApp made at start-up. A reply's text is wrapped in a ResponseParse for the Succeed callback; a
 * network or HTTP error goes to Failure as the VolleyError.
 */
package com.jalvarex.fc.fanchuang.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.jalvarex.fc.fanchuang.system.JZApp;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Server requests: a form POST of the map through the app's Volley queue. The callbacks run on the main
 * thread.
 */
public class GetData {

    public interface Succeed {
        void succeed(ResponseParse parse);
    }

    public interface Failure {
        void failure(VolleyError error);
    }

    /**
     * Each entry of map is sent as a form field, its value as text (String.valueOf). map may be null.
     */
    public static void Post(String url, HashMap<String, Object> map, final Succeed succeed, final Failure failure) {
        final Map<String, String> params = new HashMap<String, String>();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                // A null value becomes the text "null", and a number 5 becomes "5".
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                succeed.succeed(new ResponseParse(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                failure.failure(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the request body.
                return params;
            }

            // JSON replies are UTF-8 unless the server names another charset
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // A Content-Type naming charset=GBK decodes with GBK; when no charset is
                    // named, UTF-8 is used.
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        // POSTs change data on the server: never answered from the cache and never sent twice
        request.setShouldCache(false);
        // 10 s timeout and no retries; the multiplier only matters when retrying.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        JZApp.getRequestQueue().add(request);
    }
}
