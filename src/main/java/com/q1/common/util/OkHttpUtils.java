/*
 * Builds a GET for one address, runs it asynchronously on a shared OkHttp client, and parses a
 * successful body with the given adapter. The chain's builder only carries the address. setAdapter
 * copies that address into a ParsedCall, and its execute reports one outcome to the callback.
 */
package com.q1.common.util;

import com.q1.common.net.callback.BaseResponseCallback;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous HTTP requests on OkHttp: get().url(url).build().setAdapter(adapter).execute(callback).
 */
public final class OkHttpUtils {

    /**
     * One client serves every call, so connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private String url;

    private OkHttpUtils() {
    }

    public static OkHttpUtils get() {
        return new OkHttpUtils();
    }

    public OkHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpUtils build() {
        return this;
    }

    /**
     * The address is read at this point, so a later url() call does not change this ParsedCall.
     */
    public <T> ParsedCall<T> setAdapter(JsonParserAdapter<T> adapter) {
        return new ParsedCall<>(url, adapter);
    }

    public static final class ParsedCall<T> {

        private final String url;
        private final JsonParserAdapter<T> adapter;

        private ParsedCall(String url, JsonParserAdapter<T> adapter) {
            this.url = url;
            this.adapter = adapter;
        }

        /**
         * Calls back on OkHttp's thread; an address that does not parse fails at once.
         */
        public void execute(BaseResponseCallback<T> callback) {
            Request request;
            try {
                // A string that is not an http or https address throws here. For example, with
                // serverUrl unset, Router gives "null/ip/selfCountry", which fails here and is
                // reported at once on the caller's thread with code -1.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                callback.onFailure(-1, e);
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(-1, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    T result;
                    try (Response body = response) {
                        if (!body.isSuccessful()) {
                            // A non-2xx answer, such as 500, goes to the catch below and reaches
                            // onFailure with that status code.
                            throw new IOException("HTTP " + body.code());
                        }
                        result = adapter.parse(body.body().string());
                    } catch (IOException | RuntimeException e) {
                        callback.onFailure(response.code(), e);
                        return;
                    }
                    // This call sits outside the try, so an exception thrown by onSuccess is not
                    // turned into onFailure.
                    callback.onSuccess(result);
                }
            });
        }
    }
}
