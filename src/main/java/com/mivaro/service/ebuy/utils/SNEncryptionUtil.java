package com.mivaro.service.ebuy.utils;

/**
 * The services' name for the shared {@link com.mivaro.dl.ebuy.utils.SNEncryptionUtil}.
 */
public class SNEncryptionUtil extends com.mivaro.dl.ebuy.utils.SNEncryptionUtil {
}
