/*
 * Builds one shared OkHttp client and Gson instance and hands out Retrofit objects built on them:
 * two cached API services for fixed back ends, and a fresh Retrofit for any other base URL. init
 * must run before getInstance, which otherwise returns null, and running init again replaces the
 * client and drops the cached services. Every request passes the header interceptor and then the
 * logging interceptor, and 401 answers go to RetryHandler. Each base URL passes through baseUrl,
 * so a system property can point all of them at another server.
 */
package com.miretra.octane.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WEXRetrofit {
    //HttpLoggingInterceptor Verbosity
    private static final HttpLoggingInterceptor.Level LOG_LEVEL =  HttpLoggingInterceptor.Level.NONE;
    private static final HttpLoggingInterceptor.Level DEBUG_LOG_LEVEL =  HttpLoggingInterceptor.Level.BODY;

    static int i = 0;
    static WEXRetrofit mInstance;
    private Gson mGson;
    private OkHttpClient mOkHttpClient;
    private APIService mRxApiService;
    private APIService mRxApiConfigurationService;

    private WEXRetrofit(Context context) {
        // Interceptors run in the order they are added, so the logger sees each request with the
        // Authorization header already attached; OkHttp calls the authenticator when a response
        // comes back 401.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                .addInterceptor(getUrlAndHeaderInterceptor())
                .addInterceptor(getHttpLoggingInterceptor())
                .authenticator(new RetryHandler())
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS);
        mGson = createGson();
        mOkHttpClient = builder.build();
    }
    // --- Singleton
    public static void init(Context context) {
        mInstance = new WEXRetrofit(context);
    }

    public static WEXRetrofit getInstance() {
        return mInstance;
    }

    private Gson createGson() {
        return new GsonBuilder().create();
    }
    public Gson getGson() {
        return mGson;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRxPlainRetrofit(String url) {
        return createRxInternalRetrofit(url);
    }
    /**
     * The service is built on the first call and then reused, so baseUrl is read only once;
     * setting octane.server afterwards does not move this service.
     */
    public APIService getRxAPIService() {
        if (mRxApiService == null) {
            mRxApiService = createRxInternalRetrofit("https://sitelocator.example/site-locator-rest/").create(APIService.class);
        }
        return mRxApiService;
    }

    public APIService getRxApiConfigurationService() {
        if (mRxApiConfigurationService == null) {
            mRxApiConfigurationService = createRxInternalRetrofit("https://configuration.example/configurationAPI/").create(APIService.class);
        }
        return mRxApiConfigurationService;
    }
    /**
     * The URL to call for one that the code names: while the system property octane.server is set
     * (e.g. http://127.0.0.1:8080/), it replaces the scheme and host, and the path stays.
     */
    public static String baseUrl(String url) {
        String server = System.getProperty("octane.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }

    /**
     * The url argument is used as the base URL, so Retrofit requires it to end in "/".
     */
    private Retrofit createRxInternalRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(mGson)) //allows us to use objects in our methods instead of ResponseBody
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.createWithScheduler(Schedulers.io()) ) // allows return type other than Call, (RX)
                .build();
    }
    private Interceptor getUrlAndHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Requests marked NO_CHANGE are sent as they are, without the Authorization header
                Request changedRequest = original;
                // The marker is only tested and never removed, so it still goes out with the
                // request.
                if (original.header("NO_CHANGE") == null) {
                    HttpUrl url = original.url().newBuilder()
                            .build();
                    changedRequest = original.newBuilder()
                            .url(url)
                            .addHeader("Authorization", HeaderConfig.getAuthHeader())
                            .build();

                }
                return chain.proceed(changedRequest);


            }

        };
    }
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // Only text starting with "{" goes to the JSON printer; a JSON array,
                        // which starts with "[", and all header lines go to Log.i under the tag
                        // "okhttp".
                        if (message.startsWith("{")) { // looks like json
                            Logger.json(message);
                        } else {
                            Log.i("okhttp", message);
                        }
                    }
                });
        // At NONE this interceptor logs nothing; BODY would log the headers and bodies of every
        // call.
        logger.setLevel(LOG_LEVEL);
        return logger;
    }
}
