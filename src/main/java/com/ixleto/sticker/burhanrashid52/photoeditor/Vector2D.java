package com.ixleto.sticker.burhanrashid52.photoeditor;

import android.graphics.PointF;

/**
 * Two-dimensional Vector class
 *
 */
class Vector2D extends PointF {

}
