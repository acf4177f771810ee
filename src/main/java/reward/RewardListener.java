package reward;

/**
 * Unlocks the item a reward dialog was opened for, once the user has earned the reward of a
 * watched ad.
 */
public interface RewardListener {
    void onRewarded();
}
