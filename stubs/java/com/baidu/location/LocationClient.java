// Stand-in for the Baidu location SDK (not served by any registry): the device's position. On
// restart it answers its listeners once, on the main thread after the call returns, from the
// system properties location.adcode, location.city and location.district (a missing one reads as
// ""); with none of them set it reports failure (a null location).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Stops locating: no more answers reach the listeners. */
    public void stop() {
        listeners.clear();
    }

    public void restart() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation locate() {
        String adCode = System.getProperty("location.adcode", "");
        String city = System.getProperty("location.city", "");
        String district = System.getProperty("location.district", "");
        if (adCode.isEmpty() && city.isEmpty() && district.isEmpty()) {
            return null;
        }
        return new BDLocation(adCode, city, district);
    }
}
