/*
 * Background service that keeps AMap location running from its creation until it is destroyed,
 * updating every 30 seconds. Each fix is written to the default MMKV store: the address, the
 * address with a timestamp, and latitude and longitude as strings. The privacy consent flags are
 * set before the client is built, and onDestroy stops and releases the client.
 */
package com.jalmelio.gelivable.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.tencent.mmkv.MMKV;

public class LocationService extends JobIntentService {

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明LocationClientOption对象
    private AMapLocationClientOption clientOption = null;

    public static void start(Context context, Intent work) {
        // Job id 2 keeps this service apart from AppUpdateService, which uses 0x01.
        JobIntentService.enqueueWork(context, LocationService.class, 2, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Location starts here rather than in the empty onHandleWork, so it runs once per service
        // instance and continues until onDestroy.
        startLocation();
        LogUtils.info("onCreate");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        LogUtils.info("onStartCommand");
        return START_STICKY;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    }

    @Override
    public void onDestroy() {
        // The null check covers a setup that failed in startLocation. Nulling the field afterwards
        // stops a second release of the same client.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Builds continuous high-accuracy location: not a single fix, one every 30000 ms, with address
     * lookup, Wi-Fi scanning and cache enabled, and a 30000 ms network timeout.
     */
    private AMapLocationClientOption createClientOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(30000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // setLocationProtocol is static, so it sets HTTP for every AMap client in the process, not
        // only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言

        return mOption;
    }

    private void startLocation() {
        // The privacy flags are set first because the client is constructed just below in this
        // method.
        updatePrivacy();
        //声明定位回调监听器
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location) {
                    StringBuffer sb = new StringBuffer();
                    //errCode等于0代表定位成功
                    if (location.getErrorCode() == 0) {
                        sb.append(location.getProvince());
                        sb.append(location.getCity());
                        sb.append(location.getDistrict());
                        sb.append(location.getAddress());
                        // Saved before the timestamp is appended, so location_info holds only the
                        // address text. A failed fix leaves its previous value in place.
                        MMKV.defaultMMKV().encode("location_info", sb.toString());
                        String dateTime = DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                        // Adds the fix time between two newlines, for example address, then
                        // newline, then the time as yyyy/MM/dd HH:mm:ss, then newline.
                        sb.append("\n" + dateTime + "\n");
                    }
                    // Written on every callback, so a failed fix overwrites the timed address with
                    // an empty string. Latitude and longitude are also stored whatever the error
                    // code.
                    MMKV.defaultMMKV().encode("location_address_with_time", sb.toString());
                    MMKV.defaultMMKV().encode("location_lat", String.valueOf(location.getLatitude()));
                    MMKV.defaultMMKV().encode("location_lng", String.valueOf(location.getLongitude()));
                    LogUtils.info(sb.toString());
                }
            }
        };

        try {
            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            clientOption = createClientOption();
            //设置定位参数
            locationClient.setLocationOption(clientOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            // If setup fails, the error is printed and the service keeps running without location
            // updates.
            e.printStackTrace();

        }
    }

    private void updatePrivacy() {
        // Both calls pass true, marking the privacy notice as shown and agreed before any client
        // is created.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
    }
}
