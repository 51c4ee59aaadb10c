/*
 * Shows a modal DialogX dialog pre-filled with a number and passes a positive integer back through
 * OnEditNumListener. The listener runs only after the dialog is dismissed. Zero, negative or
 * unparsable input keeps the dialog open and shows a toast instead. The close icon dismisses the
 * dialog without any callback, so the caller is not told that the user cancelled.
 */
package com.ralrario.ygd.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralrario.ygd.R;
import com.ralrario.ygd.utils.MyToastUtil;
import com.blankj.utilcode.util.ColorUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public class EditNumDialog {
    public interface OnEditNumListener {
        void OnEditNum(int num);
    }

    public static void showEditNum(int num, OnEditNumListener listener) {
        CustomDialog.build().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_edit_num) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                AppCompatEditText etCount = v.findViewById(R.id.etCount);
                TextView tvBuy = v.findViewById(R.id.tvBuy);
                ImageView close = v.findViewById(R.id.close);
                // Concatenating with an empty string turns the int into its decimal text, so 5 is
                // shown as "5".
                etCount.setText(num + "");
                tvBuy.setOnClickListener(view -> {
                    int number;
                    try {
                        // The input is trimmed, so " 12 " parses as 12. Empty text and values
                        // outside the int range throw NumberFormatException and fall back to 0.
                        number = Integer.parseInt(etCount.getEditableText().toString().trim());
                    } catch (NumberFormatException e) {
                        number = 0;
                    }
                    // Zero doubles as the invalid marker, so "0", "-3" and "abc" all reach the
                    // toast branch.
                    if (number > 0) {
                        // The dialog is dismissed before the listener runs, so the listener starts
                        // with this dialog already closing.
                        dialog.dismiss();
                        listener.OnEditNum(number);
                    } else {
                        MyToastUtil.show("请输入距离");
                    }
                });
                close.setOnClickListener(view -> {
                    dialog.dismiss();
                });
            }
        }).setMaskColor(ColorUtils.getColor(R.color.black30))
                .show();
    }
}
