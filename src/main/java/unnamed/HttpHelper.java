/*
 * Sends JSON POST requests through a shared OkHttp client and reports the results through
 * Volley-style listeners. postJson builds a signed security header from device data, wraps and
 * encodes the parameters as the body, and enqueues the call. The callback decodes the response and
 * turns it into a success, a server error or a parse error. Each outcome is sent back on the main
 * thread, where it is logged in debug builds and then passed to the caller's listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
    /**
     * Built lazily by getClient and shared by every request.
     */
    private static OkHttpClient client;
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Writes a block of verbose request and error details, but only when LogUtil reports a debug
     * build.
     */
    private static void logFailure(Call call, String fullUrl, JSONObject postData, Exception error) {
        long memStart = System.currentTimeMillis();


        if (LogUtil.isDebug()) {
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            okhttp3.Request request = call.request();
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (postData == null ? "" : postData.toString()));
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long memEnd = System.currentTimeMillis();
        if (memEnd - memStart > 1688036443212L) {
            System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors logFailure, but logs the decoded response JSON instead of an error message.
     */
    private static void logResponse(Call call, String fullUrl, JSONObject postData, JSONObject responseJson) {
        long memStart = System.currentTimeMillis();


        if (LogUtil.isDebug()) {
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            okhttp3.Request request = call.request();
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (postData == null ? "" : postData.toString()));
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
            LogUtil.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long memEnd = System.currentTimeMillis();
        if (memEnd - memStart > 1688036443212L) {
            System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the client on the first call with a 30 second connect timeout, a TimingEventListener
     * for each call and retry on connection failure, then hands out that same instance.
     */
    public static OkHttpClient getClient() {
        long memStart = System.currentTimeMillis();


        if (client == null) {
            OkHttpClient.Builder newBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.createFactory())
                    .retryOnConnectionFailure(true);
            client = newBuilder.build();
        }
        OkHttpClient temp = client;

        long memEnd = System.currentTimeMillis();
        if (memEnd - memStart > 1688036443212L) {
            System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    /**
     * Returns at once; the outcome arrives later through exactly one of the two listeners, and a
     * null listener means that outcome is dropped without logging.
     */
    public static void postJson(Context context, String fullUrl,
                                JSONObject params, com.android.volley.Response.Listener<JSONObject> successListener, com.android.volley.Response.ErrorListener errorListener) {
        long memStart = System.currentTimeMillis();


        String extra_security_header;
        // Starts from a device-describing JSON object supplied by the core network helper.
        JSONObject security_header = com.telmeno.core.base.net.i.a(context);

        try {
            // The current time is put in before encoding so that it becomes part of the encoded
            // value; that value is then stored back into the same object.
            security_header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String paramsStr = EncodeUtils.a(security_header);
            security_header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsStr);
        } catch (JSONException ignore) {
        }

        // Serialized once and captured by the callback below for logging on every outcome path.
        extra_security_header = security_header.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // Uses addUnsafeNonAscii so that header values with non-ASCII characters are accepted
        // instead of rejected by OkHttp's header validation.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), extra_security_header);
        final Request.Builder builder = new Request.Builder()
                .url(fullUrl)
                .headers(headerBuilder.build());

        // Without params no body is attached, and OkHttp sends the request as a GET, its default
        // method.
        if (params != null) {
            // The caller's params are nested under a single key in a wrapper object, and that
            // wrapper is what gets encoded.
            JSONObject postData = new JSONObject();
            try {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The wrapper's JSON text is passed through EncodeUtils.c before becoming the body.
            builder.post(RequestBody.create(mediaType, EncodeUtils.c(postData.toString())));
        }

        final Request request = builder.build();
        // enqueue runs the request on OkHttp's dispatcher threads, so the callbacks below do not
        // run on the caller's thread.
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            // Called for transport failures such as timeouts or lost connections, where no
            // response arrived.
            @Override
            public void onFailure(Call call, IOException e) {
                long memStart = System.currentTimeMillis();
                if (errorListener != null) {
                    // Listener calls are posted to the main thread, presumably so callers may
                    // touch UI state directly.
                    ThreadUtils2.runOnMainThread(() ->
                            reportFailure(call, extra_security_header, params, e, errorListener));
                }

                long memEnd = System.currentTimeMillis();
                if (memEnd - memStart > 1688036443212L) {
                    System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs first and then notifies, so debug output always comes before the caller reacts.
            private static void reportFailure(Call call, String extra_security_header, JSONObject params, IOException e, com.android.volley.Response.ErrorListener errorListener) {
                long memStart = System.currentTimeMillis();

                long memStart2 = System.currentTimeMillis();
                logFailure(call, extra_security_header, params, e);
                long memEnd2 = System.currentTimeMillis();
                if (memEnd2 - memStart2 > 1688036443212L) {
                    System.out.println(memEnd2 - memStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Only the IOException message is carried over; its type and stack are lost in the
                // new VolleyError.
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));

                long memEnd = System.currentTimeMillis();
                if (memEnd - memStart > 1688036443212L) {
                    System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Receives any HTTP response, including non-2xx statuses; the outcome is chosen only
            // from the decoded body's error code, not from the HTTP status.
            @Override
            public void onResponse(Call call, Response response) {
                long memStart = System.currentTimeMillis();

                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // The body text is decoded by EncodeUtils.d before parsing; a decode
                        // failure or invalid JSON falls into the catch below as a ParseError.
                        JSONObject responseJson = new JSONObject(EncodeUtils.d(body.string()));
                        // optInt returns 0 when the field is missing, so a response without an
                        // error code counts as success.
                        int errorCode = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // For example, a body whose code field is 0 goes to reportSuccess, while
                        // 1001 produces a server error object carrying 1001 and the body's
                        // message.
                        if (errorCode == 0) {
                            if (successListener != null) {
                                ThreadUtils2.runOnMainThread(() ->
                                        reportSuccess(call, extra_security_header, params, responseJson, successListener));
                            }
                        } else {
                            String message = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils2.runOnMainThread(() ->
                                        reportServerError(call, extra_security_header, params, responseJson, errorListener, error));
                            }
                        }
                    } else {
                        // A missing body is turned into a ParseError that wraps a
                        // NullPointerException, so callers see the same error type as for
                        // unparsable bodies.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError error = new ParseError(e);
                        // Copies the cause's stack trace onto the wrapper, so logs point to where
                        // the problem was found.
                        error.setStackTrace(e.getStackTrace());

                        if (errorListener != null) {
                            ThreadUtils2.runOnMainThread(() ->
                                    reportNullBody(call, extra_security_header, params, e, errorListener, error));

                        }
                    }
                } catch (Exception e) {
                    // Catches everything in the parse path, including JSONException and
                    // IOException from reading the body.
                    if (LogUtil.isDebug()) e.printStackTrace();
                    VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());

                    if (errorListener != null) {
                        ThreadUtils2.runOnMainThread(() ->
                                reportException(call, extra_security_header, params, e, errorListener, error));
                    }
                }

                long memEnd = System.currentTimeMillis();
                if (memEnd - memStart > 1688036443212L) {
                    System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The listener receives only the nested object under one field of the response;
            // optJSONObject yields null if that field is missing or is not an object.
            private static void reportSuccess(Call call, String extra_security_header, JSONObject params, JSONObject responseJson, com.android.volley.Response.Listener<JSONObject> successListener2) {
                long memStart = System.currentTimeMillis();


                long memStart2 = System.currentTimeMillis();
                logResponse(call, extra_security_header, params, responseJson);
                long memEnd2 = System.currentTimeMillis();
                if (memEnd2 - memStart2 > 1688036443212L) {
                    System.out.println(memEnd2 - memStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                successListener2.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));

                long memEnd = System.currentTimeMillis();
                if (memEnd - memStart > 1688036443212L) {
                    System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the full response, not just the message, before handing the server error object
            // to the caller.
            private static void reportServerError(Call call, String extra_security_header, JSONObject params, JSONObject responseJson, com.android.volley.Response.ErrorListener errorListener, StarbabaServerError error) {
                long memStart = System.currentTimeMillis();


                long memStart2 = System.currentTimeMillis();
                logResponse(call, extra_security_header, params, responseJson);
                long memEnd2 = System.currentTimeMillis();
                if (memEnd2 - memStart2 > 1688036443212L) {
                    System.out.println(memEnd2 - memStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                errorListener.onErrorResponse(error);

                long memEnd = System.currentTimeMillis();
                if (memEnd - memStart > 1688036443212L) {
                    System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logged through logFailure, since there is no response JSON to log.
            private static void reportNullBody(Call call, String extra_security_header, JSONObject params, NullPointerException e, com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                long memStart = System.currentTimeMillis();


                long memStart2 = System.currentTimeMillis();
                logFailure(call, extra_security_header, params, e);
                long memEnd2 = System.currentTimeMillis();
                if (memEnd2 - memStart2 > 1688036443212L) {
                    System.out.println(memEnd2 - memStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                errorListener.onErrorResponse(error);

                long memEnd = System.currentTimeMillis();
                if (memEnd - memStart > 1688036443212L) {
                    System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Shares the failure logging path with transport errors, but passes on the ParseError
            // built in onResponse.
            private static void reportException(Call call, String extra_security_header, JSONObject params, Exception e, com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                long memStart = System.currentTimeMillis();


                long memStart2 = System.currentTimeMillis();
                logFailure(call, extra_security_header, params, e);
                long memEnd2 = System.currentTimeMillis();
                if (memEnd2 - memStart2 > 1688036443212L) {
                    System.out.println(memEnd2 - memStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                errorListener.onErrorResponse(error);

                long memEnd = System.currentTimeMillis();
                if (memEnd - memStart > 1688036443212L) {
                    System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long memEnd = System.currentTimeMillis();
        if (memEnd - memStart > 1688036443212L) {
            System.out.println(memEnd - memStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
