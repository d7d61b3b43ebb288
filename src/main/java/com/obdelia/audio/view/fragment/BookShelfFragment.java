/*
 * Shows the user's shelf as a three-column grid that ends in a store tile, with one recommended
 * book and a recommend list below it. Each time the fragment becomes visible, or a
 * "refresh_bookshelf" event arrives, loadData picks the source. With an empty Constant.TOKEN the
 * shelf is built from local rows whose inBookShelf is 1; otherwise the presenter fetches it and
 * calls back onBookShelfListSuccess. Both paths end in showShelf, which appends the store tile. In
 * manage mode items can be ticked, and deleteSelected either clears the local rows or asks the
 * presenter; onDeleteBookSuccess then drops the items and leaves manage mode.
 */
package com.obdelia.audio.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpFragment;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.BookCategoryBean;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookShelfBean;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.BookShelfContract;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.data.gen.BookReadRecordBeanDao;
import com.obdelia.audio.presenter.BookShelfPresenter;
import com.obdelia.audio.view.activity.HomeActivity;
import com.obdelia.audio.view.adapter.BookShelfAdapter;
import com.obdelia.audio.view.adapter.BookShelfRecommendAdapter;
import com.obdelia.audio.view.audio.PlayAudioActivity;
import com.obdelia.audio.view.cartoon.CartoonReadActivity;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.ReadActivity;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 书架：登录时书架来自服务器，未登录时来自本地记录（inBookShelf==1）；管理模式下可多选删除
 */
public class BookShelfFragment extends BaseMvpFragment<BookShelfPresenter> implements BookShelfContract.View {

