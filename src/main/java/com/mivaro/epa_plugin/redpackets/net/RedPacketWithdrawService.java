package com.mivaro.epa_plugin.redpackets.net;

public class RedPacketWithdrawService {
}
