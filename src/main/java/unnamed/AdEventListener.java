/*
 * Receives ad lifecycle callbacks from IAdListener2 (load, load failure, click, show, show
 * failure, skip, close, video end, reward and stimulate outcomes) and acts on none of them. The
 * class holds no state, and no callback reads its argument. Each body only takes two clock
 * readings in a row and prints their difference with a decoded string when it exceeds a fixed
 * threshold. It can be passed wherever an IAdListener2 is required and the caller needs no
 * handling of these events.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class AdEventListener implements IAdListener2 {

    @Override
    public void onAdLoaded() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * The failure message is ignored, so a failed load leaves nothing behind here.
     */
    @Override
    public void onAdFailed(String msg) {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    @Override
    public void onAdClicked() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    @Override
    public void onAdShowed() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * This is the no-argument show-failure overload. The ErrorInfo overload below behaves the same
     * way, so either form ends in identical handling.
     */
    @Override
    public void onAdShowFailed() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    @Override
    public void onSkippedVideo() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    @Override
    public void onAdClosed() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    @Override
    public void onVideoFinish() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * Success and failure of the stimulate step (see onStimulateFail) are treated alike, with no
     * branching on the outcome.
     */
    @Override
    public void onStimulateSuccess() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    @Override
    public void onRewardFinish() {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * ErrorInfo is not inspected, so the details of a show failure are dropped.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * The reward argument is never read, and an extra reward has no effect here.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.a rewardInfo) {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

    /**
     * As with onAdShowFailed(ErrorInfo), the error details are discarded.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
long __startTime_0 = System.currentTimeMillis();
long __duration_0 = System.currentTimeMillis() - __startTime_0;
if (__duration_0 > 1688036442856L) {System.out.

println(__duration_0 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
}

}
