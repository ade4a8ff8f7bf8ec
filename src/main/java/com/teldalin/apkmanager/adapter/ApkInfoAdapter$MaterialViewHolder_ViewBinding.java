/*
 * Connects a MaterialViewHolder's icon, name, update time and size fields to the row's views by
 * id, and nulls them again on unbind; ButterKnife.bind in the holder's constructor locates this
 * class by name.
 */
package com.teldalin.apkmanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.apkmanager.R;

public class ApkInfoAdapter$MaterialViewHolder_ViewBinding implements Unbinder {
  private ApkInfoAdapter.MaterialViewHolder target;

  @UiThread
  public ApkInfoAdapter$MaterialViewHolder_ViewBinding(ApkInfoAdapter.MaterialViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, naming the field in
    // the message.
    target.apkIcon = Utils.findRequiredViewAsType(source, R.id.apk_icon, "field 'apkIcon'", ImageView.class);
    target.apkName = Utils.findRequiredViewAsType(source, R.id.apk_name, "field 'apkName'", TextView.class);
    target.apkTime = Utils.findRequiredViewAsType(source, R.id.apk_update_time, "field 'apkTime'", TextView.class);
    target.apkSize = Utils.findRequiredViewAsType(source, R.id.apk_file_size, "field 'apkSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkInfoAdapter.MaterialViewHolder target = this.target;
    // A second unbind fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apkIcon = null;
    target.apkName = null;
    target.apkTime = null;
    target.apkSize = null;
  }
}
