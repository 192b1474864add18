/*
 * Cell view for the home table, styled at construction as either a bold white header cell on the
 * primary colour or a black detail cell on the row drawable.
 */
package com.quavitec.UltimateInventory.Utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.quavitec.UltimateInventory.R;

/**
 * A cell of the home screen's table: a bold header cell or a detail cell.
 */
public class TableTextView extends TextView {
    public static final int TextHeaderType = 0;
    public static final int TextDetailType = 1;

    public TableTextView(Context context, int type) {
        super(context);
        // Eight density-independent pixels of padding are converted to pixels, so a density of 2
        // gives 16 pixels on every side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        if (type == TextHeaderType) {
            setTypeface(null, Typeface.BOLD);
            setTextColor(Color.WHITE);
            setBackgroundResource(R.color.colorPrimary);
        } else {
            setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.table_row_item);
        }
    }
}
