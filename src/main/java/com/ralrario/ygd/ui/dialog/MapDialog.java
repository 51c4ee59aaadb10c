/*
 * Shows a bottom sheet with a title and either a list of TaskDetailBean rows or, when the list is
 * empty, the finish_shop view. Every tappable element feeds the same Listener.onDetail call and
 * passes the dialog along, so the caller decides whether to dismiss it. The tappable elements are
 * a list row, the title, look_detail and finish_shop. Binding is done inside onBind on the layout
 * that DialogX inflates.
 */
package com.ralrario.ygd.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.TaskDetailBean;
import com.ralrario.ygd.ui.adapter.PopupAdapter;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

public class MapDialog {
    public interface Listener {
        void onDetail(BottomDialog dialog);
    }

    public static void showTaskListDialog(Activity act, String title, List<TaskDetailBean> taskDetailBean, Listener listener) {
        BottomDialog.build().setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_map_task) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.title);
                TextView finish_shop = v.findViewById(R.id.finish_shop);
                RecyclerView mRecyclerView = v.findViewById(R.id.mRecyclerView);
                // A one-column GridLayoutManager lays rows out like a vertical list. Both it and
                // the adapter get the application context rather than the activity.
                mRecyclerView.setLayoutManager(new GridLayoutManager(act.getApplicationContext(), 1));
                PopupAdapter popupAdapter = new PopupAdapter(act.getApplicationContext());
                // taskDetailBean must not be null, because size() is called on it directly. An
                // empty list hides the RecyclerView and shows finish_shop.
                if (taskDetailBean.size() > 0) {
                    mRecyclerView.setAdapter(popupAdapter);
                    popupAdapter.setNewData(taskDetailBean);
                    finish_shop.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The tapped position is ignored, so every row triggers the same onDetail call
                    // with no row information.
                    popupAdapter.setOnItemClickListener((adapter, view, position) -> {
                        listener.onDetail(dialog);
                    });
                } else {
                    finish_shop.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                TextView title1 = v.findViewById(R.id.title1);
                TextView look_detail = v.findViewById(R.id.look_detail);

                // The title is written to both text views, but title1 is hidden right after, so
                // only tvTitle shows it.
                title1.setText(title);

                tvTitle.setText(title);
                title1.setVisibility(View.GONE);

                tvTitle.setOnClickListener(view -> {
                    listener.onDetail(dialog);
                });

                look_detail.setOnClickListener(view -> {
                    listener.onDetail(dialog);
                });
                // finish_shop can only be tapped in the empty-list case, because it is hidden
                // whenever rows are shown.
                finish_shop.setOnClickListener(view -> {
                    listener.onDetail(dialog);
                });
            }
        }).show();
    }
}
