/*
 * Declares the server's HTTP endpoints as a Retrofit interface. RetrofitClient.getService builds
 * the implementation, and every call returns an RxJava Observable of BaseBean wrapping the typed
 * payload; callers such as NetService compose it with NetworkTransformer and then subscribe.
 * Nothing is sent until subscription. Writes are form-encoded POSTs whose arguments become @Field
 * entries, and reads are GETs whose arguments become query parameters. Relative paths resolve
 * against the base URL that was current when the service was built. Three methods share
 * api/map/amap and differ only in their action value and the extra parameters they add.
 */
package com.ralrario.ygd.api;

import com.ralrario.ygd.api.network.BaseBean;
import com.ralrario.ygd.bean.ClickClockData;
import com.ralrario.ygd.bean.ClockData;
import com.ralrario.ygd.bean.ClockStatusData;
import com.ralrario.ygd.bean.ConfigData;
import com.ralrario.ygd.bean.LeadMapBean;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.bean.MapRangeBean;
import com.ralrario.ygd.bean.OffWorkStoreData;
import com.ralrario.ygd.bean.RangeBean;
import com.ralrario.ygd.bean.ShopListBean;
import com.ralrario.ygd.bean.TheaterData;
import com.ralrario.ygd.bean.TrialSaleBean;
import com.ralrario.ygd.bean.VersionData;
import com.ralrario.ygd.bean.AddressJson.AddressInfoBean;
import com.ralrario.ygd.bean.address.AddressBean;
import com.ralrario.ygd.bean.address.DetailData;
import com.ralrario.ygd.bean.address.MapInfoData;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit leaves out a String parameter whose argument is null, but primitive int arguments are
 * always sent. Passing 0 for filters like is_member or deal_num_end therefore still puts
 * is_member=0 into the query. To omit a filter, use a String parameter or the QueryMap of
 * getMapArea, whose map must hold no null values or Retrofit rejects the call. Coordinates travel
 * as Strings. warehouseClock names them latitude and longitude and takes latitude first,
 * workClockStore and offWorkClockStore take lat before lng, and most other calls take lng before
 * lat. Mixing up the argument order silently swaps the coordinates.
 */
public interface ApiService {

    //登录
    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseBean<LoginData>> login(@Field("mobile") String mobile, @Field("password") String password);

    //刷新token
    @FormUrlEncoded
    @POST("api/token/refresh")
    Observable<BaseBean<LoginData>> refreshToken(@Field("device_id") String deviceId);

    //H5包配置
    @GET("api/config")
    Observable<BaseBean<ConfigData>> getConfig();

    //版本更新
    @GET("api/version")
    Observable<BaseBean<VersionData>> getVersion();

    //剧院及其商户
    @GET("api/map/theater")
    Observable<BaseBean<List<TheaterData>>> getTheaterData(@Query("id") int id, @Query("type") String type,
                                                           @Query("username") String username,
                                                           @Query("detail_address") String detailAddress,
                                                           @Query("mobile") String mobile,
                                                           @Query("is_member") int is_member,
                                                           @Query("is_fast") int is_fast,
                                                           @Query("is_credit") int is_credit,
                                                           @Query("is_yc") int is_yc,
                                                           @Query("is_trial_sale") int is_trial_sale,
                                                           @Query("attribute") int attribute,
                                                           @Query("deal_num_start") int deal_num_start,
                                                           @Query("deal_num_end") int deal_num_end,
                                                           @Query("pay_time_start") String pay_time_start,
                                                           @Query("pay_time_end") String pay_time_end,
                                                           @Query("label_customers") String label_customers);

    //仓库
    @GET("api/map/shop")
    Observable<BaseBean<List<ShopListBean>>> getShopList(@Query("id") int id, @Query("type") String type);

    //商户试销任务
    @GET("api/merchant/trial_sale")
    Observable<BaseBean<TrialSaleBean>> getTrial_sale(@Query("merchant_id") int merchantId);

    //画圈查商户
    @GET("api/map/range_shop")
    Observable<BaseBean<List<RangeBean>>> getRangeShop(@Query("id") int id, @Query("lng") String lng,
                                                       @Query("lat") String lat,
                                                       @Query("radius") int radius,
                                                       @Query("is_member") int is_member,
                                                       @Query("is_fast") int is_fast,
                                                       @Query("is_credit") int is_credit,
                                                       @Query("is_yc") int is_yc,
                                                       @Query("is_trial_sale") int is_trial_sale,
                                                       @Query("attribute") int attribute,
                                                       @Query("deal_num_start") int deal_num_start,
                                                       @Query("deal_num_end") int deal_num_end,
                                                       @Query("label_customers") String label_customers);

