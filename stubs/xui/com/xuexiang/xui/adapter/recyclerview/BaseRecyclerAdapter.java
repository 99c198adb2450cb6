/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over a list: subclasses give the item layout and bind each item. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final List<T> mData = new ArrayList<>();

    public BaseRecyclerAdapter(Collection<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(@NonNull RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
