/*
 * Stand-in server endpoints of the infra part (see StandInServer): the performance statistics'
 * report paths and sampling settings, the SA statistics' upload and config, the push client's
 * token, and the HTTP DNS config (which answers "off", so no host is resolved through it).
 * Reports are taken and dropped.
 */
package standin;

final class InfraEndpoints {
    private static final String[] APM_HOSTS = {
        "apm.metricsvc.example", "apmpre.metricsvc.example", "ctlog.metricsvc.example", "logsit.logsvc.example",
    };
    private static final String[] REPORTS = {
        "/perfSDK.gif", "/crashSDK.gif", "/customSDK.gif", "/dnsHijacking.gif", "/webviewSDK.gif",
        "/jsErrorSDK.gif", "/codePerfSDK.gif", "/socketPerfSDK.gif", "/anrSDK.gif", "/slowPerfSDK.gif",
        "/adrSDK.gif", "/acsSDK.gif", "/fstSDK.gif", "/uploadFiles.gif",
    };
    /** The sampling settings SampleSetting reads: collect everything, on any network, over http. */
    static final String SAMPLE_SETTING = "{\"switch\":1,\"customSampleRate\":100,\"normalLogRate\":0,"
            + "\"urgentLogRate\":0,\"logSetting\":\"\",\"wifiOnly\":false,\"https\":false}";

    private InfraEndpoints() {
    }

    static void register(StandInServer server) {
        for (String host : APM_HOSTS) {
            server.on(host, "/httpSampling.gif", r -> SAMPLE_SETTING);
            for (String report : REPORTS) {
                server.on(host, report, r -> "ok");
            }
        }
        for (String host : new String[] {"click.stats.example", "clicksit.stats.example"}) {
            server.on(host, "/sa/phoneSDK4.gif", r -> "ok");
            server.on(host, "/sa/phoneSDKConfig.gif", r -> "{\"enabled\":true}");
        }
        for (String host : new String[] {"push.cloudsvc.example", "pushsit.cloudsvc.example"}) {
            server.on(host, "/pushservice/token.do",
                    r -> "{\"token\":\"standin-" + r.param("deviceId", "device") + "\",\"servers\":[],\"heartbeat\":240}");
        }
        server.on("config.example", "/maa/getConfigByAreaAll.do",
                r -> "{\"HttpDns\":\"[{\\\"HttpDnsStart\\\":false,\\\"HttpDnsDomain\\\":[]}]\"}");
    }
}
