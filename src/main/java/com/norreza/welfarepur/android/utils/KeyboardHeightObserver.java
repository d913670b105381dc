/*
 * Detects the soft keyboard opening and closing by listening to every global layout pass of a root
 * view and comparing the root view's height with the visible window frame. The constructor
 * registers the observer at once, so layout callbacks can arrive as soon as the object exists.
 * onGlobalLayout flips the shared keyboardShown flag and then passes the change to the registered
 * listeners. Listeners are called only on a change of state, so repeated layouts while the
 * keyboard stays up call nothing. setKeyboardShown lets a caller seed or correct the flag, so the
 * next change is judged against the right state.
 */
package com.norreza.welfarepur.android.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last state reported to listeners; each layout is judged against this flag, not against the
     * previous height.
     */
    private boolean keyboardShown;
    private final View rootView;
    /**
     * Height passed with the most recent shown notification; it keeps that value after the
     * keyboard hides.
     */
    private int keyboardHeight;
    private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();

    public KeyboardHeightObserver(final View rootView) {
        this(rootView, false);
    }

    /**
     * The second argument sets the starting state; passing true when the keyboard is already open
     * keeps the first layout from reporting a show.
     */
    public KeyboardHeightObserver(final View decorView, boolean keyboardShown) {
        this.rootView = decorView;
        this.keyboardShown = keyboardShown;

        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        // Pixels of the root view not covered by the visible frame; for example, a root height of
        // 2000 minus a frame from top 0 to bottom 1200 gives 800.
        final int heightDiff = (rootView.getRootView().getHeight() - (r.bottom - r.top));
        // a hidden height above 100dp is taken as the soft keyboard
        final int threshold = Math.round(100 * rootView.getResources().getDisplayMetrics().density);
        // On a density of 3 the threshold is 300 px, so the 800 from the example above reports the
        // keyboard as shown with height 800.
        if (!keyboardShown && heightDiff > threshold) {
            keyboardShown = true;
            notifyKeyboardShown(heightDiff);

        } else if (keyboardShown && heightDiff < threshold) {
            // Hidden only below the threshold, so a difference equal to it keeps the current state.
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public void setKeyboardShown(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int keyboarHeight) {
        this.keyboardHeight = keyboarHeight;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboarHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardListener {

        void onKeyboardShown(int keyboarHeight);

        void onKeyboardHidden();
    }
}
