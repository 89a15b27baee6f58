package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.RequestQueueProvider;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.m;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Where and how the cached statistics go: each batch is posted, compressed and encrypted, to the statistics path on
 * the host the settings name. A batch that fails is handed back (to the cache) through the failure sink.
 */
public class StatConfig {
    private static final String PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context context;
    private volatile Consumer<JSONObject> failureSink;

    public StatConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setFailureSink(Consumer<JSONObject> failureSink) {
        this.failureSink = failureSink;
    }

    public void send(JSONObject upload) {
        String url = RequestParamBuilder.prefixBaseUrl(PATH, DebugMode.isEnabled());
        m.a(RequestQueueProvider.getRequestQueue(context))
                .a(url)
                .a(upload)
                .a((JSONObject response) -> StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + response))
                .a((VolleyError error) -> {
                    Consumer<JSONObject> sink = failureSink;
                    if (sink != null) {
                        sink.accept(upload);
                    }
                })
                .a(Request.Method.POST)
                .a()
                .b();
    }
}
