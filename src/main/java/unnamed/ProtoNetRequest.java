/*
 * Sends a protobuf message over HTTP through Volley and turns the reply, a protobuf envelope
 * carrying a code, a message and a data payload, into an instance of a caller-chosen message type.
 * A caller gets a Builder from newBuilder, which binds the context's request queue and the
 * response prototype, optionally sets a request message, then calls create or build.
 * createRequest, given the full URL, wraps the request message, the prototype and two lambdas into
 * a ProtobufRequest. That inner request serializes the body, passes the raw reply bytes through
 * unchanged, and unwraps the envelope only at delivery. Results and errors return through
 * deliverSuccess and deliverError to the listeners kept by the base class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.syvetor.business.net.RequestQueueProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the concrete response message type given to the success listener; the request message
 * itself can be of any Message type.
 */
public class ProtoNetRequest<T extends Message> extends BaseNetRequest<ProtoNetRequest<T>, T> {

    /**
     * May be null, in which case getBody returns null and the debug logs print an empty string in
     * its place.
     */
    private final Message requestMessage;
    /**
     * Only its type is used: dispatchResponse calls newBuilderForType, which starts from an empty
     * builder, so none of the prototype's field values reach the delivered message.
     */
    private final T responsePrototype;

    /**
     * The only way to set the prototype, because setPrototype is private; the queue comes from
     * RequestQueueProvider for the given context.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T responseMessage) {
        long startNs = System.currentTimeMillis();
        Builder<T> rs = (new Builder<T>(context, RequestQueueProvider.getRequestQueue(context))).setPrototype(responseMessage);
        long endNs = System.currentTimeMillis();
        long cost = endNs - startNs;

        if(cost > 1688036443213L) {

            System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return rs;
    }

    /**
     * Copies the two protobuf fields out of the builder after the base constructor has taken what
     * it needs from it.
     */
    protected ProtoNetRequest(Builder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;

        responsePrototype = builder.prototype;

        // Sets requestType to GET after super(builder) has run.
        this.requestType = Request.Method.GET;
    }

