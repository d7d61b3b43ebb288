package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LoadSir library (com.kingja.loadsir): holds the callbacks set with
 * beginBuilder()...commit() and wraps a view (or an activity's content) in a container.
 */
public class LoadSir {
    private static LoadSir loadSir;
    private final List<Callback> callbacks;

    private LoadSir(List<Callback> callbacks) {
        this.callbacks = callbacks;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            loadSir = new LoadSir(new ArrayList<>());
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * A target that is neither an Activity nor a View fails here with ClassCastException, where
     * LoadSir throws IllegalArgumentException. This Builder has no default callback, so after
     * wrapping the content stays visible until showCallback.
     */
    public LoadService register(Object target, Callback.OnReloadListener listener) {
        View content = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0)
                : (View) target;
        FrameLayout container = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(container, index, lp);
        }
        container.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new LoadService(container, content, listener, callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            loadSir = new LoadSir(callbacks);
        }
    }
}
