/*
 * Builds and sends signed report uploads to collection servers through Apache HttpClient. Each
 * public send method asks buildUrl for a URL from a report type and an environment flag. It then
 * computes an MD5 sign over one payload joined with the salt, builds form fields and hands them to
 * post. The salt is read once, from an asset, in the constructor that getInstance runs, and every
 * send on the instance uses it. post compresses larger bodies, feeds the one callback it may be
 * given, and returns true only for HTTP 200, while log files take a separate multipart path
 * through postLogFile.
 */
package com.mivaro.statistics.transport;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mivaro.statistics.tools.StatisticsService;
import com.mivaro.statistics.tools.TimeUtils;
import com.mivaro.statistics.tools.TextDecoder;
import com.mivaro.statistics.tools.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.apache.http.util.EntityUtils;

/**
 * 服务器访问控制类
 * 这个类控制数据发送至服务器端
 */

/**
 *
 * 服务器运行环境
 * 0：测试环境
 * 1：生产环境
 *
 */

public final class ServerConfig {

    /**
     * Being public, static and non-final, these hosts can be reassigned at run time, and buildUrl
     * reads them on every call, so a change applies to the next send.
     */
    public static String apmHost = "apm.metricsvc.example";
    public static String apmPreHost = "apmpre.metricsvc.example";
    public static String logsitHost = "logsit.logsvc.example";
    public static String ctlogHost = "ctlog.metricsvc.example";

    /**
     * 签名用的salt值
     */
    private String salt = "";



    /**
     * Created by the first getInstance call; every later call returns this same object and does
     * not use its Context argument.
     */
    private static ServerConfig instance = null;

    /**
     * Construct of ServerConfig.
     * 从assets中抓取salt值。
     */
    private ServerConfig(final Context context) {
        // Any exception while opening, reading or decoding the asset is only logged, so salt keeps
        // its initial value and the instance is still created and usable.
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("statisticsalt.txt");
            ByteArrayBuffer buffer = new ByteArrayBuffer(50);
            int data;
            // read() returns each byte as an int from 0 to 255 and -1 at end of stream; the buffer
            // starts at 50 bytes and grows as needed.
            while ((data = inputStream.read()) != -1) {
                buffer.append(data);
            }
            // The raw bytes are first turned into a UTF-8 string and only then passed through
            // TextDecoder.decode; the result becomes the salt appended to every signed payload.
            salt = TextDecoder.decode(EncodingUtils.getString(buffer.toByteArray(), "UTF-8"));
            LogUtils.verbose("取盐成功");
        } catch (Resources.NotFoundException e) {
            // when not found the file
            LogUtils.error("取盐:NotFoundException");
        } catch (Exception e) {
            LogUtils.error("取盐:Exception");
        } finally {
            // Closing in finally releases the asset stream even when reading failed; an error from
            // close itself is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 获取单例
     *
     * @param context the context used to read the assets
     * @return the singleton instance
     */
    public static ServerConfig getInstance(final Context context) {
        // Only the Context of the first call is ever used to read the salt.
        if (instance == null) {
            instance = new ServerConfig(context);
        }
        return instance;
    }

    /**
     * 测试环境
     * @param flag 运行环境
     */
    private static boolean isFlagZero(final String flag) {
        // Exact string match, so "0" is true while null, " 0" or "00" are false.
        return String.valueOf(0).equals(flag);
    }

    /**
     * 生产环境
     * @param flag 运行环境
     */
    private static boolean isFlagOne(final String flag) {
        // Same exact match as isFlagZero against "1"; a flag can satisfy at most one of the two
        // checks.
        return String.valueOf(1).equals(flag);
    }


    /**
     * 拼接上报接口的完整地址
     */
    private static String buildUrl(ReportType reportType, String flag) {
        // The scheme follows the sample setting at the moment of the call, so the same report type
        // can go out over http in one send and https in the next.
        String basicPart = StatisticsService.getInstance().getSampleSetting().isHttps() ? "https://" : "http://";

        // apmHost is the fallback: for LOG, a flag other than "0" or "1" (null included) leaves
        // target as apmHost, so LOG with "0" gives logsitHost, with "1" ctlogHost, and with null
        // apmHost.
        String target = apmHost;
        switch (reportType) {
            case LOG:
                if (isFlagZero(flag)) {
                    target = logsitHost;
                } else if (isFlagOne(flag)) {
                    target = ctlogHost;
                }
                break;
            case SAMPLE:
            case PERF:
            case CRASH:
            case CUSTOM:
            case DNSHIJACK:
            case WEBVIEW:
            case JSERROR:
            case CODEPERF:
            case SOCKET:
            case ANR:
            case SLOWPERF:
            case ADR:
            case ACS:
            case FST:
                // For every type listed here, "0" selects apmPreHost and any other flag, "1" or
                // not, ends up at apmHost.
                if (isFlagZero(flag)) {
                    target = apmPreHost;
                } else if (isFlagOne(flag)) {
                    target = apmHost;
                }
                break;
            default:
                target = apmHost;
                break;
        }
        return basicPart + target + reportType.getPath();
    }



    /**
     * 上传初始化数据
     * @param sysData 上传setdata数据
     */
    public final boolean sendSampling(String sysData, String flag) {
        // Only this send signs sys_data itself, and it is the only one that passes a callback to
        // post, so SettingCallback receives the server response.
        String url = buildUrl(ReportType.SAMPLE, flag);
        String sign = md5(sysData + salt);

        LogUtils.debug("sys_data="+sysData);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysData);
        NameValuePair pair2 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);

