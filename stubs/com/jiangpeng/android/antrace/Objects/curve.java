// Stand-in for antrace's (potrace JNI binding, com.jiangpeng.android.antrace) curve type, which is
// not served here: a closed curve of n segments in potrace's form. Segment i ends at c[i][2]; a
// POTRACE_CURVETO segment is a cubic Bezier with controls c[i][0] and c[i][1], a POTRACE_CORNER
// segment is two straight lines through the vertex c[i][1].
package com.jiangpeng.android.antrace.Objects;

public class curve {
    public static final int POTRACE_CURVETO = 1;
    public static final int POTRACE_CORNER = 2;

    public int n;
    public int[] tag;
    public dpoint[][] c;

    public curve(int n) {
        this.n = n;
        this.tag = new int[n];
        this.c = new dpoint[n][3];
    }
}
