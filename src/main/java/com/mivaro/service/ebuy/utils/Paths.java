package com.mivaro.service.ebuy.utils;

/**
 * The services' name for the shared {@link com.mivaro.dl.ebuy.utils.Paths}.
 */
public class Paths extends com.mivaro.dl.ebuy.utils.Paths {
}
