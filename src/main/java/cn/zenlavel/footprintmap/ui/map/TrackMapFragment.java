package cn.zenlavel.footprintmap.ui.map;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.base.BaseFragment;
import cn.zenlavel.footprintmap.view.StatusView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.mmkv.MMKV;

import i.q.p;
import i.w.c0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import l.a.a.a.a;
import l.l.a.b.e;

import m.p.c.h;
import m.p.c.r;

public final class TrackMapFragment extends BaseFragment {
    private final m.c mainViewModelDelegate = i.b.a.l_2.e.z(this, r.a(k.a.a.m.k_2.class),
            new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    private LocationClient mLocationClient;

    public final class LocationReceiver extends BDAbstractLocationListener {
        public LocationReceiver() {
        }

        @Override // com.baidu.location.BDAbstractLocationListener
        public void onReceiveLocation(BDLocation location) {
            h.e(location, "location");
            LocationClient locationClient = TrackMapFragment.this.mLocationClient;
            if (locationClient != null) {
                locationClient.stop();
                TrackMapFragment.this.getMainViewModel().i_3.i(location);
                return;
            }
            h.k("mLocationClient");
            throw null;
        }
    }

    private final k.a.a.m.k_2 getMainViewModel() {
        return (k.a.a.m.k_2) this.mainViewModelDelegate.getValue();
    }

    private final void initMap() {
        this.mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        option.setOnceLocation(true);
        option.setIsNeedAddress(true);
        LocationClient locationClient = this.mLocationClient;
        if (locationClient != null) {
            locationClient.setLocOption(option);
            LocationReceiver locationReceiver = new LocationReceiver();
            LocationClient locationClient2 = this.mLocationClient;
            if (locationClient2 != null) {
                locationClient2.registerLocationListener(locationReceiver);
                LocationClient locationClient3 = this.mLocationClient;
                if (locationClient3 != null) {
                    locationClient3.start();
                } else {
                    h.k("mLocationClient");
                    throw null;
                }
            } else {
                h.k("mLocationClient");
                throw null;
            }
        } else {
            h.k("mLocationClient");
            throw null;
        }
    }

    @Override // cn.zenlavel.footprintmap.base.BaseFragment
    public void onBindView(View view) {
        h.e(view, "view");
        super.onBindView(view);
        WebView webView = (WebView) getView().findViewById(R.id.webView);
        h.d(webView, "webView");
        WebSettings settings = webView.getSettings();
        h.d(settings, "webView.settings");
        settings.setJavaScriptEnabled(true);
        ((StatusView) getView().findViewById(R.id.statusView)).e();
        // Once the track data arrives, show the track page for the stored token
        getMainViewModel().e_3.e(getViewLifecycleOwner(), new p() {
            @Override
            public void a(Object value) {
                ((StatusView) getView().findViewById(R.id.statusView)).a();
                WebView trackView = (WebView) getView().findViewById(R.id.webView);
                StringBuilder urlBuilder = a.v("http://www.footprint.example/zuji/track.html?token=");
                MMKV mmkv = MMKV.e();
                trackView.loadUrl(urlBuilder.append(mmkv != null ? mmkv.c("token") : null).toString());
            }
        });
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        ArrayList permissionList = new ArrayList(Arrays.asList(permissions));
        HashSet permissionSet = new HashSet(permissionList);
        HashSet specialPermissions = new HashSet();
        boolean requestBackground = false;
        if (permissionSet.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            int sdkInt = Build.VERSION.SDK_INT;
            int targetSdkVersion = (getContext() != null ? getContext().getApplicationInfo()
                    : ((Activity) null).getApplicationInfo()).targetSdkVersion;
            if (sdkInt >= 30 && targetSdkVersion >= 30) {
                permissionSet.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                requestBackground = true;
            } else if (sdkInt < 29) {
                permissionSet.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                specialPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }
        }
        new e(null, this, permissionSet, requestBackground, specialPermissions).b(new l.l.a.a.a() {
            @Override
            public final void a(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    initMap();
                } else {
                    c0.D0(getActivity(), "\u8bf7\u5f00\u542f\u5b9a\u4f4d\u6743\u9650");
                }
            }
        });
    }

    @Override // cn.zenlavel.footprintmap.base.BaseFragment
    public int onInflaterViewId() {
        return R.layout.fragment_track_map;
    }

    @Override // cn.zenlavel.footprintmap.base.BaseFragment
    public void setData() {
        super.setData();
    }
}
