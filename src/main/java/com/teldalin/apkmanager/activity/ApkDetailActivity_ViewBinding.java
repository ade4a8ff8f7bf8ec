/*
 * Connects ApkDetailActivity's layout to its annotated fields and click handlers. The constructor
 * looks up each required view by id, assigns the four display fields, and attaches debouncing
 * click listeners that call apkShared, apkUninstall, openApk and mailSend. The clickable views are
 * kept in fields so unbind can detach their listeners and clear every field, after which the
 * target is dropped and any further unbind throws.
 */
package com.teldalin.apkmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.widget.RefactorRecyclerView;
import com.teldalin.apkmanager.widget.TypefaceTextView;

public class ApkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  private ApkDetailActivity target;

  private View viewApkShared;

  private View viewApkUninstall;

  private View viewApkOpen;

  private View viewApkSend;

  @UiThread
  public ApkDetailActivity_ViewBinding(ApkDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApkDetailActivity_ViewBinding(final ApkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.apk_detail_list_item, "field 'mRecyclerView'", RefactorRecyclerView.class);
    target.mApkIcon = Utils.findRequiredViewAsType(source, R.id.apk_icon, "field 'mApkIcon'", ImageView.class);
    target.mApkName = Utils.findRequiredViewAsType(source, R.id.apk_name, "field 'mApkName'", TypefaceTextView.class);
    target.mApkVersion = Utils.findRequiredViewAsType(source, R.id.apk_version, "field 'mApkVersion'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.apk_shared, "method 'apkShared'");
    viewApkShared = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apkShared();
      }
    });
    view = Utils.findRequiredView(source, R.id.apk_uninstall, "method 'apkUninstall'");
    viewApkUninstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apkUninstall();
      }
    });
    view = Utils.findRequiredView(source, R.id.apk_open, "method 'openApk'");
    viewApkOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openApk();
      }
    });
    view = Utils.findRequiredView(source, R.id.apk_send, "method 'mailSend'");
    viewApkSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mailSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkDetailActivity target = this.target;
    // Clearing target right after this check makes unbind one-shot; a second call reaches the
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mApkIcon = null;
    target.mApkName = null;
    target.mApkVersion = null;

    // Listeners are removed before the references are dropped so the views no longer point back at
    // the activity.
    viewApkShared.setOnClickListener(null);
    viewApkShared = null;
    viewApkUninstall.setOnClickListener(null);
    viewApkUninstall = null;
    viewApkOpen.setOnClickListener(null);
    viewApkOpen = null;
    viewApkSend.setOnClickListener(null);
    viewApkSend = null;
  }
}
