/*
 * Describes a named set of drawable images with a cover, rotation and scale limits, and sort and
 * VIP flags. Rotation defaults to the full 0 to 360 range with rotating allowed, while both scale
 * limits stay 0 until set. getDrawImg creates an empty list when none is held, so it never returns
 * null.
 */
package com.ixleto.sticker.data;

import java.util.ArrayList;
import java.util.List;

public class DrawImgData {

    private List<Integer> drawImg;

    private String name;
    private int cover;

    private boolean notRotate = false;
    private int minRotate = 0;
    /**
     * Setters store limits without checking that the minimum stays at or below the maximum.
     */
    private int maxRotate = 360;
    /**
     * No default is given, so minScale and maxScale start at 0.0f.
     */
    private float minScale;
    private float maxScale;

    private boolean isSort = false;
    private boolean isVip = false;

    public int getCover() {
        return cover;
    }

    /**
     * Creates and keeps an empty list when the field is null, whether it was never set or set to
     * null through the constructor or setDrawImg. The stored list itself is returned, not a copy.
     */
    public List<Integer> getDrawImg() {
        if (drawImg == null) {
            drawImg = new ArrayList<>();
        }
        return drawImg;
    }

    public int getMaxRotate() {
        return maxRotate;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public int getMinRotate() {
        return minRotate;
    }

    public float getMinScale() {
        return minScale;
    }

    public String getName() {
        return name;
    }

    public boolean isNotRotate() {
        return notRotate;
    }

    public boolean isSort() {
        return isSort;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setDrawImg(List<Integer> drawImg) {
        this.drawImg = drawImg;
    }

    public void setMaxRotate(int maxRotate) {
        this.maxRotate = maxRotate;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinRotate(int minRotate) {
        this.minRotate = minRotate;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotRotate(boolean notRotate) {
        this.notRotate = notRotate;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public DrawImgData(String name, int cover, List<Integer> drawImg) {
        this.name = name;
        this.cover = cover;
        this.drawImg = drawImg;
    }

}
