/*
 * Declares the app's Retrofit HTTP endpoints for login, books, audio books, comics, bookshelf,
 * wallet, payment, sign-in and tasks, each returning an RxJava Observable. Every method except
 * down takes one Map of parameters. GET calls send it as the query string through @QueryMap. POST
 * calls send it as a form body through @FieldMap(encoded = true), so Retrofit does not URL-encode
 * those keys and values again. Relative paths resolve against the base URL of the Retrofit
 * instance that builds this interface. Wrapped HttpResultNew results are meant to be unwrapped by
 * HttpObserverNew, while down streams a raw ResponseBody from an absolute URL.
 */
package com.obdelia.audio.retrofit;

import com.obdelia.audio.bean.AdBean;
import com.obdelia.audio.bean.AdDataBean;
import com.obdelia.audio.bean.AppStatusBean;
import com.obdelia.audio.bean.AppVersionBean;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioBookListBean;
import com.obdelia.audio.bean.AudioBookRecommendBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.AudioChapterBuyLogBean;
import com.obdelia.audio.bean.AudioCoinBuyRecordBean;
import com.obdelia.audio.bean.AudioYouLikeBean;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookCategoryTitleBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.bean.BookStoreRecommendBean;
import com.obdelia.audio.bean.ChapterListBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.DoSignBean;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.InviteFriendListBean;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.bean.InviteFriendsActiveDetailBean;
import com.obdelia.audio.bean.InviteMoneyBean;
import com.obdelia.audio.bean.LoginBean;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.bean.ReadTimeBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.SearchBookBean;
import com.obdelia.audio.bean.SignCouponBean;
import com.obdelia.audio.bean.SignDayBean;
import com.obdelia.audio.bean.SignInBean;
import com.obdelia.audio.bean.SignInDaysBean;
import com.obdelia.audio.bean.SignInDaysGoldBean;
import com.obdelia.audio.bean.TaskBean;
import com.obdelia.audio.bean.TaskContentBean;
import com.obdelia.audio.bean.TaskListBean;
import com.obdelia.audio.bean.TodaySignBean;
import com.obdelia.audio.bean.UsedCoinBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.view.cartoon.bean.CartoonDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * API服务接口类
 */
public interface ApiService {

   /**
    * 发送手机短信验证码
    */
   @GET("user/wallet/send-auth-code")
   Observable<HttpResultNew<String>> sendAuthCode(@QueryMap Map<String, Object> map);

