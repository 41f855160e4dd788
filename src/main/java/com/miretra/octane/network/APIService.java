/*
 * Retrofit interface in which each method maps to one relative path under the base URL of the
 * Retrofit that creates it, and its annotated parameters become query-string or form fields. The
 * calls return RxJava types, so a request goes out only when a caller subscribes. On a Retrofit
 * that uses RxErrorHandlingCallAdapterFactory, failures arrive as its RetrofitException.
 */
package com.miretra.octane.network;

import com.miretra.octane.network.data.CarwashSites;
import com.miretra.octane.network.data.CarwashStation;
import com.miretra.octane.network.data.ChargeSites;
import com.miretra.octane.network.data.ChargeTypes;
import com.miretra.octane.network.data.FuelBrands;
import com.miretra.octane.network.data.FuelSites;
import com.miretra.octane.network.data.FuelTypes;
import com.miretra.octane.network.data.ServiceBrands;
import com.miretra.octane.network.data.ServiceSites;
import com.miretra.octane.network.data.ServiceTypes;
import com.miretra.octane.network.data.VersionStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site locator and configuration calls.
 */
public interface APIService {

    /**
     * A null String argument leaves that parameter out of the URL. For example, after Diesel,
     * SHELL, a 10-mile distance and price sorting are chosen, FilterTest expects brand=SHELL,
     * fuelType=Diesel, distance=10 and sortBy=Price in the query.
     */
    @GET("fuel-sites")
    Observable<FuelSites> fuelSites(@Query("brand") String brand, @Query("date") String date,
                                    @Query("fuelType") String fuelType, @Query("latitude") double latitude,
                                    @Query("longitude") double longitude, @Query("page_number") String pageNumber,
                                    @Query("page_size") String pageSize, @Query("distance") int distance,
                                    @Query("sortBy") String sortBy, @Query("fleetCode") String fleetCode);

    /**
     * This call and the three lookups after it take no parameters; each emits one parsed response
     * body and then completes.
     */
    @GET("fuel-types")
    Observable<FuelTypes> fuelTypes();

    @GET("fuel-brands")
    Observable<FuelBrands> fuelBrands();

    @GET("service-types")
    Observable<ServiceTypes> serviceTypes();

    @GET("service-brands")
    Observable<ServiceBrands> serviceBrands();

    /**
     * Form-encoded POST: all seven fields travel in the request body, not the URL, and the
     * Completable reports only success or failure, with no body parsed.
     */
    @FormUrlEncoded
    @POST("feedback")
    Completable feedback(@Field("email") String email, @Field("name") String name, @Field("phone") String phone,
                         @Field("subject") String subject, @Field("message") String message,
                         @Field("appVersion") String appVersion, @Field("phoneModel") String phoneModel);

    /**
     * The service, car wash and car wash gas site calls take the same seven query parameters in
     * the same order and differ only in path and result type.
     */
    @GET("service-sites")
    Observable<ServiceSites> serviceSites(@Query("latitude") double lat, @Query("longitude") double lng,
                                          @Query("page_number") String pageNumber, @Query("page_size") String pageSize,
                                          @Query("distance") int distance, @Query("brand") String brandFilterArgument,
                                          @Query("type") String typeFilterArgument);

    @GET("carwash-sites")
    Observable<CarwashSites> carwashSites(@Query("latitude") double lat, @Query("longitude") double lng,
                                          @Query("page_number") String pageNumber, @Query("page_size") String pageSize,
                                          @Query("distance") int distance, @Query("brand") String brandFilterArgument,
                                          @Query("type") String typeFilterArgument);

    /**
     * Unlike the calls around it, this one parses the body into a bare list of stations rather
     * than a wrapper type.
     */
    @GET("carwash-gas-sites")
    Observable<List<CarwashStation>> carwashGasSites(@Query("latitude") double lat, @Query("longitude") double lng,
                                                     @Query("page_number") String pageNumber, @Query("page_size") String pageSize,
                                                     @Query("distance") int distance, @Query("brand") String brandFilterArgument,
                                                     @Query("type") String typeFilterArgument);

    @GET("charge-sites")
    Observable<ChargeSites> chargeSites(@Query("brand") String brandFilterArgument,
                                        @Query("connector") List<String> connectorTypeArgument,
                                        @Query("latitude") double lat, @Query("longitude") double lng,
                                        @Query("page_number") String pageNumber, @Query("page_size") String pageSize,
                                        @Query("distance") int distance, @Query("fleetCode") String fleetCode);

    @GET("charge-types")
    Observable<ChargeTypes> chargeTypes();

    /**
     * ConfigurationService.getVersionStatus is the caller that passes its three strings through to
     * this call.
     */
    @GET("version-status")
    Observable<VersionStatus> versionStatus(@Query("app") String app, @Query("platform") String platform,
                                            @Query("version") String version);
}
