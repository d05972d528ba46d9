package com.mivaro.service.ebuy.service.location.model;

/**
 * A place that can be picked from a list of areas (province, city, district, town): shown by name.
 */
public interface Area {

    String getName();
}
