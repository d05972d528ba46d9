package com.mivaro.service.ebuy.utils;

/**
 * The services' name for the shared {@link com.mivaro.dl.ebuy.utils.PBECoder}.
 */
public class PBECoder extends com.mivaro.dl.ebuy.utils.PBECoder {
}
