/*
 * ButterKnife binding for BaseApkFragment. The constructor fills mRecyclerView and routes clicks
 * on the floating button to fastLocation. unbind clears both so the views no longer reference the
 * fragment.
 */
package com.teldalin.apkmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.widget.RefactorRecyclerView;

public class BaseApkFragment_ViewBinding implements Unbinder {
  private BaseApkFragment target;

  private View floatingActionView;

  @UiThread
  public BaseApkFragment_ViewBinding(final BaseApkFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view or it has another type. The string names the field in
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefactorRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floating_action, "method 'fastLocation'");
    floatingActionView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so fastLocation does not run twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fastLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseApkFragment target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    floatingActionView.setOnClickListener(null);
    floatingActionView = null;
  }
}
