/*
 * Lists the spec groups of a goods item. Each row has a name and a TagFlowLayout of that group's
 * child options. A tag click unselects the views already clicked in the same group, selects the
 * clicked one, and remembers it in selectViews under the group's id. It then passes the group id
 * and the chosen child to the optional onSpecCallback. Rows are drawn through BaseRecycleAdapter,
 * which calls getLayoutId and bindData.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseRecycleAdapter;
import com.brivavan.shopping.ui.bean.home.GoodsDetailsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsSpecAdapter extends BaseRecycleAdapter<GoodsDetailsBean.GoodsEntity.SpecDataEntity> {
    private Context mContext;
    /**
     * Maps each spec id, as a string, to the tag views clicked so far in that group. It is used to
     * clear the earlier selection when another tag is clicked.
     */
    private HashMap<String, List<View>> selectViews = new HashMap<>();
    /**
     * Optional listener; while it is null, a tag click only changes the selected state of the
     * views.
     */
    private onSpecCallback onSpecCallback;

    public GoodsSpecAdapter(List<GoodsDetailsBean.GoodsEntity.SpecDataEntity> datas, Context mContext) {
        super(datas);
        this.mContext = mContext;
    }

    /**
     * Receives the spec id as a string together with the child option chosen in that group.
     */
    public interface onSpecCallback {
        public void specSelect(String specId, GoodsDetailsBean.GoodsEntity.SpecDataEntity.ChildrenEntity child);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_goods_spec;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // A fresh ViewHolder is made, and ButterKnife runs again, on every bind, because the base
        // holder carries no typed fields.
        ViewHolder viewHolder = new ViewHolder(holder.itemView);
        GoodsDetailsBean.GoodsEntity.SpecDataEntity dataItem = datas.get(position);
        if (dataItem != null) {
            // put replaces any list already stored for this id, so rebinding a row forgets which
            // of its views were clicked earlier.
            selectViews.put(String.valueOf(dataItem.getId()), new ArrayList<View>());
            viewHolder.specNameTv.setText(dataItem.getName());
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // The tag list is backed directly by this group's children, so a tag's position is
            // also its index in getChildren.
            viewHolder.flowLayoutSpec.setAdapter(new TagAdapter<GoodsDetailsBean.GoodsEntity.SpecDataEntity.ChildrenEntity>(dataItem.getChildren()) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsDetailsBean.GoodsEntity.SpecDataEntity.ChildrenEntity data) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.type_order_tab_tv,
                            viewHolder.flowLayoutSpec, false);
                    tv.setText(data.getName());
                    return tv;
                }
            });
            viewHolder.flowLayoutSpec.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    //点击当前基本属性，取消其他属性
                    List<View> views = selectViews.get(String.valueOf(dataItem.getId()));
                    // Unselects every view tracked for this group before selecting the clicked
                    // one, so at most one tracked tag stays selected.
                    for (int i = 0; i < views.size(); i++)
                        views.get(i).setSelected(false);
                    // The contains check keeps each view in the list only once, however often it
                    // is clicked.
                    if (!views.contains(view))
                        views.add(view);
                    view.setSelected(true);
                    if (onSpecCallback != null)
                        onSpecCallback.specSelect(String.valueOf(dataItem.getId()), dataItem.getChildren().get(position));
                    return false;
                }
            });
        }
    }

    public com.brivavan.shopping.ui.home.adapter.GoodsSpecAdapter.onSpecCallback getOnSpecCallback() {
        return onSpecCallback;
    }

    public void setOnSpecCallback(com.brivavan.shopping.ui.home.adapter.GoodsSpecAdapter.onSpecCallback onSpecCallback) {
        this.onSpecCallback = onSpecCallback;
    }

    /**
     * A plain holder that only wraps the row's item view to give typed access to its two views; it
     * is not a RecyclerView.ViewHolder.
     */
    static class ViewHolder {
        @BindView(R.id.spec_name_tv)
        TextView specNameTv;
        @BindView(R.id.flow_layout_spec)
        TagFlowLayout flowLayoutSpec;

        /**
         * Binding runs on every construction, and bindData constructs one each time a row is
         * bound.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
