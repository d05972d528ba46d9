/*
 * Holds the name and id of one map, built by ActivityRequest2.parseResult from each object in
 * mapInfoList; a missing key is read as an empty string.
 */
package com.mivaro.ar.storear.model;

import java.io.Serializable;

public class MapInfo implements Serializable {

    private String mapName;
    private String mapId;

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
