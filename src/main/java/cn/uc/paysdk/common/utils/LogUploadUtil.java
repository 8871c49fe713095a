/*
 * Uploads a log string as a natively signed binary POST body and accepts the upload only if the
 * natively validated reply says so. One random token is passed to NativeApi.signData before the
 * request and to the validation call after it, so both native calls see the same value. The Host
 * header comes from CommonVars.LOG_SERVER, not from the URL being posted to. The HttpClient is
 * closed in the finally block on every path after it is created.
 */
package cn.uc.paysdk.common.utils;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.network.http.HttpClient;
import cn.uc.paysdk.common.network.http.HttpResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

/**
 * 类功能描述: 日志上传
 */
public class LogUploadUtil
{
    public static boolean postLogToRemoteServerByBatch(String sUrl, String strLog) throws Throwable
    {
        HttpClient hc = null;
        byte[] lastResult = null;

        // With no network the method returns false before any other check. An empty log returns
        // true without sending anything.
        if (!APNUtil.isNetworkAvailable(CommonVars.context))
            return false;
        if (strLog != null && strLog.length() == 0)
        {
            return true;
        }
        try
        {
            hc = new HttpClient(CommonVars.context);
            hc.setMethod(HttpClient.HttpMethod.POST);

            // nextInt(10000001) yields a token from 0 to 10000000 inclusive.
            int token = new Random().nextInt(10000001);
            byte[] result = NativeApi.signData(token, strLog.getBytes("UTF-8"), 1) ;
            if (result == null)
            {
                throw new NullPointerException("sign parameter occur error!");
            }
            String hostPort = getHostNameAndPort(CommonVars.LOG_SERVER);
            // Any status other than 200 counts as failure and returns false without validating the
            // body.
            HttpResponse hRep = hc.url(sUrl).header("host", hostPort).post(result, "binary/octet-stream");
            if (hRep.getStatusCode() != HttpsURLConnection.HTTP_OK)
            {
                return false;
            }
            byte[] resultVaild = hRep.getContent();

            // older native libraries only provide the misspelled two-argument variant
            try {
                // If neither native validation variant produces a result, lastResult stays null
                // and the method ends in false.
                lastResult = NativeApi.validData(token, resultVaild,1);
            } catch (UnsatisfiedLinkError e) {
                try {
                    lastResult = NativeApi.vaildData(token, resultVaild);
                } catch (Throwable e2) {
                }
            } catch (Throwable e) {
            }

            // A reply of "fail" in any letter case returns false. Only the single accepted reply
            // checked next returns true; any other reply, or no reply, falls through to false.
            if (lastResult != null && lastResult.length >= 1)
            {
                String sJson = new String(lastResult, "UTF-8");
                if (sJson.equalsIgnoreCase("fail"))
                {
                    return false;
                }

                if ("".equalsIgnoreCase(sJson))
                {
                    return true;
                }
            }
        }
        finally
        {
            if (hc != null)
            {
                hc.close();
            }
        }

        return false;
    }
    
    /**
     * Returns "host:port" when the URL names a port and only the host otherwise; for example, host
     * h with explicit port 8443 gives "h:8443". A malformed URL prints its stack trace and returns
     * an empty string.
     */
    public static String getHostNameAndPort(String sUrl)
    {
        String host = "";
    	try
    	{
    		URL url = new URL(sUrl);
    		if(url.getPort() != -1) {
    			host = url.getHost()+ ":" +url.getPort();
    		} else {
    			host = url.getHost();
    		}
    	}catch(MalformedURLException e)
    	{
    		e.printStackTrace();
    	}
    	return host;
    }
}
