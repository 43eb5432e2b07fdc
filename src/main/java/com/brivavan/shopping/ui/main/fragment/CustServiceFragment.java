/*
 * Shows the customer-service page: a server-provided list of questions, whose items open a dialog
 * with the answer text, plus two buttons that open web pages for service and group chat.
 * queryQuestion loads a QuestionBean into thisQuestionBean and copies its questions into the list
 * the adapter reads. The button handlers take their URLs from that bean, and the question-change
 * button reruns the same load.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.listener.OnRecyclerViewListener;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.custService.QuestionBean;
import com.brivavan.shopping.ui.custService.adapter.CustServiceQuestionAdapter;
import com.brivavan.shopping.ui.widget.X5WebView;
import com.brivavan.shopping.ui.widget.dialog.NormalDialog;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogCallback;
import com.brivavan.shopping.utils.CollectionUtils;
import com.brivavan.shopping.utils.RxUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CustServiceFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.customer_title_tv)
    TextView customerTitleTv;
    @BindView(R.id.call_iphone_tv)
    TextView callPhoneTv;
    @BindView(R.id.group_chat_tv)
    TextView groupChatTv;
    @BindView(R.id.question_recycler_view)
    RecyclerView questionRecyclerView;

    private CustServiceQuestionAdapter questionAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter never needs a new list.
     */
    private ArrayList<QuestionBean.QuestionsEntity> data = new ArrayList<>();
    /**
     * Null until the first successful load; the button handlers check it before reading URLs.
     */
    private QuestionBean thisQuestionBean;

    public static CustServiceFragment newInstance() {
        CustServiceFragment fragment = new CustServiceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_customer_service;
    }

    @Override
    protected void init() {
        tvTitle.setText("客服中心");
        imgBack.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        questionAdapter = new CustServiceQuestionAdapter(mActivity, data);
        questionRecyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnRecyclerViewListener(new OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position, Object tag) {
                // The clicked item's tag is cast to a question entity. A null tag shows nothing;
                // otherwise its content appears in a one-button dialog whose result is ignored.
                QuestionBean.QuestionsEntity entity = (QuestionBean.QuestionsEntity) tag;
                if (entity != null) {
                    NormalDialog dialog = new NormalDialog(mActivity);
                    dialog.showSingle(entity.getContent(), "确认", new DialogCallback<Boolean>() {
                        @Override
                        public void selectResult(Boolean result) {

                        }
                    });
                }
            }


        });
        // The first load starts after the adapter is attached, so the results have a list to fill.
        queryQuestion();
    }

    /**
     * Loads help data on io, with failures passed to RetryWithDelay. The later
     * subscribeOn(mainThread) makes doOnSubscribe show the loading dialog on the main thread, and
     * the dialog is dismissed after either success or error. Only a response whose isSuccess is
     * true changes the screen.
     */
    private void queryQuestion() {
        mApplication.getRetrofitService().indexService()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getString(R.string.loading));

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                }).compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<QuestionBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<QuestionBean> result) {
                        if (result.isSuccess()) {
                            thisQuestionBean = result.getData();
                            // INVISIBLE rather than GONE keeps each button's space in the layout
                            // when its URL is empty.
                            callPhoneTv.setVisibility(TextUtils.isEmpty(thisQuestionBean.getService_url()) ? View.INVISIBLE : View.VISIBLE);
                            groupChatTv.setVisibility(!TextUtils.isEmpty(thisQuestionBean.getGroup_url()) ? View.VISIBLE : View.INVISIBLE);
                            customerTitleTv.setText(thisQuestionBean.getTitle());
                            // Clearing first means a response with a null or empty question list
                            // empties the list instead of leaving the earlier items.
                            data.clear();
                            if (CollectionUtils.isNotEmpty(result.getData().getQuestions())) {
                                data.addAll(result.getData().getQuestions());
                            }
                            questionAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @OnClick({R.id.question_change_tv, R.id.call_iphone_tv, R.id.group_chat_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_change_tv:
                // Each tap refetches the whole page, replacing the title, the button states and
                // the list.
                queryQuestion();
                break;
            case R.id.call_iphone_tv:
                 // The null and empty checks stop a tap from opening a page before data has loaded
                 // or when no URL was provided.
                 if (thisQuestionBean != null &&!TextUtils.isEmpty(thisQuestionBean.getService_url())) {
                     X5WebView.go(mActivity, "人工客服", thisQuestionBean.getService_url(), true);
                 }
                break;
            case R.id.group_chat_tv:
                if (thisQuestionBean != null && !TextUtils.isEmpty(thisQuestionBean.getGroup_url())) {
                    X5WebView.go(mActivity, "团队群聊", thisQuestionBean.getGroup_url(), true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
