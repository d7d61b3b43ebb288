/*
 * Loads an image URL into an ImageView through Glide, showing one placeholder resource both while
 * loading and when the load fails; callers share a single instance.
 */
package com.obdelia.audio.view.viewutil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Description 图片加载
 */
public class GlideSingleton {
    private static final GlideSingleton instance = new GlideSingleton();

    public static GlideSingleton getInstance() {
        return instance;
    }

    public void loadImageview(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
