/*
 * Process-wide singleton holding one OkHttpClient and a Retrofit built lazily from the static base
 * address, so setBaseUrl must run before the first getService. When the base address changes, the
 * next getService rebuilds Retrofit, but the same client and its in-memory cookie store carry
 * over, so the session survives the switch until clearCookies.
 */
package com.plw.student.lib.retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttpClient (session cookies kept in memory) and one Retrofit on the base address the
 * application sets (ending with '/').
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private static String baseUrl;

    private final Map<String, Cookie> cookies = new ConcurrentHashMap<>();
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                // The key joins domain, path and name, so a later cookie with the same three
                // replaces the earlier one, e.g. example.com/;SID.
                cookies.put(cookie.domain() + cookie.path() + ";" + cookie.name(), cookie);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            for (Cookie cookie : cookies.values()) {
                // Expired cookies are skipped here but remain in the map until replaced or
                // cleared.
                if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }).build();
    private Retrofit retrofit;

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public synchronized <T> T getService(Class<T> service) {
        String url = getBaseUrl();
        // A null base address makes the builder throw, and Retrofit also rejects one not ending in
        // '/'.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // create runs on each call; a service obtained earlier keeps the base address that was
        // current when it was made.
        return retrofit.create(service);
    }

    public LibServiceApi getServiceApi() {
        return getService(LibServiceApi.class);
    }

    // forgets the session, on log-out
    public void clearCookies() {
        // Removes every cookie, so the next request goes out without any.
        cookies.clear();
    }
}
