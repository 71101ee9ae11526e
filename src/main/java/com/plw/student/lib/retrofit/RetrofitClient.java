package com.plw.student.lib.retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttpClient (with the session cookies kept in memory) and one Retrofit on the base address
 * that the application sets at start.
 */
public class RetrofitClient {

    private static volatile RetrofitClient instance;
    private static String baseUrl;

    private final MemoryCookieJar cookieJar = new MemoryCookieJar();
    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private String retrofitBaseUrl;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private RetrofitClient() {
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * The server address every service is built on; it must end with '/'.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        Retrofit current = getRetrofit();
        Object api = services.get(service);
        if (api == null) {
            api = current.create(service);
            services.put(service, api);
        }
        return (T) api;
    }

    public LibServiceApi getServiceApi() {
        return getService(LibServiceApi.class);
    }

    /**
     * Forgets the session, e.g. on log-out.
     */
    public void clearCookies() {
        cookieJar.clear();
    }

    private Retrofit getRetrofit() {
        String url = getBaseUrl();
        if (url == null) {
            throw new IllegalStateException("RetrofitClient.setBaseUrl was not called");
        }
        // A new address drops the services built on the old one.
        if (retrofit == null || !url.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = url;
            services.clear();
        }
        return retrofit;
    }

    /**
     * Cookies by host, kept until they expire or clear() is called.
     */
    private static class MemoryCookieJar implements CookieJar {

        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> saved = store.get(url.host());
            if (saved == null) {
                saved = new ArrayList<>();
                store.put(url.host(), saved);
            }
            for (Cookie cookie : cookies) {
                Iterator<Cookie> iterator = saved.iterator();
                while (iterator.hasNext()) {
                    Cookie old = iterator.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        iterator.remove();
                    }
                }
                saved.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> saved = store.get(url.host());
            if (saved == null) {
                return result;
            }
            long now = System.currentTimeMillis();
            Iterator<Cookie> iterator = saved.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        synchronized void clear() {
            store.clear();
        }
    }
}
