/*
 * Declares a view–presenter contract for a cartoon reading screen, made of two nested interfaces.
 * Every Presenter method returns void, so no result comes back from a call directly. The View
 * interface declares the callbacks that receive page data, book details, chapter lists, ads and
 * user data.
 */
package com.obdelia.audio.view.cartoon;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AdBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.view.cartoon.bean.CartoonDataBean;

import java.util.List;

public interface CartoonContract {

    /**
     * Each success callback sits beside a failure callback, and most failures carry an int code
     * and a message string.
     */
    interface View extends BaseView {
        void onErrorCarToonPage(int code, String msg);
        void onCarToonPageSuccess(CartoonDataBean mCartoonDataBean);

        void onErrorCarToonInfo(int code, String msg);
        void onCarToonInfoSuccess(BookDetialBean mBookDetialBean);

        void onErrorCatalog(int code, String msg);
        void onCatalogListSuccess(List<ChaptersBean> chaptersBean);

        void onErrorAddCartoonBookshelf(int code, String msg);
        void onAddCartoonBookshelfSuc(String msg);

        /**
         * Unlike the other failure callbacks, this one takes no code or message.
         */
        void onGetShowAdError();
        void onGetShowAdSuccess(AdBean data);

        void onErrorUserInfo(int code, String msg);
        void onSuccessUserInfo(UserBean userBean);
    }

    /**
     * All ids are passed as strings.
     */
    interface Presenter {
        void getCartoonPage(String book_id, String chapterId, String count_source);

        void getCartoonInfo(String book_id);

        void getCartoonCataList(String book_id);

        void getAddBookshelf(String book_id);

        void getShowAd();

        void getUserInfo();

        void getRecentReadCartoon(String bookId,String bookName, String chapterId, boolean isForce);

        void getReadPoint(String bookId,String chapterId);
    }
}
