// Stand-in for antrace's (potrace JNI binding, com.jiangpeng.android.antrace) path type, which is
// not served here: one traced outline.
package com.jiangpeng.android.antrace.Objects;

public class path {
    public curve curve;

    public path(curve curve) {
        this.curve = curve;
    }
}
