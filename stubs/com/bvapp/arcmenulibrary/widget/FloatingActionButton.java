// Stand-in for the arc menu library's FloatingActionButton: a square ImageView showing its icon.
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.widget.ImageView;

public class FloatingActionButton extends ImageView {
    public static final int SIZE_NORMAL = 0;

    private int size = SIZE_NORMAL;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void setIcon(int res) {
        setImageResource(res);
    }

    public int getIntrinsicHeight() {
        int dp = size == SIZE_NORMAL ? 56 : 40;
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Ignores the measure specs it is given, so the button is always a square of 56 dp for
     * SIZE_NORMAL and 40 dp otherwise, unlike a view that fits its parent's limits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getIntrinsicHeight(), getIntrinsicHeight());
    }
}
