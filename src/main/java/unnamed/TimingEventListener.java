/*
 * Records per-call HTTP timings from OkHttp's event callbacks into the static TimingRegistry,
 * keyed by the request URL string. createFactory yields a Factory that builds a fresh listener for
 * every Call, so the URL field is per-call state. callStart captures the URL first, and every
 * later callback passes that same key to a matching TimingRegistry start or end method. Seven
 * numbered phases cover DNS, connect, TLS, request headers, request body, response headers and
 * response body. The call closes with TimingRegistry.end on success or TimingRegistry.fallback on
 * failure.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each override calls the superclass method first and then at most one TimingRegistry method, so
 * the registry sees the events in the order OkHttp emits them.
 */
public class TimingEventListener extends EventListener {
    /**
     * Set only in callStart, so it is null if any other callback runs before it on this instance;
     * two calls to the same URL hand the registry the same key.
     */
    private String requestUrl;

    /**
     * Register the result with OkHttpClient.Builder.eventListenerFactory so each call gets its own
     * instance rather than sharing one requestUrl field across concurrent calls.
     */
    public static Factory createFactory() {
        long t = System.currentTimeMillis();Factory factory = new Factory() {

            @Override
            public EventListener create(Call call) {
                // A new instance per Call keeps requestUrl from being overwritten by another call
                // running at the same time.
                long t = System.currentTimeMillis();TimingEventListener timingEventListener = new TimingEventListener();long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return timingEventListener;
            }
        };long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return factory;
    }

    @Override
    public void callStart(Call call) {
        long t = System.currentTimeMillis();super.callStart(call);
        // The full URL, including any query string, becomes the registry key, so URLs that differ
        // only in their query are tracked separately.
        requestUrl = call.request().url().toString();
        // Must run before any phase call, because the phase methods below all rely on requestUrl
        // having been set here.
        TimingRegistry.start(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void dnsStart(Call call, String domainName) {
        long t = System.currentTimeMillis();super.dnsStart(call, domainName);
        // Phase 1 is DNS lookup; OkHttp skips the DNS and connect events when it reuses a pooled
        // connection, so phases 1 to 3 may never be recorded for a call.
        TimingRegistry.startPhase1(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long t = System.currentTimeMillis();super.dnsEnd(call, domainName, inetAddressList);
        TimingRegistry.endPhase1(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long t = System.currentTimeMillis();super.connectStart(call, inetSocketAddress, proxy);
        // Phase 2 spans the whole connect, so it encloses phase 3. If OkHttp tries several routes,
        // this start fires again for each attempt.
        TimingRegistry.startPhase2(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void secureConnectStart(Call call) {
        long t = System.currentTimeMillis();super.secureConnectStart(call);
        // Phase 3 is the TLS handshake and only occurs for HTTPS; for plain HTTP phase 3 is never
        // started or ended.
        TimingRegistry.startPhase3(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long t = System.currentTimeMillis();super.secureConnectEnd(call, handshake);
        // Ends phase 3 before connectEnd ends phase 2, matching the order in which OkHttp reports
        // these events.
        TimingRegistry.endPhase3(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long t = System.currentTimeMillis();super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Only a successful connect ends phase 2; a failed attempt goes to connectFailed instead.
        TimingRegistry.endPhase2(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // Records nothing, so after a failed attempt phase 2 stays started until a later
        // connectStart or connectEnd for this URL.
        long t = System.currentTimeMillis();super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Neither acquiring nor releasing a connection is timed; only the numbered phases and the
        // call start and end reach the registry.
        long t = System.currentTimeMillis();super.connectionAcquired(call, connection);long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long t = System.currentTimeMillis();super.connectionReleased(call, connection);long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void requestHeadersStart(Call call) {
        long t = System.currentTimeMillis();super.requestHeadersStart(call);
        // Phase 4 is writing request headers; for a redirect or retry within one call, phases 4 to
        // 7 can start and end more than once under the same key.
        TimingRegistry.startPhase4(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long t = System.currentTimeMillis();super.requestHeadersEnd(call, request);
        TimingRegistry.endPhase4(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void requestBodyStart(Call call) {
        long t = System.currentTimeMillis();super.requestBodyStart(call);
        // Phase 5 only occurs for requests that send a body, so for a GET phase 5 is normally
        // never started.
        TimingRegistry.startPhase5(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long t = System.currentTimeMillis();super.requestBodyEnd(call, byteCount);
        // byteCount is ignored; only the duration reaches the registry.
        TimingRegistry.endPhase5(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void responseHeadersStart(Call call) {
        long t = System.currentTimeMillis();super.responseHeadersStart(call);
        // Phase 6 begins when OkHttp starts reading response headers, which includes waiting for
        // the server's first bytes.
        TimingRegistry.startPhase6(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long t = System.currentTimeMillis();super.responseHeadersEnd(call, response);
        TimingRegistry.endPhase6(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void responseBodyStart(Call call) {
        long t = System.currentTimeMillis();super.responseBodyStart(call);
        // Phase 7 lasts until the body is fully read, so it depends on when the caller consumes
        // the response.
        TimingRegistry.startPhase7(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long t = System.currentTimeMillis();super.responseBodyEnd(call, byteCount);
        TimingRegistry.endPhase7(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void callEnd(Call call) {
        long t = System.currentTimeMillis();super.callEnd(call);
        // Marks a successful call; OkHttp emits either callEnd or callFailed to close a call.
        TimingRegistry.end(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void callFailed(Call call, IOException ioe) {
        long t = System.currentTimeMillis();super.callFailed(call, ioe);
        // A failed call is closed through fallback instead of end, so any phase still open when
        // the IOException arrived is left for the registry to handle.
        TimingRegistry.fallback(requestUrl);
        long elapsed = System.currentTimeMillis() - t;if (elapsed > 1688036443211L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
}
