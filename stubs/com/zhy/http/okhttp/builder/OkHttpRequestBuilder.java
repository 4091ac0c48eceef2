package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.RequestCall;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: the URL and headers
 * of a POST request.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    private String url;
    private final Headers.Builder headers = new Headers.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        // A repeated header name is added again here, unlike okhttputils, whose header map keeps
        // only the last value.
        headers.add(name, value);
        return (T) this;
    }

    protected abstract RequestBody body();

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).headers(headers.build()).post(body()).build());
    }
}
