// Stand-in for antrace's Utils.traceImage (potrace through JNI, libantrace.so), which is not served
// here. It traces, in plain Java, the outer outline of the light shape of a two-tone bitmap: the
// boundary along the pixel edges of the first light region met in scan order (4-connected),
// simplified by Douglas-Peucker, returned as a closed curve of corner segments in potrace's
// coordinates (origin at the bottom left, y upwards).
package com.jiangpeng.android.antrace;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jiangpeng.android.antrace.Objects.curve;
import com.jiangpeng.android.antrace.Objects.dpoint;
import com.jiangpeng.android.antrace.Objects.path;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /** Largest distance (px) a simplified outline may stray from the pixel boundary. */
    private static final double TOLERANCE = 1.0;

    /** The outline of the light shape, or null when the bitmap has no light pixel. */
    public static path traceImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] light = new boolean[width * height];
        int start = -1;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            light[i] = Color.alpha(p) >= 128 && luminance >= 128;
            if (light[i] && start < 0) {
                start = i;
            }
        }
        if (start < 0) {
            return null;
        }
        List<int[]> ring = simplify(traceBoundary(light, width, height, start % width, start / width));
        curve outline = new curve(ring.size());
        for (int i = 0; i < ring.size(); i++) {
            int[] vertex = ring.get(i);
            int[] next = ring.get((i + 1) % ring.size());
            // A corner segment runs through its vertex to the middle of the next edge.
            outline.tag[i] = curve.POTRACE_CORNER;
            outline.c[i][1] = new dpoint(vertex[0], height - vertex[1]);
            outline.c[i][2] = new dpoint((vertex[0] + next[0]) / 2.0, height - (vertex[1] + next[1]) / 2.0);
        }
        return new path(outline);
    }

    private static boolean isLight(boolean[] light, int width, int height, int x, int y) {
        return x >= 0 && y >= 0 && x < width && y < height && light[y * width + x];
    }

    /**
     * Walks the pixel-edge boundary from the top left corner of the start pixel, with the shape on
     * the right, and returns the corners where the direction changes (image coordinates).
     */
    private static List<int[]> traceBoundary(boolean[] light, int width, int height, int startX, int startY) {
        List<int[]> corners = new ArrayList<>();
        int x = startX;
        int y = startY;
        int dx = 1;
        int dy = 0;
        boolean first = true;
        while (true) {
            // The pixels ahead of the corner, to the right and to the left of the direction.
            int rx = -dy;
            int ry = dx;
            boolean aheadRight = isLight(light, width, height, pixel(x, dx, rx), pixel(y, dy, ry));
            boolean aheadLeft = isLight(light, width, height, pixel(x, dx, -rx), pixel(y, dy, -ry));
            int ndx = dx;
            int ndy = dy;
            if (!aheadRight) {
                ndx = rx;
                ndy = ry;
            } else if (aheadLeft) {
                ndx = dy;
                ndy = -dx;
            }
            // Back at the start corner, about to leave it the way the walk began.
            if (!first && x == startX && y == startY && ndx == 1 && ndy == 0) {
                break;
            }
            if (first || ndx != dx || ndy != dy) {
                corners.add(new int[]{x, y});
            }
            first = false;
            dx = ndx;
            dy = ndy;
            x += dx;
            y += dy;
        }
        return corners;
    }

    /** The index of the pixel whose centre is half a step along d and half a step along s from corner c. */
    private static int pixel(int c, int d, int s) {
        return (int) Math.floor(c + 0.5 * d + 0.5 * s);
    }

    /** Douglas-Peucker on the closed ring, split at the vertex farthest from the first one. */
    private static List<int[]> simplify(List<int[]> ring) {
        if (ring.size() <= 4) {
            return ring;
        }
        int far = 0;
        double best = -1;
        for (int i = 1; i < ring.size(); i++) {
            double d = Math.hypot(ring.get(i)[0] - ring.get(0)[0], ring.get(i)[1] - ring.get(0)[1]);
            if (d > best) {
                best = d;
                far = i;
            }
        }
        List<int[]> closed = new ArrayList<>(ring);
        closed.add(ring.get(0));
        List<int[]> result = new ArrayList<>();
        reduce(closed, 0, far, result);
        reduce(closed, far, closed.size() - 1, result);
        return result.size() >= 3 ? result : ring;
    }

    /** Adds the kept vertices of points[from..to), from included and to left for the next run. */
    private static void reduce(List<int[]> points, int from, int to, List<int[]> out) {
        int[] a = points.get(from);
        int[] b = points.get(to);
        int index = -1;
        double max = 0;
        for (int i = from + 1; i < to; i++) {
            double d = distance(points.get(i), a, b);
            if (d > max) {
                max = d;
                index = i;
            }
        }
        if (index >= 0 && max > TOLERANCE) {
            reduce(points, from, index, out);
            reduce(points, index, to, out);
        } else {
            out.add(a);
        }
    }

    private static double distance(int[] p, int[] a, int[] b) {
        double vx = b[0] - a[0];
        double vy = b[1] - a[1];
        double length = Math.hypot(vx, vy);
        if (length == 0) {
            return Math.hypot(p[0] - a[0], p[1] - a[1]);
        }
        return Math.abs(vx * (a[1] - p[1]) - vy * (a[0] - p[0])) / length;
    }
}
