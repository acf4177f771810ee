/*
 * Adds no members, so it behaves exactly like PointF with float x and y.
 */
package com.ixleto.sticker.zalvotor.adjust;

import android.graphics.PointF;

public final class Vector2D extends PointF {}
