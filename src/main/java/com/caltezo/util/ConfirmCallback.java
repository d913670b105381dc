/*
 * Single-method listener that DialogUtils calls after a confirm button has dismissed its dialog.
 */
package com.caltezo.util;

public interface ConfirmCallback {
    void onConfirm();
}
