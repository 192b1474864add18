// Stand-in for the arc menu library's ArcMenu: a button opening a list of labelled items.
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Items sit in a plain vertical column that shows or hides at once on click, where the library's
 * ArcMenu fans them out along an arc with animation.
 */
public class ArcMenu extends LinearLayout {
    private final LinearLayout items;
    private final FloatingActionButton button;
    private final List<TextView> labels = new ArrayList<>();
    private boolean open, showLabels;
    private int closedIcon, openIcon;
    private int labelColor = Color.BLACK;
    private int labelBackColor = Color.TRANSPARENT;
    private int menuGravity, toolTipSide, childSize;
    private float toolTipCorner, toolTipPadding;
    private int[] anim;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        super.setGravity(Gravity.END);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setGravity(Gravity.END);
        items.setVisibility(GONE);
        addView(items);
        button = new FloatingActionButton(context);
        button.setOnClickListener(v -> performClick());
        addView(button);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        setOpen(!open);
        return handled;
    }

    private void setOpen(boolean open) {
        this.open = open;
        items.setVisibility(open ? VISIBLE : GONE);
        button.setIcon(open ? openIcon : closedIcon);
    }

    public boolean isOpen() {
        return open;
    }

    public void addItem(FloatingActionButton item, String label, View.OnClickListener listener) {
        TextView text = new TextView(getContext());
        text.setText(label);
        text.setTextColor(labelColor);
        text.setBackgroundColor(labelBackColor);
        text.setVisibility(showLabels ? VISIBLE : GONE);
        labels.add(text);
        item.setOnClickListener(v -> {
            listener.onClick(v);
            setOpen(false);
        });
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(text);
        row.addView(item);
        items.addView(row);
    }

    public void setIcon(int closedRes, int openRes) {
        closedIcon = closedRes;
        openIcon = openRes;
        button.setIcon(open ? openRes : closedRes);
    }

    public void setToolTipTextColor(int color) {
        labelColor = color;
        for (TextView text : labels) {
            text.setTextColor(color);
        }
    }

    public void setToolTipBackColor(int color) {
        labelBackColor = color;
    }

    public void showTooltip(boolean show) {
        showLabels = show;
        for (TextView text : labels) {
            text.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void setGravity(int gravity) {
        menuGravity = gravity;
    }

    public void setToolTipCorner(float corner) {
        toolTipCorner = corner;
    }

    public void setToolTipPadding(float padding) {
        toolTipPadding = padding;
    }

    public void setToolTipSide(int side) {
        toolTipSide = side;
    }

    /**
     * Only stores the six values, so no animation runs, unlike the library's menu.
     */
    public void setAnim(int a, int b, int c, int d, int e, int f) {
        anim = new int[]{a, b, c, d, e, f};
    }

    public void setChildSize(int size) {
        childSize = size;
    }
}
