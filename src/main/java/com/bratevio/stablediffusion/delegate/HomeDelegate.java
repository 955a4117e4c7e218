/*
 * Builds a home list with two row kinds on BaseRefreshRecyclerViewManager. A type-0 row holds a
 * gallery-style banner of HomeDetailEntity items, and every other row holds a sliding tab strip
 * over a ViewPager with one HomeImgFragment per HomeTypeEntity. createAdapter keeps the
 * HomeAdapter it makes, and binding a banner row keeps its Banner, so startBanner and stopBanner
 * can reach it later. Each banner page selection is reported to the BannerChangeListener passed
 * in.
 */
package com.bratevio.stablediffusion.delegate;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseRefreshRecyclerViewManager;
import com.bratevio.stablediffusion.entity.HomeDetailEntity;
import com.bratevio.stablediffusion.entity.HomeEntity;
import com.bratevio.stablediffusion.entity.HomeTypeEntity;
import com.bratevio.stablediffusion.ui.HomeImgFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;

public class HomeDelegate extends BaseRefreshRecyclerViewManager {
    /**
     * Set only by createAdapter and null before it runs, which is why startBanner and stopBanner
     * check it.
     */
    public HomeAdapter homeAdapter;
    /**
     * Points at the tab strip of the most recently bound tab row.
     */
    public SlidingTabLayout tabLayout;
    public BannerChangeListener listener;
    public Fragment fragment;

    public HomeDelegate(Fragment fragment, BannerChangeListener listener) {
        super(fragment);
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Does nothing until a banner row has been bound, because until then homeAdapter or its banner is
     * null.
     */
    public void startBanner() {
        if (homeAdapter != null && homeAdapter.banner != null)
            homeAdapter.banner.start();
    }

    /**
     * Guarded the same way as startBanner, so calling it before any banner row is bound does
     * nothing.
     */
    public void stopBanner() {
        if (homeAdapter != null && homeAdapter.banner != null)
            homeAdapter.banner.stop();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        homeAdapter = new HomeAdapter(new ArrayList<>());
        return homeAdapter;
    }

    public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> {
        /**
         * Overwritten with the banner view each time a banner row is bound, so it always refers to
         * the last one bound.
         */
        public Banner banner;

        public HomeAdapter(ArrayList<HomeEntity> data) {
            super(data);
            // Type 0 maps to the banner layout and type 1 to the tab layout, while convert treats
            // every non-zero type as a tab row.
            addItemType(0, R.layout.item_banner_area);
            addItemType(1, R.layout.item_home_tab);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, HomeEntity entity) {
            if (entity.getItemType() == 0) {
                banner = holder.getView(R.id.banner);
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The size check skips any position past the end of the entity's banner
                        // list, so get never goes out of range.
                        if (listener != null && entity.getBannar().size() > position) {
                            listener.onBannerChange(entity.getBannar().get(position));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The pages share this delegate's context, and the banner is attached to the host
                // fragment's lifecycle through addBannerLifecycleObserver.
                banner.setAdapter(new BannerDelegate(HomeDelegate.this.context, entity.getBannar()))
                        .setBannerGalleryEffect(DensityUtils.dp(15), DensityUtils.dp(15), DensityUtils.dp(5))
                        .setPageTransformer(new ScaleInTransformer())
                        .addBannerLifecycleObserver(fragment);
            } else {
                tabLayout = holder.getView(R.id.tabLayout);
                ViewPager pager = holder.getView(R.id.pager);
                ArrayList<Fragment> fragments = new ArrayList<>();
                ArrayList<String> listTitle = new ArrayList<>();
                for (HomeTypeEntity type : entity.getTypes()) {
                    fragments.add(HomeImgFragment.getInstance(type.getResult()));
                    listTitle.add(type.getText());
                }
                // The offscreen limit equals the page count, so the pager keeps every type's
                // fragment alive rather than recreating pages during swipes.
                pager.setOffscreenPageLimit(fragments.size());
                // Uses the host fragment's child fragment manager because these pages live inside
                // that fragment.
                pager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }
                });
                // The titles are built in the same loop as the fragments, so tab i is labelled
                // with the text of the type shown on page i.
                tabLayout.setViewPager(pager, listTitle.toArray(new String[]{}));
            }
        }
    }

    /**
     * Called with the HomeDetailEntity at the newly selected banner position.
     */
    public interface BannerChangeListener {
        void onBannerChange(HomeDetailEntity homeDetailEntity);
    }
}
