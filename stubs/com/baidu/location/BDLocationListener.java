// Stand-in for the Baidu location SDK's BDLocationListener: receives each position that the
// stand-in LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
