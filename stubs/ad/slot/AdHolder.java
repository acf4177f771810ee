package ad.slot;

/**
 * Stand-in for the app's ad layer (Google Mobile Ads and AppLovin are not served here): an ad that
 * a loader would hand out. No ad is ever loaded, so none is ever shown.
 */
public abstract class AdHolder {
}
