package com.zhy.http.okhttp.builder;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: a form POST.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final FormBody.Builder form = new FormBody.Builder();

    public PostFormBuilder addParams(String key, String val) {
        form.add(key, val);
        return this;
    }

    @Override
    protected RequestBody body() {
        return form.build();
    }
}
