/*
 * Scales each item view by its distance from the center position, shrinking it linearly from the
 * maximum scale at position 0 to the minimum at distance 1. Pivots are reapplied before each
 * scaling. Builder sets the bounds and pivots, and build derives the scale step from them.
 */
package com.norreza.welfarepur.android.widget.discretescrollview.transform;

import android.support.annotation.FloatRange;
import android.view.View;

public class ScaleTransformer implements TransformListener {

    private Pivot horizontalPivot = Pivot.HorizontalPivot.CENTER.create();
    private Pivot verticalPivot = Pivot.VerticalPivot.CENTER.create();

    private float minScale = 0.8f;
    private float scaleDelta = 0.2f;

    /**
     * applyTo reads the view's current width and height, so the pivots are set again on every
     * call.
     */
    @Override
    public void transformView(View itemView, float position) {
        horizontalPivot.applyTo(itemView);
        verticalPivot.applyTo(itemView);

        // With the defaults this gives 0.8 + (1 - 0) * 0.2 = 1.0 at position 0 and 0.8 at ±1. Past
        // a distance of 1 the scale keeps falling, e.g. 0.6 at position 2.
        float scale = minScale + (1 - Math.abs(position)) * scaleDelta;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }

    /**
     * Every setter writes into one transformer instance, and build returns that same instance.
     */
    public static class Builder {

        private float maxScale = 1f;
        private ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(@FloatRange(from = 0.01) float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder setMaxScale(@FloatRange(from = 0.01) float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public Builder setHorizontalPivot(Pivot.HorizontalPivot pivot) {
            return setHorizontalPivot(pivot.create());
        }

        public Builder setHorizontalPivot(Pivot pivot) {
            checkAxis(pivot, Pivot.AXIS_X);
            transformer.horizontalPivot = pivot;
            return this;
        }

        public Builder setVerticalPivot(Pivot.VerticalPivot pivot) {
            return setVerticalPivot(pivot.create());
        }

        public Builder setVerticalPivot(Pivot pivot) {
            checkAxis(pivot, Pivot.AXIS_Y);
            transformer.verticalPivot = pivot;
            return this;
        }

        public ScaleTransformer build() {
            // The delta is computed only here, so the min and max scale may be set in either
            // order; e.g. min 0.5 and max 1.2 give 0.7.
            transformer.scaleDelta = maxScale - transformer.minScale;
            return transformer;
        }

        /**
         * Rejects a Pivot built for the other axis with an IllegalArgumentException.
         */
        private void checkAxis(Pivot pivot, @Pivot.Axis int axis) {
            if (pivot.getAxis() != axis) {
                throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
            }
        }

    }
}
