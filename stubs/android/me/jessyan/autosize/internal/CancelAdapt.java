package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): marks a screen that opts out of density
 * adaptation. Nothing adapts here, so it is only a marker.
 */
public interface CancelAdapt {
}
