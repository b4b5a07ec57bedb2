/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient, with the setters
 * the app uses. The stand-in client never locates, so the values are only kept.
 */
package com.baidu.location;

public final class LocationClientOption {
    boolean openGps;
    String addrType;
    String coorType;
    int scanSpan;
    boolean cacheDisabled;
    float poiDistance;
    boolean poiExtraInfo;
    int priority;
    String serviceName;
    String prodName;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }

    public void setPoiDistance(float poiDistance) {
        this.poiDistance = poiDistance;
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
        this.poiExtraInfo = poiExtraInfo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
