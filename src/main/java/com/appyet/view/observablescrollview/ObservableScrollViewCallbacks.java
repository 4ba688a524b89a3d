package com.appyet.view.observablescrollview;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /**
     * UP when the finger moved up, DOWN when it moved down, STOP when it did not move.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