   /**
    * 绑定、更换手机号码
    */
   @FormUrlEncoded
   @POST("user/wallet/login-user-wechat")
   Observable<HttpResultNew<String>> loginUserWechat(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 发送体现时的验证码
    */
   @FormUrlEncoded
   @POST("user/wallet/get-withdraw-auth-code")
   Observable<HttpResultNew<String>> getWithdrawMsgCode(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 微信登录获取用户openid和登录token
    */
   @FormUrlEncoded
   @POST("user/login/wechat")
   Observable<HttpResultNew<LoginBean>> wxLogin(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 将openId和token传给服务器，获取用户信息
    */
   @FormUrlEncoded
   @POST("user/login/set-code")
   Observable<HttpResultNew<WechatBean>> getWxUserInfo(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 根据手机号码和验证码，进行登录
    */
   @FormUrlEncoded
   @POST("user/login/phone")
   Observable<HttpResultNew<LoginBean>> userLogin(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 手机号码登录时，获取短信验证码
    */
   @FormUrlEncoded
   @POST("user/login/login-auth-code")
   Observable<HttpResultNew<String>> getSmsCode(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 绑定邀请码
    */
   @FormUrlEncoded
   @POST("user/index/bind-inviter")
   Observable<HttpResultNew<Object>> bindInviteCode(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取首页推广的数据
    */
   @GET("recommend/promote/list")
   Observable<HttpResultNew<List<PromoteListBean>>> getPromoteList(@QueryMap Map<String, Object> map);

   /**
    * 首页推荐的数据
    */
   @GET("book/home/recommend")
   Observable<HttpResultNew<BookCategoryListBean>> getGoodBooks(@QueryMap Map<String, Object> map);

   /**
    * 书籍推荐位数据
    */
   @GET("book/shelf/recommend")
   Observable<HttpResultNew<BookCategoryListBean>> getRecommendList(@QueryMap Map<String, Object> map);

   /**
    * 获取所有分类
    */
   @GET("book/book/category")
   Observable<HttpResultNew<List<BookCategoryTitleBean>>> getBookCategoryList(@QueryMap Map<String, Object> map);

   /**
    * 获取书籍链表
    */
   @GET("book/book/list")
   Observable<HttpResultNew<BookCategoryListBean>> getBookCategory(@QueryMap Map<String, Object> map);

   /**
    * 获取排行榜
    */
   @GET("book/rank/list")
   Observable<HttpResultNew<List<BookDetialBean>>> getRankingList(@QueryMap Map<String, Object> map);

   /**
    * 获取书籍热搜词
    */
   @GET("book/search/words")
   Observable<HttpResultNew<List<String>>> getSearchWords(@QueryMap Map<String, Object> map);
   /**
    * 搜索书籍
    */
   @GET("book/search/rec-all")
   Observable<HttpResultNew<SearchBookBean>> searchBook(@QueryMap Map<String, Object> map);

   /**
    * 获取升级数据
    */
   @GET("app_version/version/get_version")
   Observable<HttpResultNew<AppStatusBean>> getVersionStatus(@QueryMap Map<String, Object> map);

   /**
    * 获取书籍详情
    */
   @GET("audio/book/detail")
   Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(@QueryMap Map<String, Object> map);

   /**
    * 获取有声书目录
    */
   @GET("audio/book/chapter-list")
   Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(@QueryMap Map<String, Object> map);

   /**
    * 判断当前登陆用户是否开通vip
    */
   @GET("user/index/have-ad")
   Observable<HttpResultNew<AdBean>> getIsAllowRemoveAd(@QueryMap Map<String, Object> map);

   /**
    * 获取邀请拉新的数据
    */
   @GET("task/task/invite_task")
   Observable<HttpResultNew<InviteFriendsActiveDetailBean>> getActiveDetail(@QueryMap Map<String, Object> map);

   /**
    * 获取已邀请好友列表
    */
   @GET("user/index/invit-user-list")
   Observable<HttpResultNew<List<InviteFriendListBean>>> getInviteFriendsList(@QueryMap Map<String, Object> map);

   /**
    * 获取邀请海报
    */
   @GET("user/index/invite-poster")
   Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(@QueryMap Map<String, Object> map);

   /**
    * 获取签到数据
    */
   @GET("sign_in/sign/sign_task")
   Observable<HttpResultNew<SignDayBean>> signDayList(@QueryMap Map<String, Object> map);

   /**
    * 获取签到天数金币列表
    */
   @GET("sign_in/sign/sign_task")
   Observable<HttpResultNew<List<SignInDaysGoldBean>>> signInGoldList(@QueryMap Map<String, Object> map);

   /**
    * 获取断签天数签到数据
    */
   @GET("sign_in/sign/break_sign")
   Observable<HttpResultNew<SignInDaysBean>> getBreakSign(@QueryMap Map<String, Object> map);

   /**
    * 获取我的钻石
    */
   @FormUrlEncoded
   @POST("user/wallet/wallet")
   Observable<HttpResultNew<UserWalletBean>> getUserWallet(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取首页列表顶部广告位数据
    */
   @GET("recommend/new-recommend/list")
   Observable<HttpResultNew<BookStoreRecommendBean>> getRecommendBook(@QueryMap Map<String, Object> map);

   /**
    * 获取小说历史书架数据
    */
   @GET("user/book-shelf/list")
   Observable<HttpResultNew<BookShelfListBean>> getBookshelfList(@QueryMap Map<String, Object> map);

   /**
    * 获取书架推荐
    */
   @GET("recommend/recommend/bookshelf_recommend")
   Observable<HttpResultNew<BookDetialBean>> getBookShelfRecommendBook(@QueryMap Map<String, Object> map);


   /**
    * 同步历史记录 书架--记录
    */
   @FormUrlEncoded
   @POST("user/book/set-book-record")
   Observable<HttpResultNew<String>> setBookRecord(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 获取历史记录的列表
    */
   @GET("user/book/get-book-record")
   Observable<HttpResultNew<BookShelfListBean>> getReadHistory(@QueryMap Map<String, Object> map);
   /**
    * 添加本地阅读数据 -- 书架
    */
   @FormUrlEncoded
   @POST("user/book-shelf/marge-read-data")
   Observable<HttpResultNew<String>> margeReadRecord(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 批量添加到书架
    */
   @FormUrlEncoded
   @POST("user/book-shelf/marge-data")
   Observable<HttpResultNew<String>> margeBookshelf(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取会员套餐价格
    */
   @GET("vip/vip_package/packages")
   Observable<HttpResultNew<List<VipPackageBean>>> getVipPackages(@QueryMap Map<String, Object> map);
   /**
    * 获取用户信息
    */
   @FormUrlEncoded
   @POST("user/index/info")
   Observable<HttpResultNew<UserBean>> getUserInfo(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 获取支付金额，创建支付订单
    */
   @FormUrlEncoded
   @POST("user/vip/create-vip")
   Observable<HttpResultNew<PayBean>> getPayInfo(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 会员订单支付状态查询
    */
   @FormUrlEncoded
   @POST("user/vip/check-order")
   Observable<HttpResultNew<PayStatusBean>> checkOrder(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 根据阅读小说数返回可以提现的类型
    */
   @GET("user/wallet/withdraw-select-type")
   Observable<HttpResultNew<List<Integer>>> getWithdrawal(@QueryMap Map<String, Object> map);

   /**
    * 提现
    */
   @FormUrlEncoded
   @POST("user/wallet/withdraw")
   Observable<HttpResultNew<String>> withdraw(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 金币兑换和任务奖励
    */
   @FormUrlEncoded
   @POST("user/wallet/gold-coin-to-balance")
   Observable<HttpResultNew<Object>> exchange(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 金额记录列表
    */
   @GET("user/wallet/log")
   Observable<HttpResultNew<GoldListBean>> getGoldList(@QueryMap Map<String, Object> map);

   /**
    * 获取书籍目录
    */
   @GET("book/detail/info-chapters")
   Observable<HttpResultNew<ChapterListBean>> getBookChapters(@QueryMap Map<String, Object> map);

   /**
    * 获取书籍正文内容
    */
   @GET("book/chapter/content")
   Observable<HttpResultNew<BookInfoBean>> getBookInfo(@QueryMap Map<String, Object> map);

   /**
    * 获取书籍详情
    */
   @GET("book/detail/info")
   Observable<HttpResultNew<BookDetialBean>> getBookDetial(@QueryMap Map<String, Object> map);

   /**
    * 获取章节列表
    */
   @GET("book/chapter/list")
   Observable<HttpResultNew<List<ChaptersBean>>> getBookChapterList(@QueryMap Map<String, Object> map);

   /**
    * 章节已读
    */
   @FormUrlEncoded
   @POST("statistics/user/read")
   Observable<HttpResultNew<String>> readChapter(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 章节分享
    */
   @FormUrlEncoded
   @POST("statistics/user/share")
   Observable<HttpResultNew<Object>> sharePoint(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 保存阅读时长
    */
   @FormUrlEncoded
   @POST("user/index/set-read-time")
   Observable<HttpResultNew<Object>> setReadTime(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取收益规则
    */
   @GET("recharge/recharge-rule-text")
   Observable<HttpResultNew<RuleBean>> getRules(@QueryMap Map<String, Object> map);

   /**
    * 设置心跳接口
    */
   @GET("common/heartbeat")
   Observable<HttpResultNew<Object>> setHeart(@QueryMap Map<String, Object> map);

   /**
    * 获取有声书列表
    */
   @GET("audio/book/list")
   Observable<HttpResultNew<AudioBookListBean>> getAudioBooks(@QueryMap Map<String, Object> map);

   /**
    * 获取有声书推荐书籍
    */
   @GET("audio/book/get-like")
   Observable<HttpResultNew<List<AudioBookDetailBean>>> getLikeAudioBook(@QueryMap Map<String, Object> map);

   /**
    * 获取支付金额，创建支付订单
    */
   @FormUrlEncoded
   @POST("recharge/do-recharge")
   Observable<HttpResultNew<PayBean>> getAudioCoinPayInfo(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取已消费的书币
    */
   @GET("user/index/count-book-coin")
   Observable<HttpResultNew<UsedCoinBean>> getUsedCoin(@QueryMap Map<String, Object> map);

   /**
    * 获取我喜欢的有声书
    */
   @GET("audio/book/get-you-like")
   Observable<HttpResultNew<AudioYouLikeBean>> getYouLikeAudioBook(@QueryMap Map<String, Object> map);

   /**
    * 获取会员试听有声书推荐
    */
   @GET("audio/book/vip-audition-audio")
   Observable<HttpResultNew<AudioBookRecommendBean>> getRecommendAudio(@QueryMap Map<String, Object> map);

   /**
    * 音频书购买章节
    */
   @FormUrlEncoded
   @POST("audio/book/buy-chapter")
   Observable<HttpResultNew<String>> buyChapter(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取购买记录
    */
   @GET("recharge/recharge-order-log")
   Observable<HttpResultNew<AudioCoinBuyRecordBean>> getBuyRecord(@QueryMap Map<String, Object> map);

   /**
    * 获取购买章节记录
    */
   @GET("audio/book/buy-chapter-log")
   Observable<HttpResultNew<AudioChapterBuyLogBean>> getBuyChapterLog(@QueryMap Map<String, Object> map);
   /**
    * 添加书籍至书架
    */
   @FormUrlEncoded
   @POST("user/book-shelf/add")
   Observable<HttpResultNew<String>> bookshelfAdd(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 删除书籍
    */
   @FormUrlEncoded
   @POST("user/book-shelf/del")
   Observable<HttpResultNew<String>> bookshelfDel(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 多条删除书籍
    */
   @FormUrlEncoded
   @POST("user/book-shelf/batch-del")
   Observable<HttpResultNew<String>> bookshelfBatchDel(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 签到
    */
   @FormUrlEncoded
   @POST("sign_in/sign/do_sign")
   Observable<HttpResultNew<DoSignBean>> doSignIn(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * Posts to the same sign_in/sign/do_sign path as doSignIn but parses the payload as SignInBean
    * instead of DoSignBean, so one server response feeds two bean shapes; signDayList and
    * signInGoldList share sign_in/sign/sign_task in the same way, with an object versus a list. A
    * change to either endpoint's JSON affects both methods built on it.
    */
   @FormUrlEncoded
   @POST("sign_in/sign/do_sign")
   Observable<HttpResultNew<SignInBean>> signIn(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取签到规则
    */
   @GET("sign_in/sign/related")
   Observable<HttpResultNew<RuleBean>> getSignRule(@QueryMap Map<String, Object> map);

   /**
    * 是否展示广告
    */
   @GET("user/index/check-ad")
   Observable<HttpResultNew<AdBean>> getShowAd(@QueryMap Map<String, Object> map);
   /**
    * 获取广告数据
    */
   @GET("ad-manage/user-ad-set")
   Observable<HttpResultNew<AdDataBean>> getAdDatas(@QueryMap Map<String, Object> map);

   /**
    * 获取支付套餐信息
    */
   @GET("recharge/package-list")
   Observable<HttpResultNew<List<VipPackageBean>>> getPackages(@QueryMap Map<String, Object> map);

   /**
    * 兑换码开通会员
    */
   @FormUrlEncoded
   @POST("user/vip/create-code-vip")
   Observable<HttpResultNew<String>> codeVip(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 支付狀態查詢
    */
   @FormUrlEncoded
   @POST("recharge/check-order")
   Observable<HttpResultNew<PayStatusBean>> checkAudioOrder(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 获取任务列表
    */
   @GET("task/task/list")
   Observable<HttpResultNew<List<TaskBean>>> getTaskList(@QueryMap Map<String, Object> map);

   /**
    * 获取参加到时候的内容
    */
   @GET("task/task/read_book_task")
   Observable<HttpResultNew<List<TaskContentBean>>> getTaskContent(@QueryMap Map<String, Object> map);

   /**
    * 获取金币任务类型
    */
   @GET("task/task/get-last-read-task")
   Observable<HttpResultNew<TaskListBean>> getReadTask(@QueryMap Map<String, Object> map);

   /**
    * 参加阅读任务
    */
   @FormUrlEncoded
   @POST("task/task/do_task")
   Observable<HttpResultNew<CompleteTaskBean>> doTask(@FieldMap(encoded = true)Map<String, Object> map);
   /**
    * 获取金额滚动数据列表
    */
   @GET("task/task/roll_list")
   Observable<HttpResultNew<List<String>>> getRollADList(@QueryMap Map<String, Object> map);

   /**
    * 获取今日阅读时长
    */
   @GET("user/index/get-read-time")
   Observable<HttpResultNew<ReadTimeBean>> getReadTime(@QueryMap Map<String, Object> map);

   /**
    * 今日是否签到
    */
   @GET("sign_in/sign/today_is_sign_in")
   Observable<HttpResultNew<TodaySignBean>> getTodayIsSign(@QueryMap Map<String, Object> map);
   /**
    * 签到-签到券
    */
   @GET("sign_in/sign/sign_coupon")
   Observable<HttpResultNew<SignCouponBean>> getSignCoupon(@QueryMap Map<String, Object> map);

   /**
    * 推广奖励
    */
   @GET("task/task/invite_title")
   Observable<HttpResultNew<InviteMoneyBean>> inviteMoney(@QueryMap Map<String, Object> map);

   /**
    * 版本更新
    */
   @GET("app_version/version/force-update-version")
   Observable<HttpResultNew<AppVersionBean>> getNewVersion(@QueryMap Map<String, Object> map);

   /**
    * 下载文件
    */
   @GET
   @Streaming
   Observable<ResponseBody> down(@Url String url);

   /**
    * 意见反馈
    */
   @FormUrlEncoded
   @POST("user/index/user-feedback")
   Observable<HttpResultNew<String>> feedBack(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 注销账号
    */
   @FormUrlEncoded
   @POST("user/index/user-reset-account")
   Observable<HttpResultNew<String>> deleteAccount(@FieldMap(encoded = true)Map<String, Object> map);

   /**
    * 漫画作品详情获取
    */
   @GET("cartoon/detail/info")
   Observable<HttpResultNew<BookDetialBean>> getCartoonDetial(@QueryMap Map<String, Object> map);
   /**
    * 漫画作品目录获取
    */
   @GET("cartoon/chapter/list")
   Observable<HttpResultNew<List<ChaptersBean>>> getCartoonChapterList(@QueryMap Map<String, Object> map);

   /**
    * 漫画作品兴趣
    */
   @GET("cartoon/book/many-be-you-like")
   Observable<HttpResultNew<List<BookDetialBean>>> getCartoonRecommend(@QueryMap Map<String, Object> map);

   /**
    * 漫画章节内容
    */
   @GET("cartoon/chapter/info")
   Observable<HttpResultNew<CartoonDataBean>> getCartoonPage(@QueryMap Map<String, Object> map);



}