    //区域商户（area, area_type, status，画圈 radius/lat/lng，画框 type/lat/lng）
    @GET("api/map/area_merchant")
    Observable<BaseBean<MapRangeBean>> getMapArea(@QueryMap Map<String, String> params);

    //省市区
    @GET("api/map/amap")
    Observable<BaseBean<AddressInfoBean>> getTheaterArea(@Query("level") String level, @Query("action") String action);

    //逆地理编码
    @GET("api/map/amap")
    Observable<BaseBean<DetailData>> Detailaddress(@Query("action") String action, @Query("location") String location);

    //输入提示
    @GET("api/map/amap")
    Observable<BaseBean<AddressBean>> AddressList(@Query("action") String action, @Query("keywords") String keywords,
                                                  @Query("city") String city, @Query("citylimit") int citylimit);

    //图层信息
    @GET("api/map/layer")
    Observable<BaseBean<MapInfoData>> getMapInfo(@Query("id") int id);

    //影城引领
    @GET("api/map/lead")
    Observable<BaseBean<LeadMapBean>> getLeadMap(@Query("id") int id);

    //打卡配置
    @GET("api/clock/config")
    Observable<BaseBean<ClockData>> getClock();

    //商户本月拜访次数
    @GET("api/clock/visit_num")
    Observable<BaseBean<ClickClockData>> isClockNum(@Query("merchant_id") int merchant_id);

    //商户拜访打卡
    @FormUrlEncoded
    @POST("api/clock/merchant")
    Observable<BaseBean<ClickClockData>> ClickClock(@Field("merchant_id") int merchant_id, @Field("deal_num") String deal_num,
                                                    @Field("province") String province, @Field("city") String city,
                                                    @Field("area") String area, @Field("address") String address,
                                                    @Field("lng") String lng, @Field("lat") String lat,
                                                    @Field("img") String img, @Field("km_graph") String km_graph);

    //打卡状态
    @GET("api/clock/status")
    Observable<BaseBean<String>> getClockStatus(@Query("merchant_id") int merchant_id);

    //仓库拜访打卡
    @FormUrlEncoded
    @POST("api/clock/warehouse")
    Observable<BaseBean<String>> warehouseClock(@Field("merchant_id") int merchant_id, @Field("deal_num") String deal_num,
                                                @Field("latitude") String latitude, @Field("longitude") String longitude,
                                                @Field("img") String img, @Field("km_graph") String km_graph);

    //下班状态（当天剩余拜访）
    @GET("api/clock/work_status")
    Observable<BaseBean<ClockStatusData>> getWorkClockStatus();

    //拜访后下班打卡
    @FormUrlEncoded
    @POST("api/clock/off_work")
    Observable<BaseBean<String>> clockOffWork(@Field("merchant_id") int merchant_id, @Field("type") int type,
                                              @Field("lng") String lng, @Field("lat") String lat,
                                              @Field("photo") String photo);

    //员工上下班状态
    @GET("api/office/status")
    Observable<BaseBean<OffWorkStoreData>> getOffWorkStore(@Query("wifi_bssid") String wifiBssid);

    //员工上班打卡
    @FormUrlEncoded
    @POST("api/office/clock_in")
    Observable<BaseBean<String>> workClockStore(@Field("type") int type, @Field("status") int status,
                                                @Field("lat") String lat, @Field("lng") String lng,
                                                @Field("wifi_bssid") String wifiBssid);

    //员工下班打卡
    @FormUrlEncoded
    @POST("api/office/clock_out")
    Observable<BaseBean<String>> offWorkClockStore(@Field("type") int type, @Field("status") int status,
                                                   @Field("lat") String lat, @Field("lng") String lng,
                                                   @Field("wifi_bssid") String wifiBssid);

    //发布动态
    @FormUrlEncoded
    @POST("api/dynamic/add")
    Observable<BaseBean<String>> addDynamic(@Field("type") int type, @Field("content") String content,
                                            @Field("address") String address, @Field("lng") String lng,
                                            @Field("lat") String lat, @Field("img") String img);
}