    private BookShelfAdapter shelfAdapter;
    private BookShelfRecommendAdapter recommendAdapter;
    private TextView tvManage;
    private TextView tvDelete;
    private View llRecommendBook;
    /**
     * Set by onRecommendBookSuccess, which is also the only place that makes llRecommendBook
     * visible, so the click on that view only reads it after it has been filled.
     */
    private BookDetialBean recommendBook;
    /**
     * 未登录时书架条目对应的本地记录，删除时改回 inBookShelf=0
     */
    private final Map<BookShelfBean, BookReadRecordBean> localRecords = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void initView(View view) {
        // The presenter is attached here, before onResume first calls loadData through it.
        mPresenter = new BookShelfPresenter();
        mPresenter.attachView(this);
        tvManage = view.findViewById(R.id.tv_bookshelf_manage);
        tvDelete = view.findViewById(R.id.tv_bookshelf_delete);
        llRecommendBook = view.findViewById(R.id.ll_recommend_book);
        RecyclerView rvShelf = view.findViewById(R.id.rv_bookshelf);
        rvShelf.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Starts with no data; showShelf fills it on every load.
        shelfAdapter = new BookShelfAdapter(getContext(), null);
        shelfAdapter.setOnItemClickListener((adapter, v, position) -> onShelfItemClick(position));
        rvShelf.setAdapter(shelfAdapter);
        RecyclerView rvRecommend = view.findViewById(R.id.rv_bookshelf_recommend);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendAdapter = new BookShelfRecommendAdapter(getContext(), null);
        recommendAdapter.setOnItemClickListener((adapter, v, position) -> {
            BookCategoryBean book = recommendAdapter.getItem(position);
            // The detail page is opened through the host activity, so this fragment must be hosted
            // by a HomeActivity (see home()).
            home().toDetailActivity(book.getType(), book.getArticleid(), 0);
        });
        rvRecommend.setAdapter(recommendAdapter);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void addOnClick() {
        tvManage.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        llRecommendBook.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bookshelf_manage:
                // The adapter's isShowSelect flag is the only record of manage mode, so the button
                // toggles whatever the adapter currently shows.
                setSelectMode(!shelfAdapter.isShowSelect);
                break;
            case R.id.tv_bookshelf_delete:
                deleteSelected();
                break;
            case R.id.ll_recommend_book:
                home().toDetailActivity(recommendBook.getType(), recommendBook.getArticleid(), 0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this fragment is hidden behind another tab, so it loads only
        // when visible; showing a hidden tab goes through onHiddenChanged instead.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // "refresh_bookshelf" is posted by LocalReadRecord.refreshShelf after a book is added to
        // the shelf; "exit" leaves manage mode only if it is on, which also brings the home tab
        // bar back.
        switch (event.getType()) {
            case "refresh_bookshelf":
                loadData();
                break;
            case "dismissGuide":
                shelfAdapter.dismissGuide();
                break;
            case "exit":
                if (shelfAdapter.isShowSelect) {
                    setSelectMode(false);
                }
                break;
        }
    }

    private HomeActivity home() {
        // Throws ClassCastException if the host activity is not a HomeActivity.
        return (HomeActivity) getActivity();
    }

    private void loadData() {
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            // Logged out: the shelf comes straight from the database, and true makes showShelf
            // request the recommend list too.
            showShelf(localShelf(), true);
        } else {
            mPresenter.getBookShelfList(true);
        }
        // The single recommended book is requested whether or not the user is logged in.
        mPresenter.getRecommendBook();
    }

    /**
     * 本地记录转成书架条目，最后加入的排在最前
     */
    private List<BookShelfBean> localShelf() {
        // Cleared on each rebuild so the map holds only the rows behind the items now shown;
        // deleteSelected looks rows up by these items.
        localRecords.clear();
        List<BookShelfBean> books = new ArrayList<>();
        List<BookReadRecordBean> records = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                .where(BookReadRecordBeanDao.Properties.InBookShelf.eq(1)).list();
        for (BookReadRecordBean record : records) {
            BookShelfBean book = new BookShelfBean();
            // kind is isAudioBook: 1 is an audio book, 2 a comic, anything else a novel.
            int kind = record.getIsAudioBook();
            if (kind == 1) {
                book.setAudio_book_detail(GsonUtils.fromJson(record.getBooInfo(), AudioBookDetailBean.class));
                book.setIsAudioBook(1);
            } else {
                book.setBook_detail(GsonUtils.fromJson(record.getBooInfo(), BookDetialBean.class));
                // Comics become type 3 and other books type 1, which openBook uses to choose a
                // reader; for example kind 0 gives type 1 and opens ReadActivity.
                book.setType(kind == 2 ? 3 : 1);
            }
            // bookId is stored as a string; a value that is not a number throws
            // NumberFormatException here.
            book.setBook_id(Long.parseLong(record.getBookId()));
            // Comics resume by chapterPos and the other kinds by chapterId, which ReadActivity
            // fills with the chapter's displayorder.
            book.setChapter_id(kind == 2 ? record.getChapterPos() : record.getChapterId());
            localRecords.put(book, record);
            // Inserting at index 0 reverses the query order: rows returned as A, B, C are shown as
            // C, B, A.
            books.add(0, book);
        }
        return books;
    }

    private void showShelf(List<BookShelfBean> books, boolean getRecommendList) {
        // Works on a copy so the caller's list does not gain the store tile.
        List<BookShelfBean> list = new ArrayList<>(books);
        // A synthetic tile flagged lastToStore is always the last item; onShelfItemClick treats it
        // as a link to the store.
        BookShelfBean toStore = new BookShelfBean();
        toStore.setLastToStore(true);
        list.add(toStore);
        shelfAdapter.setList(list);
        if (getRecommendList) {
            mPresenter.getRecommendList(1);
        }
    }

    private void onShelfItemClick(int position) {
        BookShelfBean book = shelfAdapter.getItem(position);
        if (shelfAdapter.isShowSelect) {
            // The store tile cannot be ticked.
            if (!book.isLastToStore()) {
                book.setSelect(!book.isSelect());
                shelfAdapter.notifyItemChanged(position);
            }
        } else if (book.isLastToStore()) {
            // Posted as a plain String rather than an EventBean, so only subscribers that take a
            // String receive it.
            EventBus.getDefault().post("bookstore");
        } else {
            openBook(book);
        }
    }

    /**
     * 有声书进播放页，漫画进漫画阅读，其它进小说阅读（与阅读记录一致）
     */
    private void openBook(BookShelfBean book) {
        Bundle bundle = new Bundle();
        // Type 2 is also sent to the audio player, as well as any item whose isAudioBook is 1.
        if (book.getIsAudioBook() == 1 || book.getType() == 2) {
            bundle.putParcelable("book_detail", book.getAudio_book_detail());
            // chapter_id is treated as 1-based and floored at 0: chapter 5 plays position 4, and
            // chapter 0 plays position 0.
            bundle.putInt("playChapterPosition", Math.max(book.getChapter_id() - 1, 0));
            bundle.putBoolean("isPlayAll", true);
            startActivity(PlayAudioActivity.class, bundle);
        } else if (book.getType() == 3) {
            // The comic reader takes bookid as a string, while the novel reader takes longs under
            // "bookid" and the key "chpaterid", spelled as ReadActivity reads it.
            bundle.putString("bookid", String.valueOf(book.getBook_id()));
            startActivity(CartoonReadActivity.class, bundle);
        } else {
            bundle.putLong("bookid", book.getBook_id());
            bundle.putLong("chpaterid", book.getChapter_id());
            startActivity(ReadActivity.class, bundle);
        }
    }

    private void setSelectMode(boolean select) {
        shelfAdapter.setShowSelect(select);
        // Ticks are cleared on both entering and leaving, so an old selection never carries into
        // the next manage session.
        for (BookShelfBean book : shelfAdapter.getData()) {
            book.setSelect(false);
        }
        shelfAdapter.notifyDataSetChanged();
        tvManage.setText(select ? "完成" : "管理");
        tvDelete.setVisibility(select ? View.VISIBLE : View.GONE);
        // Hides the home tab bar while in manage mode and shows it again afterwards.
        home().hideTab(select);
    }

    private void deleteSelected() {
        List<BookShelfBean> selected = new ArrayList<>();
        for (BookShelfBean book : shelfAdapter.getData()) {
            if (book.isSelect()) {
                selected.add(book);
            }
        }
        // With nothing ticked, only a toast is shown and the shelf stays unchanged.
        if (selected.isEmpty()) {
            showToast(getContext(), "请选择要删除的书籍");
        } else if (TextUtils.isEmpty(Constant.TOKEN)) {
            for (BookShelfBean book : selected) {
                // When logged out, every item came from localShelf, so it has a row in
                // localRecords. The row is kept with inBookShelf set to 0, which keeps its reading
                // progress while taking it off the shelf.
                BookReadRecordBean record = localRecords.get(book);
                record.setInBookShelf(0);
                DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().update(record);
            }
            // The local path reports success through the same callback the presenter uses.
            onDeleteBookSuccess("删除成功", selected);
        } else {
            mPresenter.deleteBook(selected);
        }
    }

    @Override
    public void onBookShelfListSuccess(BookShelfListBean shelfListBean, boolean getRecommendList) {
        // Server data goes through the same showShelf as local data, so it also gets the store
        // tile.
        showShelf(shelfListBean.getData(), getRecommendList);
    }

    @Override
    public void onRecommendListSuccess(BookCategoryListBean categoryListBean) {
        recommendAdapter.setList(categoryListBean.getData());
    }

    @Override
    public void onRecommendBookSuccess(BookDetialBean recommodBook) {
        recommendBook = recommodBook;
        llRecommendBook.setVisibility(View.VISIBLE);
        ((TextView) llRecommendBook.findViewById(R.id.tv_recommend_book_name)).setText(recommodBook.getTitle());
        ((TextView) llRecommendBook.findViewById(R.id.tv_recommend_book_desc)).setText(recommodBook.getDescription());
        ImageView cover = llRecommendBook.findViewById(R.id.iv_recommend_book);
        GlideSingleton.getInstance().loadImageview(getContext(), recommodBook.getImagefname(), cover, R.mipmap.ic_img_bg);
    }

    @Override
    public void onDeleteBookSuccess(String msg, List<BookShelfBean> deleteList) {
        // Removes the items from the adapter's data; setSelectMode then calls
        // notifyDataSetChanged, which redraws the grid.
        shelfAdapter.getData().removeAll(deleteList);
        setSelectMode(false);
        showToast(getContext(), msg);
    }

    @Override
    public void onError(int code, String msg, BookShelfContract.BookShelfType type) {
        // For every request type, the dialog is closed and the message is shown; the shelf keeps
        // whatever it showed before.
        dismissProgressDialog();
        showToast(getContext(), msg);
    }
}
