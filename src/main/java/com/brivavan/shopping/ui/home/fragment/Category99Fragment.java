/*
 * Shows a two-column grid of pin-goods passed in through the fragment arguments, or an empty-state
 * layout when there are none. newInstance stores the list under the "pingoods" key. onCreateView
 * inflates the layout, caches the grid and the empty view, and hides the empty view.
 * onActivityCreated then calls loadData, which reads the list back and either wires up the adapter
 * and click handling or swaps the grid for the empty view. Clicking a non-null item opens the
 * goods detail screen with that item's name and id.
 */
package com.brivavan.shopping.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.LazyLoadFragment;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.ui.home.GoodsDetailActivity;
import com.brivavan.shopping.ui.home.adapter.HomeCategoryGoodsAdapter;

import java.io.Serializable;
import java.util.List;

public class Category99Fragment extends LazyLoadFragment {

    private RecyclerView mRecyclerView;
    private LinearLayout enptyView;//空数据view

    public static Category99Fragment newInstance(List<IndexBean.GoodsEntity.PingoodsEntity> list) {
        Bundle args = new Bundle();
        // The cast needs the list's runtime class to be Serializable, such as ArrayList. Any other
        // List throws ClassCastException here, while null is stored as null and later shows the
        // empty view.
        args.putSerializable("pingoods", (Serializable) list);
        Category99Fragment pager = new Category99Fragment();
        pager.setArguments(args);
        return pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_home_list, container, false);
        enptyView = layout.findViewById(R.id.emptyLayout);
        mRecyclerView = layout.findViewById(R.id.recycler_view);
        hideEmptyView();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    protected void loadData() {
        // Only newInstance sets arguments, so a fragment created any other way has null arguments
        // and throws NullPointerException here.
        List<IndexBean.GoodsEntity.PingoodsEntity> goodsEntityList = (List<IndexBean.GoodsEntity.PingoodsEntity>) getArguments().getSerializable("pingoods");
        if (null != goodsEntityList && goodsEntityList.size() > 0) {
            hideEmptyView();
            HomeCategoryGoodsAdapter adapter = new HomeCategoryGoodsAdapter(getActivity(), goodsEntityList);
            // Two spans per row, so a list of 5 goods fills rows of 2, 2 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setHasFixedSize(true);
            adapter.setOnItemClickListener(new HomeCategoryGoodsAdapter.OnItemClickListener() {
                @Override
                public void onItemClickRecommend(int position, IndexBean.GoodsEntity.PingoodsEntity goods) {
                    if (goods != null) {
                        // The numeric id is passed to the detail screen as text, so an id of 1024
                        // becomes "1024".
                        GoodsDetailActivity.start(getActivity(), goods.getGoods_name(), String.valueOf(goods.getGoods_id()));
                    }
                }
            });
        } else {
            mRecyclerView.setVisibility(View.GONE);
            showEmptyView();
        }
    }

    protected void showEmptyView() {
        enptyView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        enptyView.setVisibility(View.GONE);
    }
}
