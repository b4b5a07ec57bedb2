/*
 * Wraps a Baidu LocationClient. The constructor creates it, registers a LocationHelperListener
 * bound to this helper, and sets GPS, full-address, bd09ll coordinate, scan interval, cache and
 * POI options. Nothing here starts the client, and stopLocation stops it only when isStarted
 * reports it running.
 */
package unnamed;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationHelper {

    public LocationClient locationClient = null;

    // 实现BDLocationListener接口
    public BDLocationListener locationListener = new LocationHelperListener(this);

    public LocationHelper(Context ctx) {

        locationClient = new LocationClient(ctx);

        // The listener is registered before the options are set, so it is in place before any
        // start.
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 返回全部地址信息
        option.setAddrType("all");
        // 坐标类型 bd09ll 百度经纬度 gcj02国测局加密经纬度
        option.setCoorType("bd09ll");
        // 定位的时间间隔
        option.setScanSpan(5000);
        // 是否缓存
        option.disableCache(true);
        // 设置发起定位请求兴趣点距离，可有效筛选定位到的兴趣点
        option.setPoiDistance(1000.0F);
        // 设置是否需要poi的电话和地址等详细信息
        option.setPoiExtraInfo(true);
        option.setPriority(2);

        option.setServiceName("com.baidu.location.service_v2.9");
        option.setProdName("touyou");

        locationClient.setLocOption(option);// 设置定位参数
    }

    // 停止定位
    public final void stopLocation() {
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

}
