/*
 * Keeps one shared repository per process that sends requests through a VipGiftRequest and reports
 * progress only as EventBus posts. getInstance builds it lazily with double-checked locking.
 * fetchData and requestItems each post a starting event, hand the request off, and let the Volley
 * listeners post a second event when the reply or the error arrives. fetchData uses LoadStateEvent
 * codes 0, 1 and 2, and requestItems uses PageEvent codes 10, 12 and 11. A failed requestItems
 * call also passes the error to NetErrorHandler first.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DataRepository {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * repository, not one whose fields are still being written.
     */
    private static volatile DataRepository INSTANCE;
    private final VipGiftRequest remoteApi;
    private static final int DEFAULT_TIMEOUT_MS = 600000;
    private Context appContext;
    private int requestCount;
    private long lastSyncTime;
    private int errorCount;

    private DataRepository(Context context) {
        // Only the application context is kept, so the single long-lived instance does not hold on
        // to the context of whichever caller created it.
        this.appContext = context.getApplicationContext();
        this.remoteApi = new VipGiftRequest(appContext);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore theirs.
     */
    public static DataRepository getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                // Checked again under the lock because two threads can both see null at the outer
                // check, and without this each would build its own repository.
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(context);
                }
            }
        }
        DataRepository instance = INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443276L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void fetchData(String paramJson) {
        long startTime = System.currentTimeMillis();
        // Posted before the request is queued, so subscribers see code 0 ahead of the 1 from the
        // response listener or the 2 from the error listener.
        EventBus.getDefault().post(new LoadStateEvent(0));
        remoteApi.postSingleField(paramJson, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                // The raw listener hands over an Object, and the cast throws ClassCastException if
                // anything other than a JSONObject arrives.
                onResponseParsed((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443276L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onResponseParsed(JSONObject json) {
                long startTime = System.currentTimeMillis();
                EventBus.getDefault().post(new LoadStateEvent(1, null));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443276L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                EventBus.getDefault().post(new LoadStateEvent(2));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1688036443276L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443276L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestItems(long timestamp, int pageSize, int pageIndex) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new PageEvent(10));
        // Captured for the error lambda; the success lambda calls the static onDataLoaded and
        // needs no instance.
        DataRepository repository = this;
        remoteApi.postTimedQuery(timestamp, pageSize, pageIndex,
                response -> onDataLoaded(response),
                error -> repository.onRequestError(error)
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443276L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onDataLoaded(JSONObject response) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new PageEvent(12));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443276L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRequestError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The error goes to the handler first, and code 11 is posted only after handleError
        // returns.
        NetErrorHandler.handleError(appContext, error);
        EventBus.getDefault().post(new PageEvent(11));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036443276L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
