// Stand-in for the Baidu map SDK's BitmapDescriptor: a custom picture for the location marker (the
// code passes none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
