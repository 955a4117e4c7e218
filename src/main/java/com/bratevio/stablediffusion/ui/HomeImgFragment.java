/*
 * Shows a list of home detail items passed in through the fragment arguments, and opens
 * HomeDetailActivity for the item the user taps. getInstance stores the list under the "data" key,
 * and onViewCreated reads it back and hands it to a HomeImgDelegate. Without that key, the list is
 * left unset.
 */
package com.bratevio.stablediffusion.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.base.BaseFragment;
import com.bratevio.stablediffusion.databinding.FragmentHomeImgBinding;
import com.bratevio.stablediffusion.delegate.HomeImgDelegate;
import com.bratevio.stablediffusion.entity.HomeDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeImgFragment extends BaseFragment<FragmentHomeImgBinding> {

    public HomeImgFragment() {
        super(R.layout.fragment_home_img);
    }

    public static Fragment getInstance(List<HomeDetailEntity> data) {
        Fragment fragment = new HomeImgFragment();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value;
        // the items must also be Serializable for the bundle to be saved.
        bundle.putSerializable("data", new ArrayList<>(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey("data")) {
            return;
        }
        // Set padding
        int paddingBottom = (int) (ScreenUtils.getScreenWidth() * 0.125f);
        addPaddingBottom(mBinding.recyclerView, paddingBottom);
        // Parse data
        ArrayList<HomeDetailEntity> data = (ArrayList<HomeDetailEntity>) bundle.getSerializable("data");

        HomeImgDelegate delegate = new HomeImgDelegate(this, new HomeImgDelegate.OnItemClickListener() {
            @Override
            public void onItemClick(HomeDetailEntity item) {
                HomeDetailActivity.start(mContext, item);
            }
        });
        delegate.addItems(data);
    }
}
