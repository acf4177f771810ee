/*
 * A SmoothLimiter whose stored amount is capped at scale times the rate and rescaled in proportion
 * when the rate changes; it reports interval as its value and never imposes a delay.
 */
package app.async;

public final class ScalingEstimator extends SmoothLimiter {
    public final double scale;

    public ScalingEstimator(SleepingClock clock) {
        super(clock);
        this.scale = 1.0d;
    }

    @Override
    public final double getCurrentValue() {
        return this.interval;
    }

    @Override
    public final long computeDelay(double stored, double requested) {
        return 0L;
    }

    @Override
    public final void onRateChanged(double rate, double stableInterval) {
        double oldMax = this.maxAmount;
        this.maxAmount = this.scale * rate;
        if (oldMax != Double.POSITIVE_INFINITY) {
            // For example, an old max of 10 with 4 stored, rescaled to a new max of 20, gives 8
            // stored; an old max of 0 resets the stored amount to 0.
            this.storedAmount = oldMax != 0.0d ? (this.maxAmount * this.storedAmount) / oldMax : 0.0d;
        } else {
            this.storedAmount = this.maxAmount;
        }
    }
}
