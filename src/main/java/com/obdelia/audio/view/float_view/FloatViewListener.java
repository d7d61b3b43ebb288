/*
 * Callbacks from FloatView; onClose, onClick and onOption are required, and the other hooks do
 * nothing by default.
 */
package com.obdelia.audio.view.float_view;

public abstract class FloatViewListener {

    public abstract void onClose();

    public abstract void onClick();

    public void onDoubleClick(){}

    public void onDragged(){}

    public void onMoved(){}

    public abstract void onOption(int status);

}
