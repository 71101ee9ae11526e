// Stand-in for okhttputils request builders: the parts GET and POST share.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {

    protected String url;
    protected int id;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    /** Handed back to the Callback with the outcome. */
    public B id(int id) {
        this.id = id;
        return self();
    }

    public B addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public B addParams(String key, String value) {
        params.put(key, value);
        return self();
    }

    public B params(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public abstract RequestCall build();
}
