/*
 * Butter Knife binder that wires ChangePwdActivity's views and clicks, and later releases them.
 * The constructor looks up each view under source, which defaults to the window's decor view, and
 * casts it into the activity's field. For the three clickable views it also keeps the view and
 * sets a debouncing listener that forwards to onClick. unbind clears all of this and can run
 * successfully only once.
 */
package com.ralrario.ygd.ui.XCActivity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrario.ygd.R;
import com.ralrario.ygd.widget.TimerTextView;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View tvNextView;
  private View tvForgetPwdView;
  private View ttvSendCodeView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The decor view spans the whole window, so the content layout must already be set for the
    // lookups below to find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    // The view is kept so that unbind can remove its listener without reading the activity's
    // field.
    tvNextView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttvSendCode, "field 'ttvSendCode' and method 'onClick'");
    target.ttvSendCode = Utils.castView(view, R.id.ttvSendCode, "field 'ttvSendCode'", TimerTextView.class);
    ttvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvNext = null;
    target.tvForgetPwd = null;
    target.ttvSendCode = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views stop
    // holding the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ttvSendCodeView.setOnClickListener(null);
    ttvSendCodeView = null;
  }
}
