/*
 * Screen for setting the login password, opened through start(). Its overrides plug into
 * ToolbarActivity: getLayoutId picks the layout and setToolbar builds the title bar. The generated
 * ChangePwdActivity_ViewBinding fills the @BindView fields and sends clicks on three views to
 * onClick.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrario.ygd.R;
import com.ralrario.ygd.base.ToolbarActivity;
import com.ralrario.ygd.utils.ContextUtil;
import com.ralrario.ygd.widget.TimerTextView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.ralrario.ygd.utils.MyToastUtil;

/**
 * 修改密码
 */
public class ChangePwdActivity extends ToolbarActivity {


    /**
     * These fields stay package-private because the generated binding class assigns them directly
     * and sets them back to null on unbind.
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etPwd)
    AppCompatEditText etPwd;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;

    @BindView(R.id.ttvSendCode)
    TimerTextView ttvSendCode;

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Sets the title and adds a bottom divider in the accent color, with 1 as its size
        // argument.
        return builder.setTitle("设置登录密码").setBottomDivider(ContextUtil.getColor(R.color.colorAccent), 1);
    }

    /**
     * Needs only a Context, and no extras are put on the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.tvNext, R.id.tvForgetPwd, R.id.ttvSendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ttvSendCode:
                break;
            case R.id.tvNext:
                // Trimming first means a field holding only spaces counts as empty, so the prompt
                // toast shows and the handler stops there.
                if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    MyToastUtil.show("请输入原密码");
                    return;
                }
                break;
            case R.id.tvForgetPwd:
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd_1;
    }

    @Override
    protected void initialize() {

    }

    @Override
    public void refreshToken() {

    }

}
