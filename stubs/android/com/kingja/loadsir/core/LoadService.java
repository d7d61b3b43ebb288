package com.kingja.loadsir.core;

import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the LoadSir library (com.kingja.loadsir): shows one callback's page in place of
 * the registered content, or the content again. Each service has its own callback instances.
 */
public class LoadService {
    private final FrameLayout container;
    private final View content;
    private final Callback.OnReloadListener listener;
    private final Map<Class<?>, Callback> callbacks = new HashMap<>();
    private Callback current;

    /**
     * Each registered callback is re-created through its no-argument constructor, so fields set on
     * the registered instance are lost and a class without that constructor throws
     * IllegalStateException. LoadSir copies the registered instance instead.
     */
    LoadService(FrameLayout container, View content, Callback.OnReloadListener listener, List<Callback> prototypes) {
        this.container = container;
        this.content = content;
        this.listener = listener;
        for (Callback prototype : prototypes) {
            try {
                callbacks.put(prototype.getClass(), prototype.getClass().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void showCallback(Class<? extends Callback> callback) {
        Callback next = callbacks.get(callback);
        if (next == null) {
            throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is nonexistent.");
        }
        show(next);
    }

    public void showSuccess() {
        show(null);
    }

    private void show(Callback next) {
        if (current == next) {
            return;
        }
        if (current != null) {
            current.onDetach();
            container.removeView(current.getRootView(container.getContext(), listener));
        }
        current = next;
        content.setVisibility(next == null ? View.VISIBLE : View.GONE);
        if (next != null) {
            View view = next.getRootView(container.getContext(), listener);
            container.addView(view);
            next.onAttach(container.getContext(), view);
        }
    }
}
