/*
 * Shows the app's loading popup, toasts, confirmation dialogs and list footers. The loading popup
 * and the list footer live in static fields, so there is one popup for the whole process:
 * showPopup builds it on first use with the context passed then, and dismissPopup hides it and
 * stops its animation. A Prompt instance instead owns one dialog with up to three buttons and an
 * optional countdown; showDialog creates them, and setOnCancelListener and dismiss act on what it
 * created. The click and state listeners set on an instance are exposed through static getters
 * that take the instance.
 */
package com.torvatro.sns.dicegame.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;

import unnamed.OpponentQuitCallback;
import unnamed.PositionListener;
import unnamed.PromptCloseListener;
import unnamed.PromptCountdownTimer;
import unnamed.PromptPositionListener;
import unnamed.PromptStartRunnable;

/**
 * 对话框工具类
 */
public final class Prompt {

    public enum Position {

        LEFT, CENTER, RIGHT;
    }


    private Context context;
    private Dialog dialog;
    /**
     * Created only when showDialog gets a nonzero time; dismiss cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * PopupWindow
     */
    private static PopupWindow popupWindow;
    private static AnimationDrawable animationDrawable;
    private static ImageView imageView;
    private static TextView textView;
    /**
     * Holds only the footer added by addFooterView; being static, it is whichever footer was added
     * last, across all lists.
     */
    private static View footerView = null;

    private PositionListener clickListener = null;
    private OpponentQuitCallback stateListener = null;

    /**
     * 把PopupWindow关闭
     */
    public static void dismissPopup() {
        // Does nothing when the popup was never built or is hidden; the animation is stopped only
        // together with a visible popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (animationDrawable != null)
                animationDrawable.stop();
        }
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastAndHidePopup(Context context) {
        String msg = context.getString(R.string.toast_no_data);
        showShortToast(context, msg);
        dismissPopup();
    }

    /**
     * 显示刷新中的PopupWindow
     *
     * @param parent
     * @param tipMsg
     */
    public static void showPopup(Context context, View parent, String tipMsg) {

        // Runs once per process: the view, image, text and window built here are reused by every
        // later call, even one from another context.
        if (popupWindow == null) {

            tipMsg = TextUtils.isEmpty(tipMsg) ? context
                    .getResources().getString(R.string.def_loading_hint) : tipMsg;

            View view = View.inflate(context, R.layout.prompt_anim, null);
            imageView = (ImageView) view.findViewById(R.id.prompt_anim_iv);
            // The animation is set as the image's background, so its drawable is read back through
            // getBackground rather than loaded separately.
            imageView.setBackgroundResource(R.anim.anim_progress_rightly_round);
            animationDrawable = (AnimationDrawable) imageView.getBackground();
            startAnimation();
            textView = (TextView) view.findViewById(R.id.prompt_anim_tv);
            textView.setText(tipMsg);
            popupWindow = new PopupWindow(view,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            
            // Outside touches can dismiss the popup, while a tap on the popup's own view goes to
            // PromptCloseListener.
            popupWindow.setOutsideTouchable(true);
            view.setOnClickListener(new PromptCloseListener());

        }

        // A popup already on screen is left as it is, text included; otherwise the hint is set
        // again, because this call's message may differ from the one used when the popup was
        // built, and an empty message falls back to the default hint.
        if (!popupWindow.isShowing()) {
            if (textView != null) {
                tipMsg = TextUtils.isEmpty(tipMsg) ? context.getResources().getString(R.string.def_loading_hint) : tipMsg;
                textView.setText(tipMsg);
            }
            // With a null parent the popup is not shown at all.
            if (parent != null) {
                popupWindow.showAsDropDown(parent);
                startAnimation();
            }
        }
    }

    /**
     * 在ImageView上启动加载动画
     */
    private static void startAnimation() {
        if (imageView != null && animationDrawable != null)
            imageView.post(new PromptStartRunnable());
    }


    public Prompt(Context context) {
        this.context = context;
    }

    public final void setClickListener(PositionListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setStateListener(OpponentQuitCallback stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 显示提示对话框，有三个按钮
     *
     * @param title 窗体标题
     * @param hint  提示内容
     * @param btn1  按钮一，如果为空，则按钮部分会隐藏
     * @param btn2  按钮二，如果为空，则按钮部分会隐藏
     * @param btn3  按钮三，如果为空，则按钮部分会隐藏
     */
    public final void showDialog(String title, String hint, String btn1,
                                 String btn2, String btn3, long time, long countDown) {
        View view = View.inflate(context, R.layout.prompt_dialog, null);
        Button btnOne = (Button) view.findViewById(R.id.left_button);
        Button btnTwo = (Button) view.findViewById(R.id.center_button);
        Button btnThree = (Button) view.findViewById(R.id.right_button);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setText(Html.fromHtml(hint));
        TextView message = (TextView) view.findViewById(R.id.countDown);
        // A zero time creates no timer and leaves the countdown line as the layout defines it, so
        // dismiss has no timer to cancel.
        if (time != 0L) {
            message.setVisibility(View.VISIBLE);
            countDownTimer = new PromptCountdownTimer(this, time, countDown, message);
            countDownTimer.start();
        }
        // Each button is shown only when its text is nonempty; an empty text leaves the button
        // with the visibility from the layout.
        bindButton(btn1, btnOne);
        bindButton(btn2, btnTwo);
        bindButton(btn3, btnThree);

        dialog = new Dialog(context, R.style.progressDialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division runs first and rounds down: a width of 720 gives 720 / 13 = 55, then 55
        // * 11 = 605, a little under eleven thirteenths of 720 (609).
        lp.width = GlobalApp.getGlobalApp().workSpaceWidth
                / 13 * 11;
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * Must follow showDialog, since dialog is null until that call creates it.
     */
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    private void bindButton(String text, Button button) {
        if (!TextUtils.isEmpty(text)) {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            // Each button gets its own PromptPositionListener, built with this Prompt and that
            // button.
            button.setOnClickListener(new PromptPositionListener(this, button));
        }
    }

    public final void dismiss() {
        // Each field is checked, so this also runs before any showDialog; after repeated
        // showDialog calls only the latest dialog and timer are reached, because each call
        // overwrites both fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 加载列表底部视图
     *
     * @param context
     * @return View
     */
    public static View inflateFooterView(Context context) {
        // The view is not stored in footerView, so removeFooterView cannot remove a footer made
        // here.
        return LayoutInflater.from(context).inflate(R.layout.prompt_add_listfooter, null);
    }

    public static void removeFooterView(ListView listView) {
        // Removes nothing when the list has no footer or when no footer was stored through
        // addFooterView.
        if (listView.getFooterViewsCount() > 0 && footerView != null) {
            listView.removeFooterView(footerView);
        }

    }

    /**
     * A fresh footer is inflated on every call, but it is added and stored only when the list has
     * no footer yet.
     */
    public static void addFooterView(Context context, ListView listView) {
        View view = LayoutInflater.from(context).inflate(R.layout.prompt_add_listfooter, null);
        if (listView.getFooterViewsCount() == 0 && view != null) {
            footerView = view;
            listView.addFooterView(footerView);
        }
    }


    public static PositionListener getClickListener(Prompt prompt) {
        return prompt.clickListener;

    }

    public static OpponentQuitCallback getStateListener(Prompt prompt) {
        return prompt.stateListener;
    }

    public static AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }

}
