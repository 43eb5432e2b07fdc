/*
 * Displays one page of pin-goods as a two-column grid, with an empty-state layout for a null or
 * empty list, and hands its inflated layout to the home screen's view pager. newInstance packs a
 * page id and the goods list into the arguments, and onCreate unpacks them into fields.
 * onCreateView inflates the views, passes the layout to HomeFragment through MainActivity and
 * fills the grid. onActivityCreated then fills it again with a fresh adapter. Item clicks open the
 * goods detail screen.
 */
package com.brivavan.shopping.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.ui.home.GoodsDetailActivity;
import com.brivavan.shopping.ui.home.adapter.HomeCategoryGoodsAdapter;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.ui.main.fragment.HomeFragment;

import java.io.Serializable;
import java.util.List;

/**
 * Lint's ValidFragment check is suppressed for this class.
 */
@SuppressLint("ValidFragment")
public class HomeListFragment extends Fragment {

    /**
     * Page index handed to HomeFragment.setViewPagerForPosition. It is 0 when the argument is
     * absent, because Bundle.getInt falls back to 0.
     */
    private int fragment_ID;

    private RecyclerView mRecyclerView;
    private LinearLayout enptyView;
    private List<IndexBean.GoodsEntity.PingoodsEntity> mPingoods = null;

    public static HomeListFragment newInstance(int fragment_ID, List<IndexBean.GoodsEntity.PingoodsEntity> list) {
        Bundle args = new Bundle();
        args.putInt("fragmentID", fragment_ID);
        // The list must be Serializable at runtime, such as an ArrayList, or this cast throws
        // ClassCastException; null passes through.
        args.putSerializable("pingoods", (Serializable) list);
        HomeListFragment pager = new HomeListFragment();
        pager.setArguments(args);
        return pager;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same keys that newInstance uses.
        outState.putInt("fragmentID", fragment_ID);
        outState.putSerializable("pingoods", (Serializable) mPingoods);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required here. A fragment not made by newInstance has none and throws
        // NullPointerException on this line.
        fragment_ID = bundle.getInt("fragmentID");
        mPingoods = (List<IndexBean.GoodsEntity.PingoodsEntity>) bundle.getSerializable("pingoods");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_home_list, container, false);
        enptyView = layout.findViewById(R.id.emptyLayout);
        mRecyclerView = layout.findViewById(R.id.recycler_view);
        hideEmptyView();
        // Only a MainActivity host whose home fragment exists receives the layout and page id; any
        // other host skips this step.
        if (getActivity() instanceof MainActivity) {
            HomeFragment homeFragment = ((MainActivity) getActivity()).GetHomeFragment();
            if (homeFragment != null){
                homeFragment.setViewPagerForPosition(layout, fragment_ID);
            }
        }
        // Runs before the view is returned and again from onActivityCreated. Each call builds a
        // new adapter and layout manager over the same list.
        loadData();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    protected void loadData() {
        // A null list and an empty list both hide the grid and show the empty view. A non-empty
        // list hides the empty view first.
        if (null != mPingoods && mPingoods.size() > 0) {
            hideEmptyView();
            HomeCategoryGoodsAdapter adapter = new HomeCategoryGoodsAdapter(getActivity(), mPingoods);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setHasFixedSize(true);
            adapter.setOnItemClickListener(new HomeCategoryGoodsAdapter.OnItemClickListener() {
                @Override
                public void onItemClickRecommend(int position, IndexBean.GoodsEntity.PingoodsEntity goods) {
                    if (goods != null) {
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
