/*
 * Shows the combined goods list built by GroupBuy99ListAc in a two-column grid without paging. The
 * list arrives through the fragment's arguments as a Serializable. Pull-down asks the hosting
 * activity to refetch, and that rebuilds every pager page, including a new instance of this
 * fragment.
 */
package com.brivavan.shopping.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.ui.home.GoodsDetailActivity;
import com.brivavan.shopping.ui.home.GroupBuy99ListAc;
import com.brivavan.shopping.ui.home.adapter.HomeCategoryGoodsAdapter;

import java.io.Serializable;
import java.util.List;

import butterknife.BindView;

/**
 * 9.9拼 "全部" page: every category's goods; pulling down reloads the whole list screen.
 */
public class GroupBuy99Fragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.x_refresh_view)
    XRefreshView xRefreshview;

    public static GroupBuy99Fragment newInstance(List<IndexBean.GoodsEntity.PingoodsEntity> list) {
        Bundle args = new Bundle();
        // The cast requires the list itself to be Serializable; the ArrayList built by
        // GroupBuy99ListAc is.
        args.putSerializable("pingoods", (Serializable) list);
        GroupBuy99Fragment fragment = new GroupBuy99Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_group_buy_99;
    }

    @Override
    protected void init() {
        // Reads back the list stored by newInstance; this fragment must be created through
        // newInstance.
        List<IndexBean.GoodsEntity.PingoodsEntity> list = (List<IndexBean.GoodsEntity.PingoodsEntity>) getArguments().getSerializable("pingoods");
        HomeCategoryGoodsAdapter adapter = new HomeCategoryGoodsAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item) ->
                GoodsDetailActivity.start(getActivity(), item.getGoods_name(), String.valueOf(item.getGoods_id())));
        // Only pull-down is enabled, because the whole list arrives at once.
        xRefreshview.setPullLoadEnable(false);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // The cast means this fragment works only when hosted by GroupBuy99ListAc.
            @Override
            public void onRefresh(boolean isPullDown) {
                ((GroupBuy99ListAc) getActivity()).pinIndex();
            }
        });
    }
}
