/*
 * ButterKnife binding for WoFragment. The constructor fills version_name and sends clicks on the
 * package and share views to findApk and shared. unbind reverses each step, clearing both
 * listeners and all references.
 */
package com.teldalin.apkmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalin.apkmanager.R;

public class WoFragment_ViewBinding implements Unbinder {
  private WoFragment target;

  private View apkPackageView;

  private View sharedView;

  @UiThread
  public WoFragment_ViewBinding(final WoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks that id, and the string names the field or
    // method in the error.
    target.version_name = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apk_package, "method 'findApk'");
    apkPackageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.findApk();
      }
    });
    view = Utils.findRequiredView(source, R.id.shared, "method 'shared'");
    sharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shared();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version_name = null;

    // Removing the listeners cuts the views' references back to the fragment, so they do not keep
    // it alive after unbinding.
    apkPackageView.setOnClickListener(null);
    apkPackageView = null;
    sharedView.setOnClickListener(null);
    sharedView = null;
  }
}
