// Stand-in for the slider library's BaseSliderView: one slide's settings and its view.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

public abstract class BaseSliderView {
    /**
     * Only Fit is defined in this stub; the library's ScaleType also offers CenterCrop,
     * CenterInside and FitCenterCrop.
     */
    public enum ScaleType { Fit }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    protected int imageRes;
    protected ScaleType scaleType = ScaleType.Fit;
    protected OnSliderClickListener listener;
    protected Picasso picasso;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(int res) {
        imageRes = res;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        listener = l;
        return this;
    }

    public BaseSliderView setPicasso(Picasso p) {
        picasso = p;
        return this;
    }

    public abstract View getView();
}
