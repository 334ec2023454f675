/*
 * Template for simple lists: RecyclerView asks for the count, creates rows from the subclass's
 * layout id and hands each row view with its position to setItem; the holder keeps only the view.
 */
package com.zenlevel.fyqnw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose subclasses give the row layout, the row count and bind a row view.
 * Rows are inflated with their parent so their layout params exist.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * Receives the parent and view type so a subclass can choose a layout per type.
     */
    protected abstract int getLayoutId(ViewGroup parent, int viewType);

    protected abstract int getItemSize();

    protected abstract void setItem(View view, int position);

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(parent, viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Subclasses look up and fill their views on every bind, as the holder caches none.
        setItem(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return getItemSize();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
