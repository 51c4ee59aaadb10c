/*
 * Shows a custom DialogX dialog over a dimmed mask that lists the given phone numbers; tapping a
 * row opens the phone dialer with that number and closes the dialog.
 */
package com.ralrario.ygd.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.adapter.SelectMobileAdapter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

public class SelectMobileDialog {

    public interface Interface {
        void onOk();

        void onCancel();
    }

    static public void showDialog(final Activity activity, final List<String> phones) {
        CustomDialog.build().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_select_mobile) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                // The list is built inside onBind, so each time the dialog's layout is bound it
                // gets a fresh adapter filled with the same phones list.
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                SelectMobileAdapter selectMobileAdapter = new SelectMobileAdapter();
                recyclerView.setAdapter(selectMobileAdapter);
                selectMobileAdapter.setNewData(phones);
                // The number is read back from the adapter by position. It is handed to the dialer
                // before the dialog is dismissed, so one tap both starts the call screen and
                // closes the picker.
                selectMobileAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String phone = selectMobileAdapter.getItem(position);
                    PhoneUtils.dial(phone);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(ColorUtils.getColor(R.color.black30)).show();
    }
}
