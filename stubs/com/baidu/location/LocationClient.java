/*
 * Stand-in for the Baidu location SDK (com.baidu.location): a plain stand-in, not the real library.
 * It keeps the listener and the options it is given but never locates and never delivers a fix; it is
 * never started, so isStarted() is false and stop() has nothing to stop.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return false;
    }

    public void stop() {
    }
}