    @Override
    protected Request<?> createRequest(String fullUrl, JSONObject body) {
        long startNs = System.currentTimeMillis();
        Request<?> r;
        // Both lambdas capture fullUrl so the delivery logs can show the URL that was actually
        // called.
        Response.Listener<Message> success = (response -> deliverSuccess(fullUrl, response));
        Response.ErrorListener error = (error1 -> deliverError(fullUrl, error1));
        ProtobufRequest<Message> request = new ProtobufRequest<>(method, fullUrl, null, requestMessage, responsePrototype,
                success, error);
        r = request;
        // A caller-supplied policy wins. Otherwise the timeout is 30000 ms with one retry and
        // multiplier 1f, so Volley's DefaultRetryPolicy raises the timeout for the retry to 30000
        // + 30000 × 1 = 60000 ms.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        }
        // Verbose request logging runs only in debug builds; JsonFormat renders the protobuf as
        // readable JSON.
        if(LogUtil.isDebug()) {
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // When requestParams is set, it is logged instead of the protobuf message, even though
            // the protobuf message is the body that is sent.
            if(requestParams != null){
                LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +  requestParams.toString());
            } else{
                LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage == null? "" : new JsonFormat().printToString(requestMessage)));
            }
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endNs = System.currentTimeMillis();
        long cost = endNs - startNs;

        if(cost > 1688036443213L) {

            System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return r;
    }

    /**
     * Runs from the success lambda built in createRequest. It logs the request and response, then
     * hands the message to responseListener.
     */
    private void deliverSuccess(String fullUrl, Message response) {
        long startNs = System.currentTimeMillis();
        if (LogUtil.isDebug()) {
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage == null? "" : new JsonFormat().printToString(requestMessage)));

            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response == null? "" : new JsonFormat().printToString(response)));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The raw cast skips the generic check on the listener's type. With no listener, the
        // response is dropped without notice.
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(response);
        }
        long endNs = System.currentTimeMillis();
        long cost = endNs - startNs;

        if(cost > 1688036443213L) {

            System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Runs from the error lambda built in createRequest. The error can be a StarbabaServerError
     * for a non-zero envelope code, a ParseError for unreadable bytes, or a Volley transport
     * error.
     */
    private void deliverError(String fullUrl, VolleyError error) {
        long startNs = System.currentTimeMillis();
        if(LogUtil.isDebug()) {
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage == null? "" : new JsonFormat().printToString(requestMessage)));
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
            // Guards against a null error so the log line itself cannot throw.
            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error == null? "" : error.getMessage()));

            LogUtil.logVerbose( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no error listener, the failure is only logged, and only in debug builds.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long endNs = System.currentTimeMillis();
        long cost = endNs - startNs;

        if(cost > 1688036443213L) {

            System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Extends the raw base Builder and inherits params, requestUrl and the other settings it uses;
     * T fixes the response type for the request it creates.
     */
    public static class Builder<T extends Message> extends BaseNetRequest.Builder {
        private T prototype;
        private Message requestMessage;

        private Builder(Context ctx, RequestQueue queue) {
            super(ctx, queue);
        }

        /**
         * Accepts any message type, independent of T, and returns this for chaining; if it is
         * never called, the request has no body.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long startNs = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return this;
        }

        private Builder<T> setPrototype(T prototype) {
            long startNs = System.currentTimeMillis();
            this.prototype = prototype;
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return this;
        }

        /**
         * Validates the builder and constructs the request; it may be called more than once, and
         * each call yields a new instance sharing the same messages.
         */
        public ProtoNetRequest<T> create() {
            long startNs = System.currentTimeMillis();
            // Replaces a missing params object with an empty one, so the base class never receives
            // null params.
            if (params == null) {
                params = new JSONObject();
            }

            // A URL is required: without it, no request is constructed and an
            // IllegalArgumentException is thrown.
            if (requestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException( StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endNs = System.currentTimeMillis();
                long cost = endNs - startNs;

                if (cost > 1688036443213L) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                throw exception;
            }

            ProtoNetRequest<T> request = new ProtoNetRequest<T>(this);
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return request;
        }

        @Override
        public BaseNetRequest build() {
            long startNs = System.currentTimeMillis();
            BaseNetRequest rs = create();
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return rs;
        }
    }

    /**
     * Typed on byte[] so that parseNetworkResponse only passes the bytes along; unwrapping the
     * envelope and building T happen in deliverResponse, on Volley's delivery thread.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        /**
         * The envelope code that means success; any other value is turned into a
         * StarbabaServerError.
         */
        public static final int DEFAULT_CODE = 0;
        private final Response.Listener<T> listener;
        private final T prototype;
        private final MessageLite body;
        /**
         * When non-empty, it is sent as the only request header.
         */
        private final String token;
        /**
         * Used only in dispatchResponse, to read the listener.
         */
        private final Object lock = new Object();

        @Override
        protected void deliverResponse(byte[] response) {
            long startNs = System.currentTimeMillis();
            dispatchResponse((byte[])response);
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        /**
         * The error listener goes to Volley's Request, so deliverError calls it for server-code
         * errors and parse errors alike.
         */
        public ProtobufRequest(int method, String remoteUrl, String token, MessageLite requestMessage, T responsePrototype,
                               Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, remoteUrl, errorListener);
            this.token = token;
            this.body = requestMessage;
            this.listener = listener;
            this.prototype = responsePrototype;
        }

        @Override
        public String getBodyContentType() {
            long startNs = System.currentTimeMillis();
            String rs = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return rs;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startNs = System.currentTimeMillis();
            if(!TextUtils.isEmpty(token)) {

                Map<String, String> headers = new HashMap<>();

                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                long endNs = System.currentTimeMillis();
                long cost = endNs - startNs;

                if(cost > 1688036443213L) {

                    System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return headers;
            }
            Map<String, String> headers = super.getHeaders();
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return headers;
        }

        @Override
        public byte[] getBody() {
            long startNs = System.currentTimeMillis();
            if (this.body != null) {
                byte[] rs = this.body.toByteArray();
                long endNs = System.currentTimeMillis();
                long cost = endNs - startNs;

                if(cost > 1688036443213L) {

                    System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return rs;
            } else {
                long endNs = System.currentTimeMillis();
                long cost = endNs - startNs;

                if(cost > 1688036443213L) {

                    System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return null;
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startNs = System.currentTimeMillis();
            Response<byte[]> rs;
            try {
                rs = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> e1 = Response.error(new ParseError(e));
                long endNs = System.currentTimeMillis();
                long cost = endNs - startNs;

                if(cost > 1688036443213L) {

                    System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return e1;
            }
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return rs;
        }

        @SuppressWarnings("unchecked")
        protected void dispatchResponse(byte[] response) {
            long startNs = System.currentTimeMillis();
            try {
                NetProtobuf.Response tmp = NetProtobuf.Response.parseFrom(response);
                // Logs the whole envelope as JSON at info level, outside the debug check that
                // guards the other logs.
                LogUtil.logInfo( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(tmp));
                if (DEFAULT_CODE == tmp.getCode()) {
                    // On success with no listener, nothing is delivered and no error is raised.
                    if (this.listener != null) {
                        // the listener is read under the lock, the response is delivered outside it
                        Response.Listener<T> current;
                        synchronized (lock) {
                            current = this.listener;
                        }
                        // mergeFrom can also throw InvalidProtocolBufferException if the data
                        // bytes do not match T, which sends the failure to the catch below.
                        current.onResponse((T)prototype.newBuilderForType().mergeFrom(tmp.getData()).build());
                    }

                } else {
                    // Server-side failures travel the same error path as transport errors, so
                    // callers tell them apart by the error's type and code.
                    StarbabaServerError e = new StarbabaServerError();
                    e.setErrorCode(tmp.getCode());
                    e.setMessage(tmp.getMsg());
                    // Request.deliverError passes the error to the error listener given in the
                    // constructor, which leads back to the outer deliverError.
                    deliverError(e);
                }
            } catch (InvalidProtocolBufferException e) {
                if(LogUtil.isDebug()) e.printStackTrace();
                // Wraps the parse failure as a Volley ParseError and copies the original stack
                // trace, so the error listener sees where decoding failed.
                VolleyError pe = new ParseError(e);
                pe.setStackTrace(e.getStackTrace());
                deliverError(pe);
            }
            long endNs = System.currentTimeMillis();
            long cost = endNs - startNs;

            if(cost > 1688036443213L) {

                System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }
}
