/*
 * Resolves a host through an HTTP DNS server and builds a DnsResult from the first "A" record in
 * the reply. The system resolver runs first. If it finds addresses, the URL is the first server
 * URL plus host, "/ips/" and those addresses joined by commas, and the reply is an object with
 * "status" and "rrs". Otherwise the URL is the second server URL plus host, and the reply is a
 * bare array. When the status is 1, or on the array path, the host is reported with a cache key
 * built from the host, the returned IPs and the local addresses. Any exception inside the try
 * gives null.
 */
package com.mivaro.dnscache.b.a;

import android.text.TextUtils;

import com.mivaro.dnscache.HttpDnsManager;
import com.mivaro.dnscache.b.Resolver;
import com.mivaro.dnscache.util.DnsLog;
import com.mivaro.dnscache.model.DnsResult;
import com.mivaro.dnscache.model.DomainRecord;
import com.mivaro.dnscache.net.HttpHelper;
import com.mivaro.dnscache.net.networktype.NetworkType;
import com.mivaro.dnscache.net.networktype.NetworkTypeHelper;
import com.mivaro.dnscache.server.ServerList;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 利用基于http的dns获取域名信息  优先获取指定ip的信息 没有指定Ip 服务器返回内网查询结果
 */
public final class HttpResolver implements Resolver {

    private HttpHelper httpHelper = new HttpHelper();

    @Override
    public final DnsResult resolve(String host) {
        // ServerList.urls needs at least two entries; with exactly one, get(1) throws before the
        // try block and the exception reaches the caller.
        if(ServerList.urls.size() == 0) return null;
        String equipmentIps = (String) ServerList.urls.get(0);
        String localCenterIps = (String) ServerList.urls.get(1);

        String url;
        DnsResult result = null;
        try {
            StringBuffer returnUrl =  new StringBuffer();
            ArrayList<String> stringList =  new ArrayList<>();
            ArrayList<String> records =  new ArrayList<>();
            // The system lookup comes first, and the addresses it finds are sent to the server. A
            // lookup failure falls through to the internal-network query.
            InetAddress inetAddress[];
            try {
                inetAddress = InetAddress.getAllByName(host);
            } catch (UnknownHostException e) {
                inetAddress = null;
            }
            if (inetAddress != null && inetAddress.length > 0) {
                returnUrl.append(equipmentIps).append(host).append("/ips/");
                for (int i = 0; i < inetAddress.length; i++) {
                    stringList.add(inetAddress[i].getHostAddress());
                }
                for(int i = 0; i < stringList.size(); i++){
                    if(i == stringList.size() -1) {
                        returnUrl.append(stringList.get(i));
                    } else {
                        returnUrl.append(stringList.get(i)).append(",");
                    }
                }
                url = returnUrl.toString();
            } else {
                url =  returnUrl.append(localCenterIps).append(host).toString();
            }
            String ip = "";
            HashMap<String, String> headers;
            if ("".equals(ip)) {
                headers = null;
            } else {
                headers = new HashMap<>();
                headers.put("host", ip);
            }
            String resultStr = HttpHelper.requestDns(url, headers);
            // Stays 1 on the array path, so that path always reports the domain.
            int dnsType = 1;
            if (!TextUtils.isEmpty(resultStr) ) {
                JSONObject jsonObject;
                JSONArray responseArray;
                // An empty stringList means the system lookup found nothing, which is also what
                // picks the bare-array reply format.
                if(stringList.size() == 0){
                    responseArray = new JSONArray(resultStr);
                    dnsType = 1;
                } else {
                     jsonObject = new JSONObject(resultStr);
                     // A status that is not an Integer fails the cast; the catch then returns
                     // null.
                     dnsType = (Integer) jsonObject.get("status");
                     String rrsStr = jsonObject.getString("rrs");
                     responseArray = new JSONArray(rrsStr);
                }
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject singleResponse = responseArray.getJSONObject(i);
                    Object ipType = singleResponse.get("type");
                    // Entries whose type is not "A" are skipped, and the loop stops at the first
                    // "A" entry. If there is none, result stays null but the domain may still be
                    // reported with an empty records list.
                    if(ipType.equals("A")){
                        result = new DnsResult();
                        result.domain = host;
                        result.networkType = NetworkType.getType();
                        result.networkName = NetworkTypeHelper.getInstance().getName();
                        String ttl = "" + (Integer) singleResponse.get("ttl");
                        result.ttl = ttl;
                        JSONArray ipArray = singleResponse.getJSONArray("rrs");
                        result.records = new DomainRecord[ipArray.length()];
                        for(int j = 0; j < result.records.length; j++) {
                            result.records[j] = new DomainRecord();
                            // opt gives null inside the range only for a JSON null, and a
                            // non-string element fails the cast and sends control to the catch.
                            result.records[j].ip = (String) ipArray.opt(j);
                            records.add((String) ipArray.opt(j));
                        }
                        break;
                    }
                }
                if(dnsType == 1) {
                    // records holds the IPs the server returned and stringList the ones the system
                    // lookup found; on the array path stringList is empty.
                    String key = HttpDnsManager.buildCacheKey(host, records,stringList);
                    HttpDnsManager.reportDomain(host,key);
                }
            }
        } catch (Exception e) {
            DnsLog.log("DNSCache", "requestDns--exception:" + e);
            // Any parse or request failure, including one thrown by reportDomain, makes the method
            // return null.
            result = null;
        }
        return result;
    }

}
