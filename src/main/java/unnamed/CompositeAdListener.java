/*
 * Fans a single stream of ad events out to one optional main listener and a list of extra
 * listeners, so one ad load can drive several observers. Each forwarding method calls the main
 * listener first and then the list entries in iteration order. It skips null entries and tolerates
 * a null list. Callbacks that exist only on IAdListener2 reach only the listeners that implement
 * it, and plain IAdListener instances miss them. The main listener can be swapped through
 * setListener, while the list is fixed at construction.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class CompositeAdListener implements IAdListener2 {
    /**
     * The caller's list reference is stored, so adding or removing entries in that list after
     * construction changes who receives later events. A null list means only the main listener is
     * notified.
     */
    private final List<IAdListener> listeners;

    /**
     * This field is not final so that setListener can replace it. Null is allowed and skips
     * delivery to the main listener.
     */
    private IAdListener mainListener;

    /**
     * Replacing the main listener affects only events dispatched after this call; the extra
     * listeners are untouched.
     */
    public void setListener(IAdListener listener) {
        long startTime = System.currentTimeMillis();
        mainListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a composite with no main listener, the same as passing null as the first argument.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener mainListener, List<IAdListener> listeners) {
        this.mainListener = mainListener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        // The main listener is notified before any list entry, and every forwarding method keeps
        // this same order.
        if (mainListener != null) {
            mainListener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                // Null slots in the list are skipped instead of causing a NullPointerException, so
                // a list of [a, null, b] delivers to a and b only.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String errorMessage) {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onAdFailed(errorMessage);
        }
        if (listeners != null) {
            // errorMessage is passed on unchanged, including null. No call is guarded, so an
            // exception thrown by any listener propagates out and stops delivery to the listeners
            // after it.
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(errorMessage);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        // Turns the argument-less failure into the ErrorInfo form, with code -500 and an empty
        // message, then delegates. Both show-failure paths therefore share one dispatch routine.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is forwarded to every non-null listener because onStimulateSuccess is callable on the
     * base IAdListener type, unlike onStimulateFail.
     */
    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        // Only IAdListener2 implementations can receive the ErrorInfo. A main listener that is a
        // plain IAdListener gets no notice of the failure at all.
        if (mainListener != null && mainListener instanceof IAdListener2) {
            ((IAdListener2) mainListener).onStimulateFail(error);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(error);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            mainListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles both kinds of show failure in one pass. An IAdListener2 receives
     * onAdShowFailed(error) and then the argument-less onAdShowFailed(), while a plain IAdListener
     * receives only the argument-less one. For example, with main = x (an IAdListener2) and list
     * [y (an IAdListener)], x gets two calls and y gets one.
     */
    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if (mainListener != null) {
            if (mainListener instanceof IAdListener2) {
                ((IAdListener2) mainListener).onAdShowFailed(error);
            }
            if (mainListener != null) {
                // This calls the listener's own argument-less method, not this class's, so the
                // delegation from the argument-less overload does not loop back here.
                mainListener.onAdShowFailed();
            }
        }
        // List entries get the same two-step treatment as the main listener, in list order.
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(error);
                    }
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The bean is passed through untouched. As with onStimulateFail, any listener that is not an
     * IAdListener2 is skipped.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.a adExtraRewardBean) {
        long startTime = System.currentTimeMillis();
        if (mainListener != null && mainListener instanceof IAdListener2) {
            ((IAdListener2) mainListener).onAdExtraReward(adExtraRewardBean);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(adExtraRewardBean);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1688036442856L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
