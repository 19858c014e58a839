/*
 * Empty subclass of the libGDX fragment application that the weather background fragment extends.
 */
package com.lu.ashionweather.dynamicbackground.spine;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public class BaseGdxFragment extends AndroidFragmentApplication {

}
