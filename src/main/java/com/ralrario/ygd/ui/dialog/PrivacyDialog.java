/*
 * Shows a non-cancelable consent dialog whose body is HTML text with user-agreement and
 * privacy-policy links, and sends every interaction to a Listener. getClickableHtml replaces each
 * HTML anchor with a ClickableSpan, so tapping a link passes its href to openWebView instead of
 * being treated as a real URL. Agreeing clears the guide flag in SPManager and then calls
 * dialogNext. Exiting calls dialogExit and leaves the flag untouched. Dismissal is left to the
 * listener in both cases.
 */
package com.ralrario.ygd.ui.dialog;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public class PrivacyDialog {
    public interface Listener {
        void openWebView(String url);

        void dialogExit(CustomDialog dialog);

        void dialogNext(CustomDialog dialog);
    }

    public static void showDialog(Listener listener) {
        CustomDialog.build().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_privacy) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView text111 = v.findViewById(R.id.text111);
                TextView tvExit = v.findViewById(R.id.tv_exit);
                TextView tvNext = v.findViewById(R.id.tv_next);
                text111.setLinksClickable(true);
                // The hrefs are bare keys ('user' or 'privacy'), not URLs, and each appears twice,
                // which gives four link spans. openWebView receives these keys as they are.
                String string = "尊敬的用户欢迎使用“云桥助手app“在您使用前请仔细阅读云桥助手<a href='user'>《用户协议》</a> 和 <a href='privacy'>《隐私政策》</a>云桥将严格遵守您同意的各项条款使用您的信息，以便为您提供更好的服务。点击“同意”意味着您自愿遵守云桥助手<a href='user'>《用户协议》</a> 和 <a href='privacy'>《隐私政策》</a>";
                text111.setText(getClickableHtml(string, listener));
                // ClickableSpan.onClick only receives taps when the TextView uses
                // LinkMovementMethod.
                text111.setMovementMethod(LinkMovementMethod.getInstance());
                tvExit.setOnClickListener(view -> {
                    listener.dialogExit(dialog);
                });

                tvNext.setOnClickListener(view -> {
                    // The flag is persisted before dialogNext runs, so it is already stored
                    // whatever the listener then does.
                    SPManager.setIsShowGuide(false);
                    listener.dialogNext(dialog);
                });
            }
        }).setMaskColor(ColorUtils.getColor(R.color.black30))
                .setCancelable(false)
                .show();
    }

    private static CharSequence getClickableHtml(String html, Listener listener) {
        Spanned spannedHtml = Html.fromHtml(html);
        // The parsed Spanned is copied into a SpannableStringBuilder because spans can only be
        // added and removed on a mutable text.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Querying the full length collects one URLSpan per anchor.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span, listener);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Puts a ClickableSpan over exactly the same range, with the same flags, as the given URLSpan,
     * then removes the URLSpan. After that the new span is the only clickable span on the text, so
     * the default URL handling does not also run.
     */
    private static void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan, Listener listener) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                LogUtils.i(urlSpan.getURL() + "urlSpan.getURL()");
                listener.openWebView(urlSpan.getURL());
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }


}
