/*
 * Sets up a two-column vertical staggered grid of image cards for a fragment, built from
 * HomeDetailEntity items. The constructor fixes one card width from the screen width. The adapter
 * gives every card that width, picks its height from the item's resolution_type, loads its image,
 * shows its prompt and sends taps to an OnItemClickListener. The item decoration reads the base
 * manager's data list so that only the last item gets extra space below it.
 */
package com.bratevio.stablediffusion.delegate;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;
import com.bratevio.stablediffusion.entity.HomeDetailEntity;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.ScreenUtils;

import java.util.ArrayList;

public class HomeImgDelegate extends BaseRecyclerViewManager {

    /**
     * Card width in pixels, computed once in the constructor and shared by every bound card so
     * that all cards line up in the columns.
     */
    public final int itemWidth;
    /**
     * Public and checked for null on each tap, so it can be replaced or cleared after
     * construction.
     */
    public OnItemClickListener itemClickListener;

    public HomeImgDelegate(Fragment fragment,OnItemClickListener itemClickListener) {
        super(fragment );
        this.itemClickListener = itemClickListener;
        // Three gaps of dp(10f) are taken off the screen width and the rest is split in half; e.g.
        // on a 1080-pixel screen where dp(10f) returns 30, (1080 - 90) * 0.5 gives 495.
        itemWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtils.dp(10f) * 3) * 0.5f);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the adapter position equal to the last index of getDataList() matches, so
                // with an empty list no item gets the extra offset.
                if (parent.getChildAdapterPosition(view) == (getDataList().size() - 1)){
                    // The bottom space scales with screen width: a 1080-pixel screen gives 135
                    // plus dp(25f).
                    outRect.bottom = (int) (ScreenUtils.getScreenWidth() * 0.125f) + DensityUtils.dp(25f);
                }
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<HomeDetailEntity, BaseViewHolder>(R.layout.item_home_img,new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, HomeDetailEntity item) {
                View itemLayout = holder.getView(R.id.item_layout);
                ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                // Every card gets the same width whatever its height, so the two columns stay
                // aligned.
                layoutParams.width = itemWidth;

                // "1" is a tall image, "-1" a wide one, anything else square
                switch (item.getResolution_type()){
                    default:
                        // Any other value, including an empty string, gives a square card.
                        layoutParams.height = itemWidth;
                        break;
                    case  "-1":
                        // With itemWidth 495 a wide card is (int) 331.65 = 331 pixels high.
                        layoutParams.height = (int) (itemWidth * 0.67f);
                        break;
                    case  "1":
                        // With itemWidth 495 a tall card is 742 pixels high, truncated from 742.5.
                        layoutParams.height = (int) (itemWidth * 1.5f);
                        break;
                }

                // Left and top margins of dp(10f) are applied only when the params support
                // margins; the third gap taken out of itemWidth leaves room for them across the
                // row.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                    ((ViewGroup.MarginLayoutParams)layoutParams).setMargins(DensityUtils.dp(10f),DensityUtils.dp(10f),0,0);
                }
                // Setting the changed params back on the view makes it apply the new size and
                // margins.
                itemLayout.setLayoutParams(layoutParams);

                ImageLoader.getInstance().loadImage(HomeImgDelegate.this.context, item.getImg_url(), holder.getView(R.id.img), DensityUtils.dp(12f));
                // A null or empty prompt is shown as empty text.
                holder.setText(R.id.text, TextUtils.isEmpty(item.getPrompt()) ? "": item.getPrompt());
                // The listener is set again on every bind, so a recycled view reports the item it
                // now shows rather than an earlier one.
                holder.getView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener!=null){
                            itemClickListener.onItemClick(item);
                        }
                    }
                });
            }
        };
    }


    public interface OnItemClickListener{
        void onItemClick(HomeDetailEntity homeDetailEntity);
    }

}
