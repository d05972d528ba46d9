package com.mivaro.epa_plugin.redpackets.config;

public class RedPacketIconConfig {
}
