/*
 * Runs three DNS queries for one host name through the dnsjava Lookup API, in the order CNAME, A,
 * then NS, and joins their text into one report with one section per query. As a side effect,
 * every A record seen in the answers is added to the caller's address list, so the caller can
 * reuse those addresses without resolving again. The NS section also lists the addresses of the
 * default resolver's servers. Failures never propagate; each query turns its error into a one-line
 * message.
 */
package com.mivaro.statistics.tools.netcheck;

import java.net.InetAddress;
import java.util.List;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

public final class DnsLookup {
    private static DnsLookup instance;

    public static DnsLookup getInstance() {
        if (instance == null) {
            instance = new DnsLookup();
        }
        return instance;
    }
    
    /**
     * Each section is trimmed and then a newline is added, so a query that produced no text still
     * leaves an empty line and the report always has three sections. inetList is changed in place.
     */
    public static String resolve(String hostName, List<InetAddress> inetList) {
        StringBuilder sb = new StringBuilder();
        String result= queryRecords(hostName, Type.CNAME, inetList, false);
        sb.append(result.trim()).append("\n");
        result = queryRecords(hostName, Type.A, inetList, false);
        sb.append(result.trim()).append("\n");
        result = queryRecords(hostName, Type.NS, inetList, true);
        sb.append(result.trim());

        return sb.toString();
    }

    private static String queryRecords(String hostName, int type, List<InetAddress> inetList, boolean showDnsServer) {
        StringBuilder sb = new StringBuilder();
        try {
            Lookup lookup = new Lookup(hostName, type);
            lookup.run();

            // Any result other than SUCCESSFUL gives one error line and no records, and inetList
            // is left untouched for that query.
            if (lookup.getResult() != Lookup.SUCCESSFUL) {
                sb.append(hostName).append(" ").append(Type.string(type)).append("  error: ").append(lookup.getErrorString()).append("\n");
            } else {
                Record[] records = lookup.getAnswers();
                // 记录查询结果
                for (Record r : records) {
                    sb.append(r.toString()).append("\n");

                    if (r instanceof ARecord) {
                        inetList.add(((ARecord) r).getAddress());
                    }
                }
            }

            // The casts expect the default resolver to be an ExtendedResolver built from
            // SimpleResolvers. A ClassCastException falls into the Throwable handler, which
            // replaces the whole NS section, including records already appended, with one error
            // line.
            if (showDnsServer) {
                Resolver[] servers = ((ExtendedResolver) Lookup.getDefaultResolver()).getResolvers();
                sb.append("DNS IP:");
                for (Resolver s : servers) {
                    sb.append('\n').append( ((SimpleResolver)s).getAddress().toString());
                }
            }

            lookup.setCache(null);
        } catch (TextParseException e) {
            return hostName + " " + Type.string(type) + "  error: " + e.getMessage();
        } catch (Throwable e) {
            return hostName + " " + Type.string(type) + "  error: " + e.getMessage();
        }

        return sb.toString();
    }
}
