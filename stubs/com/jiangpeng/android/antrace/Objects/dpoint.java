// Stand-in for antrace's (potrace JNI binding, com.jiangpeng.android.antrace) point type, which is
// not served here: a point of a traced curve, in potrace's coordinates (y grows upwards).
package com.jiangpeng.android.antrace.Objects;

public class dpoint {
    public double x;
    public double y;

    public dpoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
