/*
 * Draws a divider Drawable as a strip along one side of a RecyclerView child, just outside that
 * child's margins. Every method reads the child's laid-out edges and its MarginLayoutParams, sets
 * the drawable's bounds to the strip, then draws it on the canvas, so the drawable keeps the
 * bounds of the last call. The overhang variants stretch the strip past both ends by the
 * drawable's own size, so strips on neighbouring sides cover the corners. The plain variants stop
 * at the margin edges.
 */
package com.e.a.decor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给RecyclerView添加ItemDecoration
 */

public class ItemDecorationDrawer {
    /**
     * Worked example: a child with left 100, right 300 and top 50, margins of 8 left, 8 right and
     * 4 top, and a 2x2 drawable gives left 90, right 310, bottom 46 and top 44. That is a 2-pixel
     * strip that runs 2 pixels past each side margin.
     */
    public static void drawTopOverhang(Canvas c, Drawable overhang, View child, ViewGroup.MarginLayoutParams params) {
        int left = child.getLeft() - params.leftMargin - overhang.getIntrinsicWidth();
        int right = child.getRight() + params.rightMargin + overhang.getIntrinsicWidth();
        int bottom = child.getTop() - params.topMargin;
        int top = bottom - overhang.getIntrinsicHeight();

        overhang.setBounds(left, top, right, bottom);
        overhang.draw(c);
    }

    public static void drawBottomOverhang(Canvas c, Drawable overhang, View child, ViewGroup.MarginLayoutParams params) {
        int left = child.getLeft() - params.leftMargin - overhang.getIntrinsicWidth();
        int right = child.getRight() + params.rightMargin + overhang.getIntrinsicWidth();
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + overhang.getIntrinsicHeight();

        overhang.setBounds(left, top, right, bottom);
        overhang.draw(c);
    }

    /**
     * Here the overhang runs vertically: the strip is as wide as the drawable's intrinsic width
     * and extends by its intrinsic height above the top margin and below the bottom margin.
     */
    public static void drawLeftOverhang(Canvas c, Drawable overhang, View child, ViewGroup.MarginLayoutParams params) {
        int top = child.getTop() - params.topMargin - overhang.getIntrinsicHeight();
        int bottom = child.getBottom() + params.bottomMargin + overhang.getIntrinsicHeight();
        int right = child.getLeft() - params.leftMargin;
        int left = right - overhang.getIntrinsicWidth();

        overhang.setBounds(left, top, right, bottom);
        overhang.draw(c);
    }

    public static void drawRightOverhang(Canvas c, Drawable overhang, View child, ViewGroup.MarginLayoutParams params) {
        int top = child.getTop() - params.topMargin - overhang.getIntrinsicHeight();
        int bottom = child.getBottom() + params.bottomMargin + overhang.getIntrinsicHeight();
        int left = child.getRight() + params.rightMargin;
        int right = left + overhang.getIntrinsicWidth();

        overhang.setBounds(left, top, right, bottom);
        overhang.draw(c);
    }

    /**
     * Unlike drawTopOverhang, the strip spans only the child plus its left and right margins. Its
     * thickness comes only from the intrinsic height, so the drawable must report a positive
     * intrinsic height for anything to show.
     */
    public static void drawTop(Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin;
        final int right = child.getRight() + params.rightMargin;
        final int bottom = child.getTop() - params.topMargin;
        final int top = bottom - divider.getIntrinsicHeight();

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    public static void drawBottom(Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin;
        final int right = child.getRight() + params.rightMargin;
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + divider.getIntrinsicHeight();

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    public static void drawLeft(Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        final int top = child.getTop() - params.topMargin;
        final int bottom = child.getBottom() + params.bottomMargin;
        final int right = child.getLeft() - params.leftMargin;
        final int left = right - divider.getIntrinsicWidth();

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    public static void drawRight(Canvas c, Drawable divider, View child, ViewGroup.MarginLayoutParams params) {
        final int top = child.getTop() - params.topMargin;
        final int bottom = child.getBottom() + params.bottomMargin;
        final int left = child.getRight() + params.rightMargin;
        final int right = left + divider.getIntrinsicWidth();

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }
}
