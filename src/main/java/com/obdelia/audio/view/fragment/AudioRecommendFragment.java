/*
 * Shows a three-column grid of audiobooks recommended for one book and opens a detail screen when
 * one is tapped. The book id travels in the fragment arguments from newInstance. initView attaches
 * a new presenter, builds the empty grid, sets up or hides the ad area, and then asks the
 * presenter for related books with that id. Results come back through onGetLikeAudioBookSuccess,
 * which fills the adapter. Failures come back through onError, which only shows a toast.
 */
package com.obdelia.audio.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpFragment;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.contract.AudioRecommendContract;
import com.obdelia.audio.presenter.AudioRecommendPresenter;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.view.activity.AudioDetailActivity;
import com.obdelia.audio.view.ad.AdManagement;
import com.obdelia.audio.view.adapter.AudioRecommendAdapter;

import java.util.List;

public class AudioRecommendFragment extends BaseMvpFragment<AudioRecommendPresenter> implements AudioRecommendContract.View {
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.recyclerView_audio_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private AudioRecommendAdapter recommendAdapter;
    /**
     * Stays 0 when the arguments are missing or lack the key, and 0 is still sent to the
     * presenter.
     */
    private long bookId;

    /**
     * The id goes into the arguments Bundle rather than a field, so Android restores it if it
     * recreates the fragment.
     */
    public static AudioRecommendFragment newInstance(long id) {
        AudioRecommendFragment audioRecommendFragment = new AudioRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bookId", id);
        audioRecommendFragment.setArguments(bundle);
        return audioRecommendFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_recommend;
    }

    @Override
    public void initView(View root) {
        // The presenter must exist and be attached before initData calls it. The adapter is built
        // before the request, so a result never finds recommendAdapter null.
        mPresenter = new AudioRecommendPresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        initAdSdk();
        initData();
    }

    private void initAdSdk() {
        // When StaticUtil.isCheck is true, no ad is requested and the whole ad container is
        // removed from the layout.
        if (!StaticUtil.isCheck) {
            AdManagement.getInstance().getAdData(getContext(), 5, rlAd, flAd, ivAd);
        } else {
            rlAd.setVisibility(View.GONE);
        }
    }


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getLong("bookId", 0);
        }
        mPresenter.getLikeAudioBook(bookId);
    }

    private void initRecyclerView() {
        // Three spans per row, so seven books, for example, lay out as rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows appear only after a successful, non-empty
        // response.
        recommendAdapter = new AudioRecommendAdapter(null);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the bean at the tapped position from the adapter's current list and hands
                // the detail screen both its id and the whole bean.
                AudioBookDetailBean recommendDetailBean = recommendAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("bookId", recommendDetailBean.getListenid());
                bundle.putParcelable("book_detail", recommendDetailBean);
                startActivity(AudioDetailActivity.class, bundle);
            }
        });
    }


    /**
     * These callbacks are left empty, so this screen shows no progress indicator and adds no click
     * handling of its own.
     */
    @Override
    public void addOnClick() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetLikeAudioBookSuccess(List<AudioBookDetailBean> data) {
        // A null or empty list keeps whatever the grid already shows rather than clearing it.
        if (data != null && data.size() > 0) {
            recommendAdapter.setList(data);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The error code is ignored; only the message is shown.
        showToast(getContext(), msg);
    }
}
