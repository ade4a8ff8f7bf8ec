/*
 * Lists APKInfo items, each as a row with icon, name, last update time and file size taken
 * straight from the item's getters. The RecyclerView overrides forward to createMaterialViewHolder
 * and bindMaterialViewHolder, which inflate one layout for every view type and fill it from
 * getItemAt.
 */
package com.teldalin.apkmanager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.entity.APKInfo;
import com.teldalin.baseapp.adapter.BaseRecycleAdapter;

public class ApkInfoAdapter extends BaseRecycleAdapter
{

    public ApkInfoAdapter(Context context)
    {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from onCreateViewHolder, which only makes MaterialViewHolder, so the
        // cast holds.
        bindMaterialViewHolder((MaterialViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createMaterialViewHolder(parent, viewType);
    }

    public class MaterialViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.apk_icon)
        ImageView apkIcon;
        @BindView(R.id.apk_name)
        TextView apkName;
        @BindView(R.id.apk_update_time)
        TextView apkTime;
        @BindView(R.id.apk_file_size)
        TextView apkSize;

        MaterialViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    public MaterialViewHolder createMaterialViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apk_info_item_layout, parent, false);
        return new MaterialViewHolder(itemView);
    }

    public void bindMaterialViewHolder(@NonNull final MaterialViewHolder holder, final int position)
    {
        // The base class runs its own binding first; the row's fields are set afterwards.
        super.onBindViewHolder(holder, position);
        // Items must be APKInfo objects; any other item type throws ClassCastException here.
        final APKInfo apkInfo = (APKInfo) getItemAt(position);
        holder.apkName.setText(apkInfo.getApkName());
        holder.apkIcon.setImageDrawable(apkInfo.getApkIcon());
        holder.apkTime.setText(apkInfo.getApkLastTime());
        holder.apkSize.setText(apkInfo.getApkSize());
    }
}
