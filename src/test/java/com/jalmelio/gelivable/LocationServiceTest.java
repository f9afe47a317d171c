package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.jalmelio.gelivable.service.LocationService;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** S2 LocationService: started by the app, it keeps the AMap fix in MMKV for the watermark and the sign page. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Test
    public void theAppStartsItAndTheSignPageShowsTheStoredAddress() throws Exception {
        // MyApplication enqueued the service's work; the system runs it by creating the service.
        JobInfo job = AppHost.app().getSystemService(JobScheduler.class).getPendingJob(2);
        assertEquals(LocationService.class.getName(), job.getService().getClassName());
        AMapLocationClient.setTestLocation(new AMapLocation(30.25, 120.16, 0).setAddress("浙江省", "杭州市", "上城区", "望江路1号"));
        Robolectric.buildService(LocationService.class).create();
        ShadowLooper.idleMainLooper();

        // The keys the watermark (photo pages, AppUtils) and the data collection pages read.
        MMKV kv = MMKV.defaultMMKV();
        assertTrue(kv.decodeString("location_address_with_time").startsWith("浙江省杭州市上城区望江路1号\n"));
        assertEquals("30.25", kv.decodeString("location_lat"));
        assertEquals("120.16", kv.decodeString("location_lng"));

        // The sign page puts the signature with the stored address into its confirmation page.
        Activity check = AppHost.open("/page/install/check");
        WebView web = check.findViewById(R.id.webview);
        ((InstallCheckActivity.JsBridge) shadowOf(web).getJavascriptInterface("api")).sign();
        Intent sign = AppHost.nextStartedActivity();
        shadowOf(check).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("IMAGE_SAVE_PATH", "/sign.png"));
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:putSgin('file:///sign.png','") && call.contains("<h3>浙江省杭州市上城区望江路1号</h3>"));
    }
}
