/*
 * Binds ApkListActivity's recyclerView field to the recycle_view id, and unbind clears it. Binding
 * throws if that view is missing or not a RecyclerView, and a second unbind throws.
 */
package com.teldalin.apkmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.apkmanager.R;

public class ApkListActivity_ViewBinding implements Unbinder {
  private ApkListActivity target;

  @UiThread
  public ApkListActivity_ViewBinding(ApkListActivity target) {
    // Searches from the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApkListActivity_ViewBinding(ApkListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
