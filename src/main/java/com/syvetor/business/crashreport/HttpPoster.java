/*
 * Sends a form-encoded POST to a URL and writes each line of the response body to the debug log.
 * post builds the body from a map whose keys and values must be Strings, gets a connection from
 * openTrustedConnection, writes the body and then reads the reply line by line.
 * openTrustedConnection gives HTTPS connections a socket factory from a fresh SSL context, and it
 * sets 3-second connect and read timeouts on every connection.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.syvetor.vipgift.StringDecoder;

class HttpPoster {

    /**
     * Used for both the connect timeout and the read timeout, so a stalled server fails each phase
     * after 3000 ms.
     */
    private static final int TIMEOUT_MS = 3000;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Keys and values are cast to String, so a non-String entry throws ClassCastException. An
     * empty map sends an empty body. The map's iteration order sets the order of the parameters.
     */
    static void post(Map<?, ?> mapParams, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        final URLConnection connection = openTrustedConnection(url);
        StringBuilder buffer = new StringBuilder();
        for (final Iterator<?> iterator = mapParams.keySet().iterator(); iterator.hasNext(); ) {
            // The separator goes before every pair except the first, so {a=1, b=2} becomes
            // a=1&b=2.
            if (buffer.length() != 0) {
                buffer.append('&');
            }
            String key = (String) iterator.next();
            // Key and value are URL-encoded with a decoded charset name; a name the platform does
            // not support raises UnsupportedEncodingException.
            buffer.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .append('=')
                    .append(URLEncoder.encode((String) mapParams.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // Must be set before getOutputStream, which opens the request body for writing.
        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(buffer.toString());
        writer.flush();
        writer.close();

        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the input stream waits for the response; for an HTTP error status getInputStream
        // throws IOException instead.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String current;
        while ((current = reader.readLine()) != null) {
            Logger.debug(TAG, current);
        }
        reader.close();
    }

    private static URLConnection openTrustedConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty key manager array means no client certificate is sent, and null trust
            // managers make the context use the platform's default trust store.
            sslContext.init(new KeyManager[0], (TrustManager[]) null, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
        }
        // Applied to every connection, whether plain HTTP or HTTPS.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }
}
