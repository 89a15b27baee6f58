/*
 * Relays content change notifications, delivered through the Handler given to the constructor, to
 * a single listener set by setListener, and drops any call whose URI is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

public class UriChangeObserver extends ContentObserver {
    interface ChangeListener {
        void onUriChanged(boolean selfChanged, Uri uri);
    }

    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
		long startTs = System.currentTimeMillis();
		super.onChange(selfChange, uri);
		// Reading the field once means the null check and the call use the same listener even if
		// setListener replaces it in between.
		ChangeListener listener = this.listener;
		if (listener != null && uri != null) {
			listener.onUriChanged(selfChange, uri);
		}
		long endTs = System.currentTimeMillis();
		long cost = endTs - startTs;
		if (cost > 1688036443034L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops forwarding.
	 */
	public void setListener(ChangeListener l) {
		long startTs = System.currentTimeMillis();
		listener = l;
		long endTs = System.currentTimeMillis();
		long cost = endTs - startTs;
		if (cost > 1688036443034L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
