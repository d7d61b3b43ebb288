/*
 * Drives the cartoon reader's network calls: each public method packs its arguments into a
 * parameter map, sends one request through the API service from RetrofitUtilsNew, and passes the
 * parsed result or the failure to the attached view. Every request is composed with
 * RxScheduler.Obs_io_main(), and all but getReadPoint are also bound to the view with
 * bindAutoDispose before subscribing. HttpObserverNew callbacks carry the flow. For the detail,
 * bookshelf, page, reading-record and ad requests, onStart and onComplete toggle the view's
 * loading indicator. onSuccess forwards the typed payload and onFailMessage forwards the code and
 * message. The presenter keeps no fields of its own; mView comes from BasePresenter.
 */
package com.obdelia.audio.view.cartoon;

import android.text.TextUtils;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AdBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;
import com.obdelia.audio.retrofit.RxScheduler;
import com.obdelia.audio.view.cartoon.bean.CartoonDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only getRecentReadCartoon and getUserInfo check isViewAttached; the other methods call
 * mView.bindAutoDispose() at once, so they expect a view to be present when called.
 */
public class CartoonPresenter extends BasePresenter<CartoonContract.View> implements CartoonContract.Presenter {


    /**
     * Loads the chapter list for a cartoon, sending the book id under the key articleid. No
     * loading indicator is shown. Success passes the list unchanged to onCatalogListSuccess, and
     * failure passes the server code and message to onErrorCatalog.
     */
    @Override
    public void getCartoonCataList(String bookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", bookId);
        RetrofitUtilsNew.getApiService().getCartoonChapterList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<ChaptersBean>>() {
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    public void onSuccess(List<ChaptersBean> bean, String msg, int code) {
                        // The base observer's onSuccess runs before the result reaches the view;
                        // every success callback in this class keeps that order.
                        super.onSuccess(bean, msg, code);
                        mView.onCatalogListSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onErrorCatalog(code,msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches cartoon detail. Despite the parameter name, the value goes out as articleid, the
     * same key getCartoonCataList uses for the book id.
     */
    @Override
    public void getCartoonInfo(String catring_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", catring_id);
        RetrofitUtilsNew.getApiService().getCartoonDetial(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookDetialBean>() {
                    // Loading is shown when the request starts and hidden in onComplete,
                    // bracketing the request for the view.
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookDetialBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onCarToonInfoSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onErrorCarToonInfo(code,msg);
                    }
                });
    }


    /**
     * Adds the book to the bookshelf using book_id and type. On success the view receives the
     * server's message text, not the String payload.
     */
    @Override
    public void getAddBookshelf(String book_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        // The same type value 3 is sent by getRecentReadCartoon and getReadPoint. It is stored as
        // an Integer, while the ids are Strings.
        map.put("type", 3);
        RetrofitUtilsNew.getApiService().bookshelfAdd(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onAddCartoonBookshelfSuc(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onErrorAddCartoonBookshelf(code, msg);
                    }
                });
    }


    /**
     * Requests the images for one chapter of a cartoon, keyed by articleid and chapter_id.
     */
    @Override
    public void getCartoonPage(String catring_id, String chapterId, String cache_source) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", catring_id);
        map.put("chapter_id", chapterId);
        // count_source is sent only when a source is given, because TextUtils.isEmpty is true for
        // both null and "". For example, getCartoonPage("12", "5", null) sends two parameters and
        // getCartoonPage("12", "5", "x") sends three. The value arrives as cache_source but goes
        // out under the key count_source.
        if (!TextUtils.isEmpty(cache_source)) {
            map.put("count_source", cache_source);
        }

        RetrofitUtilsNew.getApiService().getCartoonPage(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<CartoonDataBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(CartoonDataBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onCarToonPageSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onErrorCarToonPage(code,msg);
                    }
                });

    }



    /**
     * Records the reading position through setBookRecord. Only articleid and chapterId are sent,
     * as book_id and chapter_id with type 3. The reply never reaches the view, but the loading
     * indicator still brackets the request.
     */
    @Override
    public void getRecentReadCartoon(String articleid, String pagenum, String chapterId, boolean isFirst) {
        // Returns without making a request when no view is attached, so nothing below touches an
        // absent mView.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", articleid);
        map.put("chapter_id", chapterId);
        map.put("type", 3);
        RetrofitUtilsNew.getApiService().setBookRecord(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {

                    }
                });
    }


    /**
     * Asks for the ad to show, using an empty parameter map. Success hands the AdBean to
     * onGetShowAdSuccess; failure calls onGetShowAdError without the code or message.
     */
    @Override
    public void getShowAd() {
        Map<String, Object> map = new HashMap<>();
        RetrofitUtilsNew.getApiService().getShowAd(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AdBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AdBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onGetShowAdSuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onGetShowAdError();
                    }
                });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // Skips the request when no view is attached. This request never toggles the loading
        // indicator.
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtilsNew.getApiService().getUserInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean, String msg, int code) {
                        super.onSuccess(bean, msg, code);
                        mView.onSuccessUserInfo(bean);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onErrorUserInfo(code, msg);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onStart() {

                    }
                });

    }

    /**
     * Reports a chapter as read through readChapter, with the same book_id, chapter_id and type 3
     * parameters as getRecentReadCartoon. Neither outcome reaches the view.
     */
    @Override
    public void getReadPoint(String bookId, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("chapter_id", id);
        map.put("type", 3);
        // This chain goes from the scheduler transformer straight to subscribe with no
        // bindAutoDispose step, and none of its callbacks touch mView.
        RetrofitUtilsNew.getApiService().readChapter(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {

                    }
                });
    }
}
