/*
 * Plain serializable holder for a list of ShelvesCart1Model entries; toString renders the whole
 * object, list included, as JSON with a default Gson instance, which suits logging.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class ShelvesCartModel implements Serializable {

    private List<ShelvesCart1Model> cloudProductInfos;

    public List<ShelvesCart1Model> getCloudProductInfos() {
        return cloudProductInfos;
    }

    public void setCloudProductInfos(List<ShelvesCart1Model> cloudProductInfos) {
        this.cloudProductInfos = cloudProductInfos;
    }

    @Override
    public String toString() {
        // A new default Gson is built on every call, so nothing is cached between calls; a null
        // list is left out of the JSON output.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }
}
