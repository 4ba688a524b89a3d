/*
 * Direction of a finished touch gesture: STOP, UP or DOWN, reported on release.
 */
package com.appyet.view.observablescrollview;

public enum ScrollState {
    STOP, UP, DOWN
}
