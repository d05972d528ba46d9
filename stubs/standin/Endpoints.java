/*
 * Stand-in server (see StandInServer): registers the endpoints of each part's jobs, one class a
 * part in this folder (XxxEndpoints with a static register(StandInServer)); a part that has none
 * yet is passed over.
 */
package standin;

import java.lang.reflect.Method;

final class Endpoints {
    private static final String[] PARTS = {
        "CoreServiceEndpoints", "CoreUiEndpoints", "InfraEndpoints", "EpaKitsEndpoints",
        "EpaRxdEndpoints", "EpaPluginEndpoints", "PaysdkEndpoints", "PaysdkPayEndpoints",
        "TransferRechargeEndpoints", "LoginEndpoints", "MsdBaseEndpoints", "MsdOrderEndpoints",
        "MsdCartEndpoints", "MsdCommodityEndpoints", "MsdMemberEndpoints", "MsdStoreEndpoints",
        "MsdHostEndpoints", "MsdHost2Endpoints", "MsdHostAccountEndpoints", "MsdDisplayEndpoints", "TranscartEndpoints", "ArEndpoints",
    };

    private Endpoints() {
    }

    static void register(StandInServer server) {
        for (String part : PARTS) {
            Class<?> endpoints;
            try {
                endpoints = Class.forName("standin." + part);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method register = endpoints.getDeclaredMethod("register", StandInServer.class);
                register.setAccessible(true);
                register.invoke(null, server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't register " + part, e);
            }
        }
    }
}
