package com.norreza.welfarepur.android.widget.discretescrollview.transform;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A pivot on one axis: either a pixel offset from the left or top edge, or one of the negative
 * sentinels below.
 */
public class Pivot {

    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;

    /**
     * The sentinels are negative so they never clash with a real offset, which is 0 or more.
     */
    private static final int PIVOT_CENTER = -1;
    private static final int PIVOT_END = -2;

    /**
     * Source retention only: the annotation is dropped after compiling and checks nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Axis {
        // Empty
    }

    /**
     * Each constant builds a new X-axis Pivot; LEFT uses offset 0, the left edge.
     */
    public enum HorizontalPivot {
        LEFT {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_X, 0);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_X, PIVOT_CENTER);
            }
        },
        RIGHT {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_X, PIVOT_END);
            }
        };

        public abstract Pivot create();
    }

    public enum VerticalPivot {
        TOP {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_Y, 0);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_Y, PIVOT_CENTER);
            }
        },
        BOTTOM {
            @Override
            public Pivot create() {
                return new Pivot(AXIS_Y, PIVOT_END);
            }
        };

        public abstract Pivot create();
    }

    @Axis
    private int axis;
    private int offset;

    /**
     * Constructor.
     * @param axis X or Y axis.
     * @param offset Offset from the side in pixels (if zero, the view will be pivoted on the
     *               side).
     *               Special values {@link #PIVOT_CENTER} and {@link #PIVOT_END} pivot the view
     *               on its center or on its far side.
     */
    public Pivot(@Axis int axis, int offset) {
        this.axis = axis;
        this.offset = offset;
    }

    /**
     * Applies the pivot to the provided view.
     * @param itemView the view to which the pivot will be applied to.
     */
    public void applyTo(View itemView) {
        // Size is read when this runs, so a view not yet laid out has width and height 0 and gets
        // pivot 0.
        if (axis == AXIS_X) {
            switch (offset) {
                case PIVOT_END:
                    itemView.setPivotX(itemView.getWidth());
                    break;
                case PIVOT_CENTER:
                    // For example, a width of 200 gives a pivot of 100.
                    itemView.setPivotX(itemView.getWidth() * 0.5f);
                    break;
                default:
                    // Any other value, including other negatives, is used as a literal pixel
                    // offset.
                    itemView.setPivotX(offset);
                    break;
            }
        } else if (axis == AXIS_Y) {
            switch (offset) {
                case PIVOT_END:
                    itemView.setPivotY(itemView.getHeight());
                    break;
                case PIVOT_CENTER:
                    itemView.setPivotY(itemView.getHeight() * 0.5f);
                    break;
                default:
                    itemView.setPivotY(offset);
                    break;
            }
        }
    }

    @Axis
    public int getAxis() {
        return axis;
    }
}
