/*
 * Shows each list item, a Map, as one row of two TypefaceTextViews holding a key and its value's
 * text. The RecyclerView overrides forward to createDetailViewHolder and bindDetailViewHolder, and
 * items come from BaseRecycleAdapter's getItemAt.
 */
package com.teldalin.apkmanager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.widget.TypefaceTextView;
import com.teldalin.baseapp.adapter.BaseRecycleAdapter;

import java.util.Iterator;
import java.util.Map;

public class ApkDetailAdapter extends BaseRecycleAdapter
{
	public ApkDetailAdapter(Context context)
	{
		super(context);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder returns only ApkDetailViewHolder, whatever the
		// view type.
		bindDetailViewHolder((ApkDetailViewHolder) holder, position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return createDetailViewHolder(parent, viewType);
	}

	public class ApkDetailViewHolder extends RecyclerView.ViewHolder
	{

		@BindView(R.id.item_holder)
		TypefaceTextView apkItemHolder;

		@BindView(R.id.apk_item_info)
		TypefaceTextView apkItemInfo;

		ApkDetailViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@NonNull
	public ApkDetailViewHolder createDetailViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.apk_detail_item_layout, parent, false);
		return new ApkDetailViewHolder(itemView);
	}

	public void bindDetailViewHolder(@NonNull final ApkDetailViewHolder holder, final int position)
	{
		super.onBindViewHolder(holder, position);
		Map apkMap = (Map) getItemAt(position);
		Iterator it = apkMap.keySet().iterator();
		String key = "";
		// The loop keeps the last key the iterator returns: a one-entry map {"Version": 3} shows
		// Version and 3, while a larger map shows just one of its entries.
		while (it.hasNext())
		{
			key = (String) it.next();
		}
		holder.apkItemHolder.setText(key);
		holder.apkItemInfo.setText(apkMap.get(key).toString());

	}

}
