// Stand-in for the Baidu location SDK (not served by any registry): the listener LocationClient
// answers; a null location means no position could be had.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
