/*
 * Binds an ApkDetailViewHolder's two text fields to their views in a row and clears them again;
 * ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.teldalin.apkmanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.widget.TypefaceTextView;

public class ApkDetailAdapter$ApkDetailViewHolder_ViewBinding implements Unbinder {
  private ApkDetailAdapter.ApkDetailViewHolder target;

  @UiThread
  public ApkDetailAdapter$ApkDetailViewHolder_ViewBinding(ApkDetailAdapter.ApkDetailViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TypefaceTextView, naming the quoted field in that message.
    target.apkItemHolder = Utils.findRequiredViewAsType(source, R.id.item_holder, "field 'apkItemHolder'", TypefaceTextView.class);
    target.apkItemInfo = Utils.findRequiredViewAsType(source, R.id.apk_item_info, "field 'apkItemInfo'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkDetailAdapter.ApkDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apkItemHolder = null;
    target.apkItemInfo = null;
  }
}
