// Stand-in for androidx CoordinatorLayout: a vertical LinearLayout; an AppBarLayout child
// gets an AppBarLayout.Behavior.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A vertical LinearLayout, unlike the androidx CoordinatorLayout, which places children by
 * gravity, anchors and behaviors. Behaviors here are only stored and read back.
 */
public class CoordinatorLayout extends LinearLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(super.generateLayoutParams(p));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AppBarLayout) {
            ((LayoutParams) child.getLayoutParams()).behavior = new AppBarLayout.Behavior();
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        Behavior<?> behavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }

        public Behavior<?> getBehavior() {
            return behavior;
        }
    }

    public static class Behavior<V extends View> {
        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                     float velocityX, float velocityY, boolean consumed) {
            return false;
        }
    }
}
