package com.mivaro.epa_plugin.api.config;

public class UserAgentProvider {
}
