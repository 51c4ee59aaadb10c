/*
 * Shows a multi-select bottom menu of seven fixed customer-label options. When OK is pressed, it
 * hands the caller the chosen positions and their labels, each set joined by commas. The selection
 * is read from the menu only at confirm time. The item-select override just defers to the library.
 */
package com.ralrario.ygd.ui.dialog;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import java.util.ArrayList;

public class MyMapDialog {
    public interface SelectLabelInf {
        void onConfirm(String id, String title);
    }

    public static void showIsSelectLabelCustromDialog(SelectLabelInf inf) {
        // The array order defines the reported ids: index 0 is reported as id "1", index 6 as "7".
        String[] allList = {
                "注册客户",
                "准会员客户", "会员客户",
                "准KA客户",
                "KA客户",
                "准V客户",
                "V客户"
        };

        BottomMenu.show(allList).setTitle("标签客户").setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
            @Override
            public void onMultiItemSelect(BottomMenu dialog, CharSequence[] text, int[] index) {
                super.onMultiItemSelect(dialog, text, index);

            }
        }).setOkButton("确定", (OnDialogButtonClickListener<BottomDialog>) (dialog, v) -> {
            // The OK handler assumes the dialog it receives is this BottomMenu, so the cast
            // exposes getSelectionList.
            BottomMenu bottomMenu = (BottomMenu) dialog;
            if (bottomMenu == null) {
                return false;
            }
            ArrayList<Integer> menuList = bottomMenu.getSelectionList();
            StringBuilder index = new StringBuilder();
            StringBuilder menuStr = new StringBuilder();
            // With selections [0, 2], index becomes "1,3," and menuStr becomes the first and third
            // labels, each followed by a comma, before the trailing comma is trimmed.
            for (int i : menuList) {
                index.append(i + 1).append(",");
                menuStr.append(allList[i]).append(",");
            }
            // With nothing selected, both builders are empty and deleteCharAt(-1) would throw.
            // Skipping the trim means the callback receives two empty strings instead.
            if (!menuList.isEmpty()) {
                //删除末尾的逗号
                index.deleteCharAt(index.length() - 1);
                menuStr.deleteCharAt(menuStr.length() - 1);
            }
            inf.onConfirm(index.toString(), menuStr.toString());
            // Returning false lets DialogX close the menu after the callback.
            return false;

        }).setMultiSelection();
    }
}
