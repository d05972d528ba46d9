/*
 * Filters outgoing request URLs for the network stack. When enabled, an http URL whose host is not
 * in the allowed list is rebuilt with the https scheme. Every other URL passes through unchanged,
 * including null, https and other schemes.
 */
package com.mivaro.mobile.msd.common.network;

import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

public class HttpUrlFilter
    implements SuningHurlStack.UrlFilter
{

    private boolean enabled;
    private List<String> allowedHosts;

    public HttpUrlFilter(boolean flag, List<String> list)
    {
        enabled = flag;
        allowedHosts = list;
    }

    // Rewrites plain http URLs to https unless the host is in the allowed list.
    @Override
    public URL performFiltering(URL url)
    {
        if (url != null && enabled)
        {
            String s = url.getProtocol();
            // The first test is implied by the second; only the http scheme reaches the rewrite.
            if (!"https".equals(s) && "http".equals(s))
            {
                int i;
                // i works as a found flag; a null or empty list exempts no host.
                if (allowedHosts != null && !allowedHosts.isEmpty())
                {
                    String s1 = url.getHost();
                    i = 0;
                    Iterator iterator = allowedHosts.iterator();
                    do
                    {
                        if (!iterator.hasNext())
                            break;
                        // Exact, case-sensitive comparison with the URL's host.
                        if (!((String)iterator.next()).equals(s1))
                            continue;
                        i = 1;
                        break;
                    } while (true);
                } else
                {
                    i = 0;
                }
                if (i == 0)
                {
                    // Keeps the URL text after the scheme's length and prefixes https, so the four
                    // characters of http are swapped and host, port, path and query stay the same.
                    String s2 = (new StringBuilder("https")).append(url.toString().substring(s.length())).toString();
                    SuningLog.e("HttpUrlFilter", (new StringBuilder("urlStr ")).append(s2).toString());
                    try
                    {
                        url = new URL(s2);
                    }
                    catch (MalformedURLException malformedurlexception)
                    {
                        // If parsing fails, the error is logged and the original http URL is
                        // returned.
                        SuningLog.e("HttpUrlFilter", malformedurlexception);
                    }
                    return url;
                }
            }
        }
        return url;
    }

}
