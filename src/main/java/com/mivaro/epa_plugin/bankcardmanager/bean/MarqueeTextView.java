package com.mivaro.epa_plugin.bankcardmanager.bean;

public class MarqueeTextView {
}
