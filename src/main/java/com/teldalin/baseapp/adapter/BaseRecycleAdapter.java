/*
 * RecyclerView adapter base that holds an item list and an optional click listener.
 * onBindViewHolder wires a click handler onto each bound row, so subclasses that override it call
 * super to keep item clicks working.
 */
package com.teldalin.baseapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseRecycleAdapter<H extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<H> {

    protected Context context;
    protected List<T> items;
    protected OnItemClickListener<H> listener;

    public void setOnItemClickListener(OnItemClickListener<H> listener) {
        this.listener = listener;
    }

    public BaseRecycleAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Throws until setItems has supplied a list.
     */
    protected T getItemAt(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(H holder, final int position) {
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the reported position is the one passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setItems is called, because items starts null.
        return items != null ? items.size() : 0;
    }

    public interface OnItemClickListener<H> {
        void onItemClick(H holder, int position);
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
