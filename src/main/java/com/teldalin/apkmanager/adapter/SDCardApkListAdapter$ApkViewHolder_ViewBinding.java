/*
 * Binds an ApkViewHolder's six text views, for name, install, path, delete, size and send, to the
 * row views with matching ids and clears those fields on unbind; ButterKnife.bind in the holder's
 * constructor reaches this class by name.
 */
package com.teldalin.apkmanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.apkmanager.R;

public class SDCardApkListAdapter$ApkViewHolder_ViewBinding implements Unbinder {
  private SDCardApkListAdapter.ApkViewHolder target;

  @UiThread
  public SDCardApkListAdapter$ApkViewHolder_ViewBinding(SDCardApkListAdapter.ApkViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes the lookup throw, with the quoted field
    // name in the message.
    target.apk_name = Utils.findRequiredViewAsType(source, R.id.apk_name, "field 'apk_name'", TextView.class);
    target.apk_install = Utils.findRequiredViewAsType(source, R.id.apk_install, "field 'apk_install'", TextView.class);
    target.apk_path = Utils.findRequiredViewAsType(source, R.id.apk_path, "field 'apk_path'", TextView.class);
    target.apk_del = Utils.findRequiredViewAsType(source, R.id.apk_del, "field 'apk_del'", TextView.class);
    target.apk_size = Utils.findRequiredViewAsType(source, R.id.apk_size, "field 'apk_size'", TextView.class);
    target.apk_send = Utils.findRequiredViewAsType(source, R.id.apk_send, "field 'apk_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDCardApkListAdapter.ApkViewHolder target = this.target;
    // unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apk_name = null;
    target.apk_install = null;
    target.apk_path = null;
    target.apk_del = null;
    target.apk_size = null;
    target.apk_send = null;
  }
}
