/*
 * Lists FileInfo items as rows showing the file's name and formatted size, each with install,
 * path, delete and send buttons. Install opens the file through AppUtils.openApk directly; the
 * other three tag the clicked view with "path", "del" or "send" and hand the item, the view and
 * the bound position to the single OnApkClickListener, which can tell the actions apart by that
 * tag. The listener is optional and can be set or replaced with setOnApkClickListener.
 */
package com.teldalin.apkmanager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.utility.AppUtils;
import com.teldalin.baseapp.adapter.BaseRecycleAdapter;
import com.teldalin.baseapp.utility.DeviceUtils;

import io.pelvivik.filescanner.FileInfo;

import java.io.File;

public class SDCardApkListAdapter extends BaseRecycleAdapter {
	/**
	 * May be null; clicks on path, delete and send then do nothing beyond setting the tag.
	 */
	private OnApkClickListener apkClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindApkViewHolder((ApkViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createApkViewHolder(parent, viewType);
    }

    public SDCardApkListAdapter(Context context) {
        super(context);
    }

    public interface OnApkClickListener {
        /**
         * v is the clicked button, whose tag is "path", "del" or "send".
         */
        void onApkClick(FileInfo fileInfo, View v, int position);
    }

    class ApkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.apk_name)
        TextView apk_name;
        @BindView(R.id.apk_send)
        TextView apk_send;
        @BindView(R.id.apk_path)
        TextView apk_path;
        @BindView(R.id.apk_del)
        TextView apk_del;
        @BindView(R.id.apk_size)
        TextView apk_size;
        @BindView(R.id.apk_install)
        TextView apk_install;

        ApkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    public ApkViewHolder createApkViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apk_item, parent, false);
        return new ApkViewHolder(itemView);
    }

    public void bindApkViewHolder(@NonNull final ApkViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final FileInfo fileInfo = (FileInfo) getItemAt(position);
        final File f = new File(fileInfo.getFilePath());
        // The shown name is the last path segment, so /sdcard/Download/a.apk shows a.apk; the size
        // line below uses File.length(), which is 0 for a missing file.
        holder.apk_name.setText(f.getName());
        //在这里获取apk的大小
        holder.apk_size.setText(DeviceUtils.formatSize(f.length()));
        //安装按钮的点击事件
        holder.apk_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Install does not go through apkClickListener, so it works even when no listener is set.
                AppUtils.openApk(context, fileInfo.getFilePath());
            }
        });
        //路径按钮的点击事件
        holder.apk_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag lets one listener method tell this button from delete and send.
                v.setTag("path");
				if (apkClickListener != null) {
					// The position passed on is the one this row was bound at.
					apkClickListener.onApkClick(fileInfo, v, position);
				}
            }
        });
        //删除按钮的点击事件
        holder.apk_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("del");
				if (apkClickListener != null) {
					apkClickListener.onApkClick(fileInfo, v, position);
				}
            }
        });
        //发送按钮的点击事件
        holder.apk_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("send");
				if (apkClickListener != null) {
					apkClickListener.onApkClick(fileInfo, v, position);
				}
            }
        });
    }

	public void setOnApkClickListener(OnApkClickListener listener) {
		// A new listener takes effect on the next click, even for rows already bound, because the
		// click handlers read the field at click time.
		this.apkClickListener = listener;
	}
}
