/*
 * Detects the soft keyboard showing and hiding by reading the window's visible display height on
 * each global layout of the activity's decor view. The first layout records a baseline height.
 * After that, a drop larger than the threshold is reported as a show with the lost height, and a
 * rise larger than it as a hide. Each report moves the baseline, while smaller changes leave it
 * where it is.
 */
package com.zenvora.android1216;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较窗口可见区域高度的变化
 */
public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Height changes must exceed this many pixels to count, so a change of exactly 200 is ignored.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    private final OnSoftKeyBoardChangeListener listener;
    /**
     * Baseline visible height in pixels; 0 means no layout has been seen yet.
     */
    private int rootViewVisibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.rootView = activity.getWindow().getDecorView();
        this.listener = listener;
        // This registration is the only reference kept to the new object, and setListener returns
        // nothing, so callers have no handle with which to unregister it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
        } else if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
            listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
            rootViewVisibleHeight = visibleHeight;
        } else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
            listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
            rootViewVisibleHeight = visibleHeight;
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
