/*
 * Wraps the REST calls as asynchronous Retrofit requests. The constructor builds a Gson-backed
 * Retrofit client with basic logging, creates the RestApiService proxy and reads the stored token
 * once. Each public method then enqueues one call and hands the caller's ServiceCallback to
 * Retrofit. ServiceCallback folds every outcome into one onFinished(code, error, body) call, which
 * callers override. The token is not read again, so a token stored after construction is not seen
 * by this instance.
 */
package com.galravia.snake.common.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galravia.snake.common.DataUtil;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataService {

    private String snakeToken;

    public DataService(Context context, String base_url) {
        // set a HttpLoggingInterceptor to see communication details
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient =
                new OkHttpClient().newBuilder();
        httpClient.addInterceptor(logging);
        OkHttpClient client = httpClient.build();
        // Retrofit requires base_url to end with '/', otherwise baseUrl throws
        // IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        service = retrofit.create(RestApiService.class);
        snakeToken = DataUtil.getSnakeToken(context);
    }

    public void appStats(AppStats appStats, DataService.ServiceCallback<SnakeResponse> callback) {
        Call<SnakeResponse> call = service.appStats(appStats);
        call.enqueue(callback);
    }

    public void crashlytics(CrashRequest request, DataService.ServiceCallback<SnakeResponse> callback) {
        Call<SnakeResponse> call = service.crashlytics(request);
        call.enqueue(callback);
    }

    public void logout(DataService.ServiceCallback<SnakeResponse> callback) {
        // With no token the request is skipped and the callback never runs, so the caller gets no
        // onFinished at all.
        if (snakeToken != null) {
            Call<DataService.SnakeResponse> call = service.logout(snakeToken);
            call.enqueue(callback);
        }
    }

    public void snakeOrder(SnakeOrderRequest request, DataService.ServiceCallback<SnakeOrderResponse> callback) {
        // Same guard as logout: the token goes in the Authorization header, and nothing happens
        // without it.
        if (snakeToken != null) {
            Call<SnakeOrderResponse> call = service.snakeOrder(snakeToken, request);
            call.enqueue(callback);
        }
    }

    public void thirdPlatLogin(SnakeThirdPlatLoginRequest request, DataService.ServiceCallback<SnakeLoginResponse> callback) {
        // No token is needed or sent here, unlike logout and snakeOrder.
        Call<SnakeLoginResponse> call = service.thirdPlatLogin(request);
        call.enqueue(callback);
    }

    public class SnakeResponse {
        private int code = -1;
        private String data = "";
        private String error = "";

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * A non-static inner class, so it is created through a DataService instance (dataService.new
     * ServiceCallback<T>() {...}); subclasses override onFinished, which does nothing by default.
     * On Android, Retrofit runs these callbacks on the main thread.
     */
    public class ServiceCallback<T> implements Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Any status other than 200, including other 2xx codes, takes this path. The body
            // passed on is null and the error text is the status line's message.
            if (response.code() != 200) {
                onFinished(response.code(), response.message(), null);
            } else {
                onFinished(response.code(), "success", response.body());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.e("snake", "error:" + t.getMessage());
            // Network errors and failures to convert the body end here; code -1 sets them apart
            // from any HTTP status.
            onFinished(-1, "failed", null);
        }

        public void onFinished(int code, String error, T response) {
        }
    }

    private RestApiService service;
}
