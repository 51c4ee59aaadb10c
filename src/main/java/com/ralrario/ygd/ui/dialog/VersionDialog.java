/*
 * Shows an update prompt whose behaviour depends on status. A status of 0 shows the close button
 * and lets back or mask taps cancel the dialog. Any other value hides the close button and makes
 * the dialog non-cancelable, leaving OK as the only way out. OK first requests a permission
 * through MyAppUtils.reqPermissionUpdate. Only when it is granted does the dialog dismiss and call
 * onOk; a denial leaves the dialog open with no callback.
 */
package com.ralrario.ygd.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ralrario.ygd.R;
import com.ralrario.ygd.utils.MyAppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public class VersionDialog {
    public interface Interface {
        void onCancel();

        void onOk();
    }

    public static void showDialog(Activity act, String msg, int status, Interface inf) {
        CustomDialog.build().setCustomView(new OnBindView<CustomDialog>(R.layout.layout_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView ok = v.findViewById(R.id.rl_positive);
                AppCompatImageButton close = v.findViewById(R.id.rl_negative);
                TextView tv_msg = v.findViewById(R.id.tv_msg);

                // Any non-zero status forces the update by removing the close button.
                if (status != 0) {
                    close.setVisibility(View.GONE);
                }

                // A literal backslash followed by n in the message, two characters as received, is
                // turned into a real line break. For example, "Fixes\nBugs" with a literal
                // backslash becomes two lines.
                tv_msg.setText(msg.replace("\\n","\n"));

                ok.setOnClickListener(view -> {
                    MyAppUtils.reqPermissionUpdate(act, new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            inf.onOk();
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                });

                // This handler can only fire when status is 0, since the button is hidden
                // otherwise. It dismisses the dialog before calling onCancel.
                close.setOnClickListener(view -> {
                    dialog.dismiss();
                    inf.onCancel();
                });
            }
        }).setMaskColor(ColorUtils.getColor(R.color.black30))
                .setCancelable(status == 0)
                .show();

    }
}
