/*
 * Shows a masked custom dialog with two number fields, prefilling the first with num and leaving
 * the second empty. On confirm both fields are parsed, the second (prompted as width) is checked
 * before the first (prompted as length), and only when both are above zero is the dialog dismissed
 * and the pair handed to the listener. The close icon dismisses without calling the listener.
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

//cfx规格编辑
public class EditCfxNumDialog {

    public static void showCfxEditNum(int num, OnEditNumListener listener) {

        CustomDialog
                .build()
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_cfx_edit_num) {
                    @Override
                    public void onBind(CustomDialog dialog, View view) {

                        AppCompatEditText etCount = view.findViewById(R.id.etCount);
                        AppCompatEditText etCountK = view.findViewById(R.id.etCountK);

                        TextView tvBuy = view.findViewById(R.id.tvBuy);
                        ImageView close = view.findViewById(R.id.close);

                        etCount.setText(num + "");

                        tvBuy.setOnClickListener(v ->
                        {

                            int count = parseCount(etCount.getEditableText().toString().trim());
                            int countK = parseCount(etCountK.getEditableText().toString().trim());

                            // Width is tested first, so with both fields empty the user sees the
                            // width prompt.
                            if (countK <= 0) {
                                MyToastUtil.show("请输入宽");
                                return;
                            }

                            if (count <= 0) {
                                MyToastUtil.show("请输入长");
                                return;
                            }

                            dialog.dismiss();

                            listener.OnEditNum(count, countK);
                        });

                        close.setOnClickListener(v -> dialog.dismiss());

                    }
                })
                .setMaskColor(ColorUtils.getColor(R.color.black30))
                .show();
    }

    // 空或非数字的输入按 0 处理
    private static int parseCount(String text) {
        // Values outside int range also throw NumberFormatException and become 0, and negatives
        // such as -3 parse as they are; both then fail the above-zero checks.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    public interface OnEditNumListener {
        /**
         * Receives length first, then width.
         */
        void OnEditNum(int count, int countK);

    }

}
