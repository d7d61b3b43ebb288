/*
 * Shares comic loading and shelf handling between the detail and reader screens. Subclasses set
 * tvShelf and then call loadCartoon, which creates the presenter and requests the book info; the
 * info callback stores bookDetialBean and labels tvShelf from the local shelf check. addBookShelf
 * saves locally when there is no token and otherwise asks the server, and both paths end in the
 * same success handler. Every error callback closes the progress dialog and shows the message; the
 * page, catalog, ad and user callbacks do nothing unless a subclass overrides them.
 */
package com.obdelia.audio.view.cartoon;

import android.text.TextUtils;
import android.widget.TextView;

import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AdBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.view.cartoon.bean.CartoonDataBean;
import com.obdelia.audio.view.read.LocalReadRecord;

import java.util.List;

/**
 * 漫画详情与漫画阅读共用：CartoonPresenter、漫画信息、加入书架（未登录存本地记录）
 */
public abstract class CartoonBaseActivity extends BaseMvpActivity<CartoonPresenter> implements CartoonContract.View {
    /**
     * Kept as a string; subclasses parse it back to long for navigation.
     */
    protected String bookId;
    protected BookDetialBean bookDetialBean;
    protected TextView tvShelf;

    /**
     * tvShelf must already be set, because the info callback writes to it.
     */
    protected void loadCartoon(String id) {
        bookId = id;
        mPresenter = new CartoonPresenter();
        mPresenter.attachView(this);
        mPresenter.getCartoonInfo(bookId);
    }

    protected void addBookShelf() {
        // Does nothing until the info has loaded, or when the book is already on the shelf.
        if (bookDetialBean == null || LocalReadRecord.inShelf(bookDetialBean, 2)) {
            return;
        }
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            LocalReadRecord.setInShelf(bookDetialBean.getArticleid(), 2, bookDetialBean, true);
            onAddCartoonBookshelfSuc("加入成功");
        } else {
            mPresenter.getAddBookshelf(bookId);
        }
    }

    @Override
    public void onAddCartoonBookshelfSuc(String msg) {
        // Marks the loaded bean and relabels the button; the local path supplies its own message
        // text.
        bookDetialBean.setIn_shelf(1);
        tvShelf.setText("已在书架");
        showToast(this, msg);
        LocalReadRecord.refreshShelf();
    }

    @Override
    public void onCarToonInfoSuccess(BookDetialBean mBookDetialBean) {
        bookDetialBean = mBookDetialBean;
        tvShelf.setText(LocalReadRecord.inShelf(mBookDetialBean, 2) ? "已在书架" : "加入书架");
    }

    @Override
    public void onCarToonPageSuccess(CartoonDataBean mCartoonDataBean) {
    }

    @Override
    public void onCatalogListSuccess(List<ChaptersBean> chaptersBean) {
    }

    private void onError(String msg) {
        dismissProgressDialog();
        showToast(this, msg);
    }

    @Override
    public void onErrorCarToonPage(int code, String msg) {
        onError(msg);
    }

    @Override
    public void onErrorCarToonInfo(int code, String msg) {
        onError(msg);
    }

    @Override
    public void onErrorCatalog(int code, String msg) {
        onError(msg);
    }

    @Override
    public void onErrorAddCartoonBookshelf(int code, String msg) {
        onError(msg);
    }

    @Override
    public void onErrorUserInfo(int code, String msg) {
        onError(msg);
    }

    @Override
    public void onGetShowAdError() {
    }

    @Override
    public void onGetShowAdSuccess(AdBean data) {
    }

    @Override
    public void onSuccessUserInfo(UserBean userBean) {
    }
}
