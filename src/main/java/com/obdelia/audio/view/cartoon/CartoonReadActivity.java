/*
 * Reads a comic chapter by chapter. initView builds the page image list and the catalog drawer,
 * and loadCartoon requests the comic info. The info callback requests the catalog, and the catalog
 * callback picks a start chapter from the chapter_no extra or the local record before calling
 * showChapter. showChapter requests that chapter's images, updates the titles and saves progress,
 * locally without a token or on the server with one; the page callback shows the images from the
 * top. chapters stays in reading order while the drawer holds a copy that can be reversed.
 */
package com.obdelia.audio.view.cartoon;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.view.adapter.ChapterAdapter;
import com.obdelia.audio.view.cartoon.bean.CartoonDataBean;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.LocalReadRecord;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * function: 漫画阅读（章节图片、目录抽屉、上一话/下一话、加入书架）
 */
public class CartoonReadActivity extends CartoonBaseActivity {
    ZoomRecyclerView cartoonRecyclerView;
    DrawerLayout drawerLayout;
    TextView cataLog;
    ImageView ivcloce;
    TextView tvBookReadIntriduce;
    TextView nextHua;
    TextView topHua;
    TextView cartoonTitle;
    RecyclerView dialog_lv_dir;
    TextView tvOrder;
    TextView cartoonTvHua;
    TextView cartoonTvHuaFen;
    RelativeLayout titleBack;
    TextView tvTitlesChapter;
    TextView downLoadBook;
    RelativeLayout main2_all;
    ImageView cartoonYindao;
    ImageView cartoonVerticalYindao;
    ImageView cartoonRlddmrakYindao;
    ImageView wenman;
    private BaseQuickAdapter<String, BaseViewHolder> pageAdapter;
    private ChapterAdapter catalogAdapter;
    //按正序排列的章节
    private List<ChaptersBean> chapters = new ArrayList<>();
    /**
     * Index into chapters, not into the drawer, used by the previous and next buttons.
     */
    private int chapterIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cartoon_read;
    }

    @Override
    public void initView() {
        // The download_book view serves as both the shelf label and the shelf button, so the base
        // class labels it.
        tvShelf = downLoadBook;
        cartoonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cartoon_page) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideSingleton.getInstance().loadImageview(getContext(), item, helper.getView(R.id.iv_cartoon_page), R.mipmap.ic_img_bg);
            }
        };
        cartoonRecyclerView.setAdapter(pageAdapter);
        dialog_lv_dir.setLayoutManager(new LinearLayoutManager(this));
        catalogAdapter = new ChapterAdapter(null);
        catalogAdapter.setOnItemClickListener((adapter, view, position) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // The drawer may be reversed, so the tapped chapter is mapped back through chapters;
            // with 10 chapters reversed, drawer row 0 is chapters index 9.
            showChapter(chapters.indexOf(catalogAdapter.getData().get(position)));
        });
        dialog_lv_dir.setAdapter(catalogAdapter);
        loadCartoon(getIntent().getStringExtra("bookid"));
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.carToon_catalog:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_close:
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.tvBookReadIntroduce:
                toDetailActivity("cartoon", Long.parseLong(bookId), 0);
                break;
            case R.id.cartoon_nexthua:
                // At the last chapter only a toast is shown.
                if (chapterIndex + 1 < chapters.size()) {
                    showChapter(chapterIndex + 1);
                } else {
                    showToast(this, "已经是最后一话了");
                }
                break;
            case R.id.cartoon_tophua:
                // At the first chapter only a toast is shown.
                if (chapterIndex > 0) {
                    showChapter(chapterIndex - 1);
                } else {
                    showToast(this, "已经是第一话了");
                }
                break;
            case R.id.tv_order1:
                // Reverses only the drawer's copy, leaving chapters and chapterIndex in reading
                // order.
                Collections.reverse(catalogAdapter.getData());
                catalogAdapter.notifyDataSetChanged();
                // Flips the label between the two order strings by comparing it with the text
                // currently shown.
                tvOrder.setText(getString(R.string.chapter_zhengxu).equals(tvOrder.getText().toString()) ? R.string.chapter_daoxu : R.string.chapter_zhengxu);
                break;
            case R.id.cartoon_rl_titleBack:
                finish();
                break;
            case R.id.download_book:
                addBookShelf();
                break;
        }
    }

    @Override
    public void onCarToonInfoSuccess(BookDetialBean mBookDetialBean) {
        // super stores bookDetialBean, which the catalog callback dereferences.
        super.onCarToonInfoSuccess(mBookDetialBean);
        cartoonTitle.setText(mBookDetialBean.getTitle());
        // 本地阅读记录要存漫画信息，信息到了再取目录
        mPresenter.getCartoonCataList(bookId);
    }

    @Override
    public void onCatalogListSuccess(List<ChaptersBean> chaptersBean) {
        chapters = chaptersBean;
        // A copy, so reversing the drawer never reorders chapters.
        catalogAdapter.setList(new ArrayList<>(chapters));
        cartoonTvHuaFen.setText("共" + chapters.size() + "话");
        // 未指定章节时从本地记录续读
        int chapterNo = getIntent().getIntExtra("chapter_no", LocalReadRecord.get(bookDetialBean.getArticleid(), 2).getChapterPos());
        int index = 0;
        // Matches by chapter id, not position: with ids 101, 102 and 103 and chapterNo 102, the
        // index is 1. The last match wins, and no match leaves the first chapter.
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getId() == chapterNo) {
                index = i;
            }
        }
        // An empty catalog shows no chapter.
        if (!chapters.isEmpty()) {
            showChapter(index);
        }
    }

    private void showChapter(int index) {
        chapterIndex = index;
        ChaptersBean chapter = chapters.get(index);
        String chapterId = String.valueOf(chapter.getId());
        tvTitlesChapter.setText(chapter.getTitle());
        // The label is 1-based, so index 0 shows 第1话.
        cartoonTvHua.setText("第" + (index + 1) + "话");
        mPresenter.getCartoonPage(bookId, chapterId, null);
        // Without a token, progress goes to the local record; with one, it is reported to the
        // server as the recent read and the read point.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            // 漫画的本地记录用 chapterPos 存章节id
            BookReadRecordBean record = LocalReadRecord.get(bookDetialBean.getArticleid(), 2);
            record.setChapterPos(chapter.getId());
            record.setChapterTitle(chapter.getTitle());
            LocalReadRecord.save(record, bookDetialBean);
        } else {
            mPresenter.getRecentReadCartoon(bookId, null, chapterId, false);
            mPresenter.getReadPoint(bookId, chapterId);
        }
    }

    @Override
    public void onCarToonPageSuccess(CartoonDataBean mCartoonDataBean) {
        pageAdapter.setList(mCartoonDataBean.getImages());
        // Returns to the top so each chapter starts at its first page.
        cartoonRecyclerView.scrollToPosition(0);
    }
}
