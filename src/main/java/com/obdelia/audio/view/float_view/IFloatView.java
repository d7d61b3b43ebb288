/*
 * Lets the manager drive a floating view and read back its placement params.
 */
package com.obdelia.audio.view.float_view;

public interface IFloatView {

    void playOption(int type);

    void setFloatViewListener(FloatViewListener floatViewListener);

    FloatViewParams getParams();

}
