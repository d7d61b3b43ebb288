/*
 * Shows a ranked book list for one channel, with a row of three tabs that pick the list type.
 * initView attaches the presenter, builds the tabs, selects the first one and requests data
 * through initData. Each tab tap restyles the tabs, stores that tab's code in mType and requests
 * again. Results arrive through onGetRankingListSuccess, which fills the adapter or shows an empty
 * view, or through onError, which shows a toast. Row taps open the book's detail screen, and the
 * "more" link opens a category screen for the same channel.
 */
package com.obdelia.audio.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseActivity;
import com.obdelia.audio.base.BaseMvpFragment;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.contract.RankingContract;
import com.obdelia.audio.presenter.RankingPresenter;
import com.obdelia.audio.view.activity.BookCategoryActivity;
import com.obdelia.audio.view.adapter.RankingAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatLinearLayout;

public class RankingFragment extends BaseMvpFragment<RankingPresenter> implements RankingContract.View {

    /**
     * Bundle key under which newInstance stores the channel and initView reads it back.
     */
    public static final String MCHANNEL = "mChannel";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_get_more)
    TextView tvGetMore;
    @BindView(R.id.ll_tab)
    SkinCompatLinearLayout llTab;
    @BindView(R.id.nsv_scroll_rank)
    NestedScrollView scrollView;


    /**
     * Type code sent with every ranking request. After initView it only ever holds a value taken
     * from mTypeNumList.
     */
    private int mType = 1;
    /**
     * Channel sent with every request. It stays 1 when the fragment has no arguments.
     */
    private int mChannel = 1;

    private RankingAdapter rankingAdapter;
    /**
     * Tab labels. mTypeNumList holds the type code for the tab at the same index, so both arrays
     * must keep the same length and order.
     */
    private String[] mTypeList = {"热门榜", "新书榜", "搜索榜"};
    private int[] mTypeNumList = {0, 2, 3};

    /**
     * Puts the channel into the fragment arguments, which Android keeps across re-creation, and
     * initView reads it back from there.
     */
    public static RankingFragment newInstance(int channel) {
        RankingFragment fragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MCHANNEL, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void initView(View view) {
        // The presenter must be attached before initData runs at the end of this method, because
        // that call goes through mPresenter.
        mPresenter = new RankingPresenter();
        mPresenter.attachView(this);
        if (getArguments() != null) {
            mChannel = getArguments().getInt(MCHANNEL);
        }
        // Starts the tab row empty so that each child's index matches its index in mTypeList. The
        // click handler relies on that match when it uses finalI.
        llTab.removeAllViews();
        for (int i = 0; i < mTypeList.length; i++) {
            // Inflated with no parent, so the root layout params of view_rank_textview are not
            // applied when the view is added to llTab.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.view_rank_textview, null);
            RelativeLayout rlLabel = tabView.findViewById(R.id.rl_label);
            TextView tvLabel = tabView.findViewById(R.id.tv_label);
            tvLabel.setText(mTypeList[i]);
            // Effectively-final copy of i that the anonymous listener can capture.
            int finalI = i;
            rlLabel.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every tab to the unselected look first, so that only the tapped tab
                    // is marked afterwards.
                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        llTab.getChildAt(i).findViewById(R.id.rl_label).setBackgroundResource(R.color.whit_f4);
                        ((TextView) llTab.getChildAt(i).findViewById(R.id.tv_label)).setTextColor(getResources().getColor(R.color.black_33));
                        llTab.getChildAt(i).findViewById(R.id.view_blue).setVisibility(View.GONE);
                    }
                    // For example, tapping the second tab (finalI = 1) sets mType to
                    // mTypeNumList[1] = 2. initData then asks for mChannel with type 2.
                    mType = mTypeNumList[finalI];
                    llTab.getChildAt(finalI).findViewById(R.id.view_blue).setVisibility(View.VISIBLE);
                    ((TextView) llTab.getChildAt(finalI).findViewById(R.id.tv_label)).setTextColor(getResources().getColor(R.color.color_FE6D4E));
                    // rlLabel is this tab's own label, the same view as the rl_label of child
                    // finalI.
                    rlLabel.setBackgroundResource(R.color.transparent);
                    initData();
                }
            }));
            llTab.addView(tabView);
        }
        // Marks the first tab as selected before any tap. The request at the end of initView
        // therefore uses mTypeNumList[0] = 0.
        if (mTypeList.length > 0) {
            llTab.getChildAt(0).findViewById(R.id.view_blue).setVisibility(View.VISIBLE);
            ((TextView) llTab.getChildAt(0).findViewById(R.id.tv_label)).setTextColor(getResources().getColor(R.color.color_FE6D4E));
            llTab.getChildAt(0).findViewById(R.id.rl_label).setBackgroundResource(R.color.transparent);
            mType = mTypeNumList[0];
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankingAdapter = new RankingAdapter(null);
        recyclerView.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> hashMap = new HashMap<String, String>();
                if (mChannel == 1) {
                    hashMap.put("channel", "男频");
                }
                if (mChannel == 2) {
                    hashMap.put("channel", "女频");
                }
                if (mType == 1) {
                    hashMap.put("list", "hot");
                } else if (mType == 2) {
                    hashMap.put("list", "collect");
                } else {
                    hashMap.put("list", "click");
                }
                hashMap.put("position", "" + position);
                ((BaseActivity) getContext()).toDetailActivity(rankingAdapter.getData().get(position).getType(), rankingAdapter.getData().get(position).getArticleid(), 0);
            }
        });
        initData();
    }

    @Override
    public void addOnClick() {
        // Wrapped in DotOnclickListener like the tab listeners. Taps then reach onClick below.
        tvGetMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    protected void initData() {
        mPresenter.getRankingList(mChannel, mType);
    }

    @Override
    public void onClick(View v) {
        // Only the "more" link is handled here. It opens BookCategoryActivity for the current
        // channel with selectType 0.
        if (v.getId() == R.id.tv_get_more) {
            Bundle bundle = new Bundle();
            bundle.putInt("channel", mChannel);
            bundle.putInt("selectType", 0);
            startActivity(BookCategoryActivity.class, bundle);
        }
    }

    @Override
    public void onGetRankingListSuccess(List<BookDetialBean> beanlist) {
        // Expects a non-null list. An empty result hides the "more" link, clears the rows and
        // sets the empty view.
        if (beanlist.size() > 0) {
            // Scrolls back to the top so that a newly chosen list starts at its first row.
            scrollView.scrollTo(0, 0);
            rankingAdapter.setList(beanlist);
            // Shows the link again if a previous empty result had hidden it.
            if (tvGetMore.getVisibility() != View.VISIBLE) {
                tvGetMore.setVisibility(View.VISIBLE);
            }
        } else {
            tvGetMore.setVisibility(View.GONE);
            rankingAdapter.setList(null);
            // A new empty view is inflated for each empty result and handed to the adapter.
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.loading_empty, null);
            rankingAdapter.setEmptyView(emptyView);
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        // Closes any progress dialog opened by showLoading before showing the error message as a
        // toast.
        dismissProgressDialog();
        showToast(getContext(), message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }


}
