/*
 * Caches one ApiService built for the server address from Constant and rebuilds it whenever that
 * address changes; every request carries the stored login token as a header.
 */
package com.ralrario.ygd.api;

import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.utils.Constant;
import com.ralrario.ygd.utils.SPManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static ApiService service;
    private static String baseUrl;

    /**
     * 服务器地址变了就重建
     */
    public static synchronized ApiService getService() {
        String url = Constant.getApiUrl();
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on every request, not once per build, so a refreshed
                        // token in SPManager takes effect at once without a rebuild; with no login
                        // or a null token, the header is left out.
                        Request.Builder builder = chain.request().newBuilder();
                        LoginData loginData = SPManager.getLoginData();
                        if (loginData != null && loginData.getToken() != null) {
                            builder.header("token", loginData.getToken());
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // createSynchronous runs each call on the thread that subscribes, so any thread
            // switching is up to what the caller composes onto the Observable.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }
}
