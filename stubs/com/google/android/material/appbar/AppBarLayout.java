// Stand-in for the material AppBarLayout: a vertical LinearLayout; a fling hides or shows it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        @Override
        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                     float velocityX, float velocityY, boolean consumed) {
            // The material behavior moves the bar by a scroll offset instead of changing its
            // visibility.
            int visibility = velocityY > 0 ? View.GONE : View.VISIBLE;
            if (velocityY == 0 || child.getVisibility() == visibility) {
                return false;
            }
            child.setVisibility(visibility);
            return true;
        }
    }
}
