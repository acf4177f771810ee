/*
 * Interstitial loader that changes only the key by variant: 0 gives "ab_interstitial_h" and every
 * other value gives "ab_interstitial_m". Loading, timeout and showing come from
 * InterstitialAdLoader.
 */
package ad.slot;

public final class VariantInterstitialAdLoader extends InterstitialAdLoader {
    public final int variant;

    public VariantInterstitialAdLoader(int variant, String adUnitId, String placementId) {
        super(adUnitId, placementId);
        this.variant = variant;
    }

    @Override // ad.slot.InterstitialAdLoader, ad.slot.AdHolder
    public final String getKey() {
        switch (this.variant) {
            case 0:
                return "ab_interstitial_h";
            default:
                return "ab_interstitial_m";
        }
    }
}
