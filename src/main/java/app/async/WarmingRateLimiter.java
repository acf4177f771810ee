/*
 * Rate limiter in which stored permits above a threshold cost progressively more, up to three
 * times the normal interval, so it issues permits slowly after sitting idle and speeds up as they
 * are spent. setRate derives the threshold, the maximum and the slope, and computeWaitTime charges
 * for permits taken.
 */
package app.async;

import java.util.concurrent.TimeUnit;

public final class WarmingRateLimiter extends BaseRateLimiter {
    public final double coldFactor;
    public double slope;
    public final long stableIntervalMicros;
    public double warmupThreshold;

    public WarmingRateLimiter(PermitStopwatch stopwatch, long period, TimeUnit timeUnit) {
        super(stopwatch);
        this.stableIntervalMicros = timeUnit.toMicros(period);
        this.coldFactor = 3.0d;
    }

    @Override // app.async.BaseRateLimiter
    public final double getCoolDownInterval() {
        // Spreads the configured period evenly over maxPermits.
        return this.stableIntervalMicros / this.maxPermits;
    }

    @Override // app.async.BaseRateLimiter
    public final long computeWaitTime(double storedPermitsToSpend, double permitsToConsume) {
        long micros;
        double above = storedPermitsToSpend - this.warmupThreshold;
        if (above > 0.0d) {
            double min = Math.min(above, permitsToConsume);
            // Stored permits above the threshold cost a trapezoid: the average of the interval at
            // the start and at the end of the spent range, times the number spent; the rest cost
            // permitIntervalMicros each.
            micros = (long) (((((above - min) * this.slope) + this.permitIntervalMicros) + ((this.slope * above) + this.permitIntervalMicros)) * min * 0.5d);
            permitsToConsume -= min;
        } else {
            micros = 0;
        }
        return micros + ((long) (this.permitIntervalMicros * permitsToConsume));
    }

    @Override // app.async.BaseRateLimiter
    public final void setRate(double permitsPerSecond, double intervalMicros) {
        double oldMaxPermits = this.maxPermits;
        double coldIntervalMicros = this.coldFactor * intervalMicros;
        long periodMicros = this.stableIntervalMicros;
        double halfPeriod = 0.5d * periodMicros;
        double threshold = halfPeriod / intervalMicros;
        this.warmupThreshold = threshold;
        // E.g. an interval of 1,000 µs and a period of 1,000,000 µs give a threshold of 500, a
        // maximum of 1,000 and a slope of 4.
        double newMaxPermits = ((periodMicros * 2.0d) / (intervalMicros + coldIntervalMicros)) + threshold;
        this.maxPermits = newMaxPermits;
        this.slope = (coldIntervalMicros - intervalMicros) / (newMaxPermits - threshold);
        // Stored permits keep their fraction of the maximum; a previous maximum of infinity starts
        // empty, one of 0 starts full.
        if (oldMaxPermits == Double.POSITIVE_INFINITY) {
            this.storedPermits = 0.0d;
        } else if (oldMaxPermits != 0.0d) {
            this.storedPermits = this.storedPermits * newMaxPermits / oldMaxPermits;
        } else {
            this.storedPermits = newMaxPermits;
        }
    }
}
