// Stand-in for the slider library's ViewPagerEx: only its page change listener type.
package com.daimajia.slider.library.Tricks;

public class ViewPagerEx {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
