/*
 * Plain mutable holder: an added flag, a Drawable icon, a name and a pkg string.
 */
package com.ixleto.sticker.data;

import android.graphics.drawable.Drawable;

public class WhatsappBean {
    public boolean added;
    public Drawable iconDrawable;
    public String name;
    public String pkg;
}