        LogUtils.info("设置初始化参数：sys_data=" + sysData + "&sign=" + sign);
        return post("Sampling", url, pairs, new SettingCallback(this));
    }

    /**
     * 上传性能监控数据
     * 本次发送setdata，rundata，httpdata，perfdata，timedata数据
     * 数据全部为空时直接返回true
     *
     * @param sysdata  上传setdata数据
     * @param runData  上传rundata数据
     * @param httpData 上传httpdata数据
     * @param perfdata 上传perfdata数据
     * @return 发送结果
     */
    public final boolean sendMonitor(String sysdata, String runData, String httpData, String perfdata, String timedata, String flag) {

        String url = buildUrl(ReportType.PERF, flag);
        // The sign covers only the first non-empty payload in the order run, http, perf, time;
        // sysdata is never signed. For example, empty runData with httpData "x" signs md5("x" +
        // salt). With all four empty the sign stays "".
        String sign = "";
        if (!TextUtils.isEmpty(runData)) {
            sign = md5(runData + salt);
        } else if (!TextUtils.isEmpty(httpData)) {
            sign = md5(httpData + salt);
        } else if (!TextUtils.isEmpty(perfdata)) {
            sign = md5(perfdata + salt);
        } else if (!TextUtils.isEmpty(timedata)) {
            sign = md5(timedata + salt);
        }

        LogUtils.debug("---Monitor---sysdata=" + sysdata);
        LogUtils.debug("---Monitor---rundata=" + runData);
        LogUtils.debug("---Monitor---httpdata=" + httpData);
        LogUtils.debug("---Monitor---perfdata=" + perfdata);
        LogUtils.debug("---Monitor---timedata=" + timedata);

        // This skip uses "".equals, so it fires only when all four payloads are exactly ""; a null
        // payload does not count as empty here, although TextUtils.isEmpty above treats it as
        // empty. Returning true makes "nothing to send" look like a successful send.
        if ("".equals(runData) && "".equals(httpData) && "".equals(perfdata) && "".equals(timedata)) {
            LogUtils.debug("---Monitor---发送数据为空直接返回");
            return true;
        }

        // The six fields are added in a fixed order with sign last; post measures and encodes them
        // in this order.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("run_data", runData);
        NameValuePair pair3 = new BasicNameValuePair("http_data", httpData);
        NameValuePair pair4 = new BasicNameValuePair("perf_data", perfdata);
        NameValuePair pair5 = new BasicNameValuePair("time_data", timedata);
        NameValuePair pair6 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        pairs.add(pair4);
        pairs.add(pair5);
        pairs.add(pair6);
        return post("Monitor", url, pairs, null);
    }

    /**
     * 上传崩溃数据
     *
     * @param sysdata   上传setdata数据
     * @param crashdata 上传crashdata数据
     * @return 发送结果
     */
    public final boolean sendCrash(String sysdata, String crashdata, String flag) {
        String url = buildUrl(ReportType.CRASH, flag);
        // Signs only the crash payload joined with the salt; sysdata travels unsigned beside it.
        String sign = md5(crashdata + salt);

        LogUtils.debug("---Crash---sysdata=" + sysdata);
        LogUtils.debug("---Crash---crashdata=" + crashdata);

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("crash_data", crashdata);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        return post("Crash", url, pairs, null);
    }

    /**
     * 上传dns劫持检测数据
     *
     * @param sysdata  上传setdata数据
     * @param dnsdata  上传dsn数据
     * @return 发送结果
     */
    public final boolean sendDnsHijack(String sysdata, String dnsdata, String flag) {
        // Same single-payload pattern as sendCrash, with the DNSHIJACK URL and the dns_data field.
        String url = buildUrl(ReportType.DNSHIJACK, flag);
        String sign = md5(dnsdata + salt);

        LogUtils.debug("---DnsHijack---sysdata=" + sysdata);
        LogUtils.debug("---DnsHijack---dnsdata=" + dnsdata);

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("dns_data", dnsdata);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        return post("DnsHijack", url, pairs, null);
    }

    /**
     * 上传自定义数据
     *
     * @param sysdata    上传setdata数据
     * @param customdata 上传自定义数据
     * @return 发送结果
     */
    public final boolean sendCustom(String sysdata, String customdata, String flag) {
        // Same single-payload pattern, with the CUSTOM URL and the custom_data field.
        String url = buildUrl(ReportType.CUSTOM, flag);
        String sign = md5(customdata + salt);

        LogUtils.debug("---Custom---sysdata=" + sysdata);
        LogUtils.debug("---Custom---customdata=" + customdata);

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("custom_data", customdata);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        return post("Custom", url, pairs, null);
    }

    /**
     * 上传webview数据
     *
     */
    public final boolean sendWebView(String sysdata, String webViewdata, String flag) {
        // The payload goes out under wv_webview_data; the sign covers only webViewdata plus salt.
        String url = buildUrl(ReportType.WEBVIEW, flag);
        String sign = md5(webViewdata + salt);

        LogUtils.debug("---WebView---sysdata=" + sysdata);
        LogUtils.debug("---WebView---webViewdata=" + webViewdata);

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("wv_webview_data", webViewdata);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        return post("WebView", url, pairs, null);
    }

    /**
     * Same pattern as sendWebView, but the URL comes from JSERROR and the payload goes under
     * wv_jserror_data.
     */
    public final boolean sendJsError(String sysdata, String jsError, String flag) {
        String url = buildUrl(ReportType.JSERROR, flag);
        String sign = md5(jsError + salt);

        LogUtils.debug("---jsError---sysdata=" + sysdata);
        LogUtils.debug("---jsError---jsError=" + jsError);

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("wv_jserror_data", jsError);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        return post("jsError", url, pairs, null);
    }

    /**
     * 上传code_data数据
     *
     */
    public final boolean sendCodePerf(String sysdata, String codePerfdata, String flag) {
        // Same single-payload pattern, with the CODEPERF URL and the code_data field.
        String url = buildUrl(ReportType.CODEPERF, flag);
        String sign = md5(codePerfdata + salt);

        LogUtils.debug("---CodePerf---sysdata=" + sysdata);
        LogUtils.debug("---CodePerf---codePerfdata=" + codePerfdata);

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("code_data", codePerfdata);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        LogUtils.debug("---codePerfSDK.gif---");
        return post("CodePerf", url, pairs, null);
    }

    /**
     * 上传Socket数据
     *
     */
    public final boolean sendSocket(String sysdata, String socketBasicData, String socketRwData, String socketExceptionData, String socketTimeData, String flag) {
        String url = buildUrl(ReportType.SOCKET, flag);

        // The sign order here is basic, exception, rw, time, which differs from the parameter
        // order; for example, with only socketRwData and socketTimeData set, the sign covers
        // socketRwData.
        String sign = "";
        if (!TextUtils.isEmpty(socketBasicData)) {
            sign = md5(socketBasicData + salt);
        } else if (!TextUtils.isEmpty(socketExceptionData)) {
            sign = md5(socketExceptionData + salt);
        } else if (!TextUtils.isEmpty(socketRwData)) {
            sign = md5(socketRwData + salt);
        } else if (!TextUtils.isEmpty(socketTimeData)) {
            sign = md5(socketTimeData + salt);
        }


        LogUtils.debug("---Socket---sysdata=" + sysdata);
        LogUtils.debug("---Socket---socketBasicData=" + socketBasicData);
        LogUtils.debug("---Socket---socketRwData=" + socketRwData);
        LogUtils.debug("---Socket---socketExceptionData=" + socketExceptionData);
        LogUtils.debug("---Socket---socketTimeData=" + socketTimeData);

        // As in sendMonitor, only four exact "" values skip the request, and that skip reports
        // success.
        if ("".equals(socketBasicData) && "".equals(socketRwData) && "".equals(socketExceptionData) && "".equals(socketTimeData)) {
            LogUtils.debug("---Socket---发送数据为空直接返回");
            return true;
        }

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("s_basic_data", socketBasicData);
        NameValuePair pair3 = new BasicNameValuePair("s_rw_data", socketRwData);
        NameValuePair pair4 = new BasicNameValuePair("s_exception_data", socketExceptionData);
        // socketTimeData is sent under the field name s_total_data.
        NameValuePair pair5 = new BasicNameValuePair("s_total_data", socketTimeData);
        NameValuePair pair6 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        pairs.add(pair4);
        pairs.add(pair5);
        pairs.add(pair6);
        LogUtils.debug("---socketSDK.gif---");
        return post("Socket", url, pairs, null);
    }

    /**
     * 上传slow_perf数据
     *
     * @param sysdata   上传setdata数据
     * @param slowPerfData 上传耗时性能数据
     * @return 发送结果
     */
    public final boolean sendSlowPerf(String sysdata, String slowPerfData, String flag) {
        // Same single-payload pattern, with the SLOWPERF URL and the slow_data field.
        String url = buildUrl(ReportType.SLOWPERF, flag);
        String sign = md5(slowPerfData + salt);

        LogUtils.debug("---SlowPerf---sysdata=" + sysdata);
        LogUtils.debug("---SlowPerf---slowPerfdata=" + slowPerfData);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("slow_data", slowPerfData);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        LogUtils.debug("---slowPerfSDK.gif---");
        return post("SlowPerf", url, pairs, null);
    }

    /**
     * 上传adr数据
     */
    public final boolean sendAdr(String sysdata, String adrData, String flag) {
        // Same single-payload pattern, with the ADR URL and the adr_data field.
        String url = buildUrl(ReportType.ADR, flag);
        String sign = md5(adrData + salt);

        LogUtils.debug("---adr---sysdata=" + sysdata);
        LogUtils.debug("---adr---adrdata=" + adrData);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("adr_data", adrData);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        LogUtils.debug("---adrSDK.gif---");
        return post("adr", url, pairs, null);
    }

    /**
     * 上传acs数据
     */
    public final boolean sendAcs(String sysdata, String acsData, String flag) {
        // Same single-payload pattern, with the ACS URL and the acs_data field.
        String url = buildUrl(ReportType.ACS, flag);
        String sign = md5(acsData + salt);

        LogUtils.debug("---acs---sysdata=" + sysdata);
        LogUtils.debug("---acs---acsData=" + acsData);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("acs_data", acsData);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        LogUtils.debug("---acsSDK.gif---");
        return post("acs", url, pairs, null);
    }

    /**
     * 上传fst数据
     */
    public final boolean sendFst(String sysdata, String fstData, String flag) {
        // Same single-payload pattern, with the FST URL and the fst_data field.
        String url = buildUrl(ReportType.FST, flag);
        String sign = md5(fstData + salt);

        LogUtils.debug("---fst---sysdata=" + sysdata);
        LogUtils.debug("---fst---fstData=" + fstData);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("fst_data", fstData);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        LogUtils.debug("---fstSDK.gif---");
        return post("fst", url, pairs, null);
    }

    /**
     * 上传log文件
     *
     */
    public final boolean sendLogFile(String sysdata, File logFile, String flag) {
        // The LOG type routes through its own host table in buildUrl, so flag "0" or "1" gives
        // hosts other than the APM ones.
        String url = buildUrl(ReportType.LOG, flag);
        md5(sysdata + salt);

        LogUtils.debug("---logFile---sysdata=" + sysdata);
        LogUtils.debug("---logFile---path=" + logFile.getAbsolutePath());
        boolean result = false;
        // The file goes as a single multipart part named logFile, with no form fields and no sign
        // field.
        MultipartEntity logEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        // Any exception, including one from building the FileBody or from the upload, is only
        // printed, and the method then returns false.
        try {
            logEntity.addPart("logFile", new FileBody(logFile));
            result = postLogFile("logFile", url, logEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the same kind of client as post, but sends the multipart entity as is, without
     * compression, with app key and upload time headers, and with no callback.
     */
    private static boolean postLogFile(String requestTag, String httpUrl, MultipartEntity logEntity) {
        LogUtils.debug("---" + requestTag + "---httpUrl = " + httpUrl);
        boolean result = false;

        HttpClient client = null;
        try {
            //超时设置
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Only the connection timeout, 10 000 ms, is set; the time spent waiting for the
            // response is left to the library default.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);

            //允许自动重定向
            HttpClientParams.setRedirecting(httpParameters, true);

            //判断是http请求，还是https请求，如果是https请求使用采用ThreadSafeClientConnManager管理
            if (URLUtil.isHttpsUrl(httpUrl)) {
                //设置http和https支持
                SchemeRegistry registry = new SchemeRegistry();
                // The https branch registers both schemes with a ThreadSafeClientConnManager, so a
                // redirect from https to plain http can still be followed.
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                //使用线程安全的连接管理来创建HttpClient
                ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(httpParameters, registry);
                // A new client is built for each upload and shut down in finally, so no connection
                // is reused between sends.
                client = new DefaultHttpClient(conMgr, httpParameters);
            } else {
                client = new DefaultHttpClient(httpParameters);
            }

            HttpPost httpPost = new HttpPost(httpUrl);
            httpPost.setEntity(logEntity);

            //设置应用key与上传时间
            httpPost.setHeader("snctAppKey", StatisticsService.getInstance().getSysData().getAppKey());
            // The upload time comes from TimeUtils.currentTime at the moment the request is built,
            // just before it is executed.
            httpPost.setHeader("snctUploadTime", TimeUtils.currentTime());
            LogUtils.info("postLogFile, 上传参数:" + Arrays.toString(httpPost.getAllHeaders()));
            // execute blocks the calling thread until a response arrives or an IOException ends
            // the request.
            HttpResponse resp = client.execute(httpPost);

            // An aborted request returns false before the status code is read.
            if (httpPost.isAborted()) {
                return result;
            }

            int statecode = resp.getStatusLine().getStatusCode();
            // Only an exact 200 counts as success; because redirects are followed, this is the
            // status of the final response.
            result = statecode == 200; // HttpStatus.SC_OK;
            if (!result) {
                // On failure the body is read in full only so that it can be logged.
                String responseString = EntityUtils.toString(resp.getEntity());
                LogUtils.debug("---" + requestTag + "---" + "StatusCode() != 200" + "--" + responseString);
            } else {
                LogUtils.debug("---" + requestTag + "---" + "StatusCode() = 200");
                result = true;
            }

        } catch (UnsupportedEncodingException e) {
            LogUtils.error("UnsupportedEncodingException:");

        } catch (ClientProtocolException el) {
            LogUtils.error("ClientProtocolException");
        } catch (ParseException e) {
            LogUtils.error(e.getMessage());

        } catch (IOException el) {
            LogUtils.error(el.getMessage());
        } finally {
            // Shutting the manager down frees the per-call client's connections whether the upload
            // succeeded or threw.
            if (client != null && client.getConnectionManager() != null) {
                client.getConnectionManager().shutdown();
            }

        }
        return result;
    }

    /**
     * 上传数据
     *
     * @param requestTag 请求Tag，用于标识日志
     * @param url        请求接口
     * @param pairs      请求参数
     * @param responseCallback 服务器返回
     * @return 发送结果
     */
    private static boolean post(String requestTag, String url, List<NameValuePair> pairs, ResponseCallback responseCallback) {
        // Returns false unless a 200 arrives; every listed exception is logged and swallowed
        // rather than thrown to the caller.
        boolean result = false;

        LogUtils.debug("---" + requestTag + "---httpUrl = " + url);

        HttpClient client = null;
        DeflaterInputStream zipIstream = null;
        Deflater dfl = null;
        try {
            //超时设置
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);

            //允许自动重定向
            HttpClientParams.setRedirecting(httpParameters, true);

            //判断是http请求，还是https请求，如果是https请求使用采用ThreadSafeClientConnManager管理
            if (URLUtil.isHttpsUrl(url)) {
                //设置http和https支持
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                //使用线程安全的连接管理来创建HttpClient
                ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(httpParameters, registry);
                client = new DefaultHttpClient(conMgr, httpParameters);
            } else {
                client = new DefaultHttpClient(httpParameters);
            }

            // Compression is chosen by the byte length of the list's toString text, not by the
            // encoded form; for example, a 500-byte text is compressed and a 499-byte one is sent
            // as a plain form.
            HttpPost httpPost = new HttpPost(url);
            // 参数较大时压缩后以二进制发送
            boolean iszip = pairs.toString().getBytes().length >= 500;

            if (iszip) {
                // The pairs are form-encoded in UTF-8, giving the same text a UrlEncodedFormEntity
                // would carry, and only then compressed.
                String reqData = URLEncodedUtils.format(pairs, "UTF-8");
                ByteArrayInputStream istream = new ByteArrayInputStream(reqData.getBytes());
                // For a ByteArrayInputStream, available() is the whole remaining length, so this
                // is the byte size before compression, sent in the OrigLength header.
                String len = String.valueOf(istream.available());
                // Level 6 sits between fastest (1) and smallest (9); the Deflater is kept in a
                // field so finally can end it.
                dfl = new Deflater(6);
                zipIstream = new DeflaterInputStream(istream, dfl);

                // A length of -1 marks the size as unknown, because the compressed size exists
                // only once the stream has been read; the body is streamed without a fixed
                // Content-Length.
                InputStreamEntity isEntity = new InputStreamEntity(zipIstream, -1);
                isEntity.setContentType("application/octet-stream");

                httpPost.setEntity(isEntity);
                httpPost.setHeader("ctmam-Encoding", "gzip");
                httpPost.setHeader("ctmam-OrigLength", len);

            } else {
                // Bodies under the threshold go out as an ordinary UTF-8 URL-encoded form.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            }

            HttpResponse resp = client.execute(httpPost);

            // An aborted request returns false before the status code is read, and the callback is
            // not called on this path.
            if (httpPost.isAborted()) {
                if (responseCallback != null) {
                    new IOException("request Aborted");
                }
                return result;
            }

            int statecode = resp.getStatusLine().getStatusCode();
            result = statecode == 200; // HttpStatus.SC_OK;
            // A body that is not 200 is consumed here by EntityUtils.toString for logging, so a
            // callback then gets a response whose entity has already been read.
            if (!result) {
                String responseString = EntityUtils.toString(resp.getEntity());
                LogUtils.debug("---" + requestTag + "---" + "StatusCode() != 200" + "--" + responseString);
            } else {
                LogUtils.debug("---" + requestTag + "---" + "StatusCode() = 200");
                result = true;
            }
            // The callback runs for every status, not only 200, and it runs before the connection
            // manager is shut down in finally.
            if (responseCallback != null) {
                responseCallback.onResponse(resp);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.error("UnsupportedEncodingException:" + e.getMessage());

        } catch (ClientProtocolException el) {
            LogUtils.error("ClientProtocolException" + el.getMessage());
        } catch (ParseException e) {
            LogUtils.error("ParseException" + e.getMessage());

        } catch (IOException el) {
            LogUtils.error("IOException" + el.getMessage());
        } finally {
            // The client is per call, so shutting its manager down here frees its connections on
            // success and failure alike.
            if (client != null && client.getConnectionManager() != null) {
                client.getConnectionManager().shutdown();
            }
            // end() frees the Deflater's native memory; it is only set on the compressed path, so
            // null means nothing to free.
            if (dfl != null) {
                dfl.end();
            }
        }
        return result;
    }

    /**
     * 上传anr数据
     */
    public final boolean sendAnr(String sysdata, String anrData, String flag) {
        String url = buildUrl(ReportType.ANR, flag);
        String sign = md5(anrData + salt);

        LogUtils.debug("---ANR---sysdata=" + sysdata);
        LogUtils.debug("---ANR---anrdata=" + anrData);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("sys_data", sysdata);
        NameValuePair pair2 = new BasicNameValuePair("anr_data", anrData);
        NameValuePair pair3 = new BasicNameValuePair("sign", sign);
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        return post("ANR", url, pairs, null);
    }

    /**
     * 字符md5。
     * @param plainText 待计算的字符串
     * @return MD5的十六进制字符串，失败时为null
     */
    public static String md5(String plainText) {
        // 生成一个MD5计算摘要
        MessageDigest md;
        // The result is 32 lowercase hex characters for the 16-byte digest, or null if MD5 or
        // UTF-8 is unavailable.
        String res = null;
        try {
            md = MessageDigest.getInstance("MD5");

            // The text is hashed as UTF-8 bytes, so the same string gives the same digest on any
            // platform charset.
            md.update(plainText.getBytes("UTF-8"));
            byte[] b = md.digest();

            StringBuilder buf = new StringBuilder(b.length * 2);
            for (byte aB : b) {
                // & 0xff turns negative bytes into 0–255 (for example -1 becomes 255, "ff"), and
                // bytes below 0x10 get a leading zero, so 0x0a becomes "0a" rather than "a" and
                // every byte adds exactly two characters.
                if (((int) aB & 0xff) < 0x10) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString((int) aB & 0xff));
            }
            res = buf.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // 不支持时返回null
        }
        return res;
    }
}
