// Stand-in for okhttputils Callback: turns an OkHttp reply into T and receives the outcome.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on a background thread; onResponse / onError run on the main thread.
 * {@code id} is the id given to the request builder (0 when none).
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
