/*
 * Shows confirm-style dialogs built from the com.flyco dialog widgets, all with the same title,
 * button and content text sizes. Each method builds and shows the dialog, then attaches the click
 * listeners. The left button only dismisses. The confirm button dismisses first and then calls the
 * optional ConfirmCallback, so no callback runs on cancel and a null callback is ignored. The
 * variants differ only in title, button labels, widget type, or a single-button layout.
 */
package com.caltezo.util;

import android.content.Context;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;

/**
 * 弹窗工具类<br>
 * 主要用于提示语的显示
 */
public class DialogUtils {

    /**
     * 显示确认弹窗
     *
     * @param context  context
     * @param content  content
     * @param callback 确认回调
     */
    public static void showAlertDialog(Context context, String content, final ConfirmCallback callback) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.style(1)
                .title(" ")
                .titleTextSize(16)
                .btnTextSize(15f)
                .contentTextSize(15f)
                .content(content)
                .show();

        // Listeners are given in button order: the first for the left button, which cancels, and
        // the second for the right button, which confirms.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Dismisses before calling back, so the dialog is already closing whenever the
                // callback runs.
                dialog.dismiss();
                // With a null callback the confirm button behaves exactly like cancel.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * 显示带标题的确认弹窗
     *
     * @param context  context
     * @param title    title
     * @param content  content
     * @param callback 确认回调
     */
    public static void showTitledDialog(Context context, String title, String content, final ConfirmCallback callback) {
        final NormalDialog dialog = new NormalDialog(context);
        // Same setup as showAlertDialog, except that the caller supplies the title.
        dialog.style(1)
                .title(title)
                .titleTextSize(16)
                .btnTextSize(15f)
                .contentTextSize(15f)
                .content(content)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    public static void showCustomDialog(Context context, String title, String content, String btnLeft, String btnRight, final ConfirmCallback callback) {
        final NormalDialog dialog = new NormalDialog(context);
        // btnText takes the left label and then the right label; the right button is the one wired
        // to the callback below.
        dialog.style(1)
                .title(title)
                .btnText(btnLeft, btnRight)
                .titleTextSize(16)
                .btnTextSize(15f)
                .contentTextSize(15f)
                .content(content)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * 显示Material风格的确认弹窗<br>
     *
     * @param context  context
     * @param content  正文(內容)
     * @param callback 确认回调
     */
    public static void showMaterialDialog(Context context, String content, final ConfirmCallback callback) {
        // MaterialDialog with no title set here; otherwise wired like the NormalDialog variants.
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog
                .titleTextSize(16)
                .btnTextSize(15f)
                .contentTextSize(15f)
                .content(content)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * 显示弹窗[确定]<br>
     *
     * @param context  context
     * @param content  正文(內容)
     * @param callback 确认回调
     */
    public static void showTipDialog(Context context, String content, final ConfirmCallback callback) {
        final MaterialDialog dialog = new MaterialDialog(context);
        // btnNum(1) shows a single button labelled 确定, which enters with a bounce from the top.
        dialog.btnNum(1).btnText("确定")
                .showAnim(new BounceTopEnter())
                .title("提示")
                .titleTextSize(16)
                .btnTextSize(15f)
                .contentTextSize(15f)
                .content(content)
                .show();

        OnBtnClickL confirm = new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // With a null callback the single button only closes the dialog.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        };
        // With one button the middle one shows, and it takes the third listener: the confirm
        // listener goes there as well as in the right-hand slot.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, confirm, confirm);
    }
}
