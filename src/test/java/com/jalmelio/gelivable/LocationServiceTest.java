package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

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

/** LocationService: started by the app, it keeps the AMap fix in MMKV for the watermark and the sign page. */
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
    public void theAppStartsItAndItKeepsTheFixForTheWatermarkAndTheSignPage() throws Exception {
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
    }
}
