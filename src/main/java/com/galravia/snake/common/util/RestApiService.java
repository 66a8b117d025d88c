/*
 * Declares the five POST endpoints that Retrofit turns into calls; every one sends a JSON content
 * type, and bodies are written by the Gson converter that DataService sets up.
 */
package com.galravia.snake.common.util;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RestApiService {
    /**
     * The leading '/' makes this path resolve from the host root, dropping any path in the base
     * URL, while the other paths are appended to it.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/v1/stats/sdk")
    Call<DataService.SnakeResponse> appStats(@Body AppStats info);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("v1/crashlytics")
    Call<DataService.SnakeResponse> crashlytics(@Body CrashRequest request);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("v1/user/logout")
    Call<DataService.SnakeResponse> logout(@Header("Authorization") String snakeToken);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("v1/order/")
    Call<SnakeOrderResponse> snakeOrder(@Header("Authorization") String snakeToken, @Body SnakeOrderRequest request);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("v1/user/login/3rd")
    Call<SnakeLoginResponse> thirdPlatLogin(@Body SnakeThirdPlatLoginRequest request);
}
