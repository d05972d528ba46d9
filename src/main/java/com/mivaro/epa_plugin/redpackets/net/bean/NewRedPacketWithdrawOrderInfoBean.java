package com.mivaro.epa_plugin.redpackets.net.bean;

public class NewRedPacketWithdrawOrderInfoBean {
}
