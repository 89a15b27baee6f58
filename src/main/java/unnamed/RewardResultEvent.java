package unnamed;

/**
 * Posted when the launch reward video is over: whether the video was watched to the end.
 */
public class RewardResultEvent {
    private final boolean rewardVideoFinished;

    public RewardResultEvent(boolean rewardVideoFinished) {
        this.rewardVideoFinished = rewardVideoFinished;
    }

    public boolean isRewardVideoFinished() {
        return rewardVideoFinished;
    }
}
