// Stand-in for the slider library's DefaultSliderView: the slide is an ImageView of its image.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView view = new ImageView(context);
        view.setImageResource(imageRes);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSliderClick(this);
            }
        });
        return view;
    }
}
