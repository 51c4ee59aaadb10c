/*
 * Subclasses supply the layout id, the setup code and refreshToken. onCreate fixes the order so
 * that initialize always sees bound views, and onDestroy releases the binding.
 */
package com.ralrario.ygd.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mirkowu.basetoolbar.BaseToolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带标题栏的页面：标题栏在上，getLayoutId 的布局在下，再由 ButterKnife 绑定控件
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(this));
        if (builder != null) {
            root.addView(builder.build());
        }
        // Attaching to root places the content below the toolbar and gives it layout params from
        // the vertical root.
        getLayoutInflater().inflate(getLayoutId(), root, true);
        setContentView(root);
        // Binding must follow setContentView, because ButterKnife finds views in the activity's
        // content; initialize runs afterwards so it can use them.
        unbinder = ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 返回 null 时不显示标题栏
     */
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }

    protected abstract int getLayoutId();

    protected abstract void initialize();

    public abstract void refreshToken();
}
