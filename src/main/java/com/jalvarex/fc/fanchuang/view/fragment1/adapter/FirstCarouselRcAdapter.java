/*
 * Binds a list of image names to RecyclerView rows, one NetImageView per item, and forwards taps
 * to an optional listener. The adapter keeps the caller's list object, so the item count always
 * follows that list's current size. Each bind sets the image from the name at that position and
 * installs a fresh click listener. That listener reads the holder's position only when the tap
 * happens.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

import java.util.List;

/**
 * Horizontal strip of work images. Each entry of the list is an image name, shown with the works
 * prefix and suffix; a tap reports the position together with the whole list.
 */
public class FirstCarouselRcAdapter extends RecyclerView.Adapter<FirstCarouselRcAdapter.ViewHolder> {

    /**
     * Held by reference; its size is the item count.
     */
    private List<String> imgs;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickLisenter onItemClickLisenter;

    public FirstCarouselRcAdapter(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_carousel_rc, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the middle argument changes from row to row; the other two are the same for every
        // item.
        holder.image.setRealmUrl(NetImagePR.OM7XKK4V, imgs.get(position), NetImageAction.HomeHairstylist);
        // A new listener is set on every bind, replacing the one left from the view's previous
        // item.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLisenter != null) {
                    // getAdapterPosition is read at tap time rather than the bound position, so
                    // the index stays current if items moved after binding.
                    onItemClickLisenter.itemClick(holder.getAdapterPosition(), imgs);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    /**
     * Caches the row's image view, found by id and cast to NetImageView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        NetImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (NetImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Receives the tapped index together with the adapter's whole list.
     */
    public interface OnItemClickLisenter {
        void itemClick(int position, List<String> imgs);
    }
}
