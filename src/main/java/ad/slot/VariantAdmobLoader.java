/*
 * Native ad loader whose key depends on the variant: 0 gives "adm_h", and any other value, such as
 * 1 or -1, gives "adm_m". Every variant reports ad type 2, and loading comes from
 * BaseNativeAdLoader.
 */
package ad.slot;

public final class VariantAdmobLoader extends BaseNativeAdLoader {
    public final int variant;

    public VariantAdmobLoader(int variant, String adUnitId, String placementId) {
        super(adUnitId, placementId);
        this.variant = variant;
    }

    @Override // ad.slot.AdHolder
    public final String getKey() {
        switch (this.variant) {
            case 0:
                return "adm_h";
            default:
                return "adm_m";
        }
    }

    @Override // ad.slot.AdHolder
    public final int getAdType() {
        switch (this.variant) {
            case 0:
                return 2;
            default:
                return 2;
        }
    }
}
