// Stand-in for the slider library's DescriptionAnimation: no animation.
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation {
}
