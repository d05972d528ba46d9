package com.mivaro.epa_plugin.utils.base_classes.h5;

public class CommonH5EbuyActivity {
}
