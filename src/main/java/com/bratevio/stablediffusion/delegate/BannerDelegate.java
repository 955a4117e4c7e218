/*
 * Feeds a list of HomeDetailEntity items into a banner carousel: onCreateHolder inflates one
 * item_banner view per page, BannerViewHolder looks up its cover image and prompt text once, and
 * onBindView fills them and sets a click that opens HomeDetailActivity for that entity. The
 * Context given to the constructor is used for inflation, image loading and starting the activity.
 */
package com.bratevio.stablediffusion.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.entity.HomeDetailEntity;
import com.bratevio.stablediffusion.ui.HomeDetailActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerDelegate extends BannerAdapter<HomeDetailEntity, BannerDelegate.BannerViewHolder> {
    /**
     * Held for the adapter's whole life; every inflate, image load and activity start below goes
     * through it.
     */
    public final Context context;

    public BannerDelegate(Context context, List<HomeDetailEntity> entities) {
        super(entities);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeDetailEntity entity, int position, int size) {
        ImageLoader.getInstance().loadImage(context, entity.getImg_url(), holder.cover, DensityUtils.dp(15));
        holder.prompt.setText(entity.getPrompt());
        // A new listener replaces the earlier one on each bind, so a reused holder always opens
        // the entity it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeDetailActivity.start(context, entity);
            }
        });
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView prompt;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            prompt = itemView.findViewById(R.id.prompt);
        }
    }
}
