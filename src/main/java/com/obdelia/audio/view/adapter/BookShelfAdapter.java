/*
 * Binds bookshelf entries, each an audiobook or a text book, to cells showing the cover, the title
 * and a progress line. A select-mode flag switches the cells between showing a selection mark and
 * normal display. An entry flagged isLastToStore shows only the store icon in normal mode and is
 * hidden in select mode. While binding, the adapter may schedule a one-time onboarding guide over
 * a cell. Dismissing that guide saves preference flags and then chains two dialogs that end in
 * LoginActivity.
 */
package com.obdelia.audio.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookShelfBean;
import com.obdelia.audio.utils.LogUtil;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.dialog.NewUserGiftDialog;
import com.obdelia.audio.view.dialog.NewUserGuideDialog;
import com.obdelia.audio.view.guide.BookShelfComponent;
import com.obdelia.audio.view.viewutil.GlideSingleton;
import com.obdelia.audio.view.viewutil.MyGuide;
import com.obdelia.audio.view.viewutil.guide.GuideBuilder;

import java.util.List;

/**
 * description：书架书籍列表嗯
 */
public class BookShelfAdapter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> {

    /**
     * Read on every bind. Setting it through setShowSelect or directly does not notify the
     * adapter, so the caller must refresh the list.
     */
    public boolean isShowSelect;

    /**
     * The guide check requires this to be zero, so each adapter instance schedules the guide at
     * most once.
     */
    private int showTimes = 0;
    private Context context;
    /**
     * Holds the builder of the last guide created. It stays null until a posted showGuideView
     * runs, and dismissGuide and the click listeners use it.
     */
    private GuideBuilder builder;

    public BookShelfAdapter(Context context, List<BookShelfBean> data) {
        super(R.layout.item_bookshelf_book, data);
        this.context = context;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean item) {

        LinearLayout ll_bookshelf_item = helper.getView(R.id.ll_bookshelf_item);
        LinearLayout ll_bookshelf_items = helper.getView(R.id.ll_bookshelf_items);
        ImageView iv_to_store = helper.getView(R.id.iv_to_store);
        RelativeLayout rl_listens = helper.getView(R.id.rl_listens);

        ImageView book_img = helper.getView(R.id.iv_book_img);
        ImageView book_img_last_read = helper.getView(R.id.iv_book_img_last_read);
        TextView book_name = helper.getView(R.id.tv_bookshelf_book_name);
        TextView book_record = helper.getView(R.id.tv_bookshelf_record);
        TextView play_num = helper.getView(R.id.tv_play_num);

        ImageView iv_book_delete_select = helper.getView(R.id.iv_book_delete_select);
        // In select mode, each real book shows a mark image that follows item.isSelect(), and the
        // store icon is hidden.
        if (isShowSelect) {
            iv_to_store.setVisibility(View.GONE);
            if (item.isLastToStore()) {
                ll_bookshelf_items.setVisibility(View.GONE);
            } else {
                ll_bookshelf_items.setVisibility(View.VISIBLE);
                iv_book_delete_select.setVisibility(View.VISIBLE);
                if (item.isSelect()) {
                    iv_book_delete_select.setImageResource(R.mipmap.ic_bookshelf_select);
                } else {
                    iv_book_delete_select.setImageResource(R.mipmap.ic_bookshelf_unselect);
                }
            }
        } else {
            iv_book_delete_select.setVisibility(View.GONE);
            if (item.isLastToStore()) {
                ll_bookshelf_items.setVisibility(View.GONE);
                iv_to_store.setVisibility(View.VISIBLE);
            } else {
                ll_bookshelf_items.setVisibility(View.VISIBLE);
                iv_to_store.setVisibility(View.GONE);
            }
        }


        int chapterId = item.getChapter_id();
        // An entry is treated as audio when getIsAudioBook() is 1 or getType() is 2. Audio entries
        // count progress in episodes (集); every other entry counts chapters (章).
        if (item.getIsAudioBook() == 1 || item.getType() == 2) {
            int audioChapterId = item.getChapter_id();
            // Without detail data the row is blanked, with no listen counter or last-read badge,
            // and given a null cover. The early return also skips the guide check.
            if (item.getAudio_book_detail() == null) {
                book_name.setText(null);
                book_record.setText(null);
                rl_listens.setVisibility(View.GONE);
                book_img_last_read.setVisibility(View.GONE);
                GlideSingleton.getInstance().loadImageview(context, null, book_img, R.mipmap.ic_img_bg);
                return;
            }
            GlideSingleton.getInstance().loadImageview(context, item.getAudio_book_detail().getImagefname(), book_img, R.mipmap.ic_img_bg);
            book_name.setText(item.getAudio_book_detail().getTitle());
            // A stored chapter id of 0 is shown as 1. For example, chapter_id 0 with chapter_count
            // 120 gives "1集/120集", and with a count of 0 it gives just "1集".
            if (audioChapterId == 0) {
                audioChapterId = 1;
            }
            int totalChapter = item.getAudio_book_detail().getChapter_count();
            if (totalChapter > 0) {
                book_record.setText(audioChapterId + "集" + "/" + totalChapter + "集");
            } else {
                book_record.setText(audioChapterId + "集");
            }
            rl_listens.setVisibility(View.VISIBLE);
            play_num.setText(String.valueOf(item.getAudio_book_detail().getListens()));

        } else {
            // The listen counter is hidden before the null check so that a recycled audio cell
            // does not keep its counter.
            rl_listens.setVisibility(View.GONE);
            if (item.getBook_detail() == null) {
                book_name.setText(null);
                book_record.setText(null);
                book_img_last_read.setVisibility(View.GONE);
                GlideSingleton.getInstance().loadImageview(context, null, book_img, R.mipmap.ic_img_bg);
                return;
            }
            GlideSingleton.getInstance().loadImageview(context, item.getBook_detail().getImagefname(), book_img, R.mipmap.ic_img_bg);
            book_name.setText(item.getBook_detail().getTitle());
            // Same rule as in the audio branch: chapter_id 5 with 300 chapters shows "5章/300章",
            // and a total of 0 drops the "/total" part.
            if (chapterId == 0) {
                chapterId = 1;
            }
            int totalChapter = item.getBook_detail().getChapter_count();
            if (totalChapter > 0) {
                book_record.setText(chapterId + "章" + "/" + totalChapter + "章");
            } else {
                book_record.setText(chapterId + "章");
            }
        }

        // Only the cell at layout position 0 gets the last-read badge. Cells that returned early
        // above already hid it.
        if (helper.getLayoutPosition() == 0) {
            book_img_last_read.setVisibility(View.VISIBLE);
        } else {
            book_img_last_read.setVisibility(View.GONE);
        }

        // The guide is considered only when StaticUtil.isCheck is false and the "guide_app_new"
        // preference is still false. The raw chapter id is tested here, so an entry with
        // chapter_id 0 never triggers the guide.
        if (!StaticUtil.isCheck) {
            boolean isGuide = SPUtils.getInstance().getBoolean("guide_app_new", false);
            if (!isGuide && item.getChapter_id() > 0) {
                if (showTimes == 0) {
                    // showTimes is raised before posting, so later binds cannot schedule a second
                    // guide.
                    showTimes++;
                    // Posting waits until the cell has been laid out, so the target view has a
                    // place in the window when the guide is created.
                    ll_bookshelf_item.post(new Runnable() {
                        @Override
                        public void run() {
                            showGuideView(ll_bookshelf_item);
                        }
                    });
                }
            }
        }
    }

    public void dismissGuide() {
        // builder is created only inside the posted runnable, so it can still be null right after
        // showTimes was raised.
        if (showTimes > 0) {
            if (builder != null)
                builder.dismissGuide();
        }
    }


    /**
     * context must be an Activity, because show casts it. Both the highlight click and the
     * component click call dismissGuide on this builder.
     */
    public void showGuideView(View view) {
        builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                LogUtil.i("==onDismiss==");
                // Setting "guide_app_new" to true stops the bind-time check from scheduling the
                // guide again.
                SPUtils.getInstance().put("guide_app_new", true);
                SPUtils.getInstance().put("guide_first_login", true);
                // Shows the guide dialog. Its next step opens the gift dialog, whose next step
                // starts LoginActivity.
                new NewUserGuideDialog(context, new NewUserGuideDialog.OnNextListener() {

                    @Override
                    public void onNext() {
                        new NewUserGiftDialog(context, new NewUserGiftDialog.OnNextListener() {
                            @Override
                            public void onNext() {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }).show();
                    }
                }).show();
            }
        });

        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                builder.dismissGuide();
            }
        });
        builder.addComponent(new BookShelfComponent(new BookShelfComponent.OnGuideClickListener() {
            @Override
            public void onGuideClick() {
                LogUtil.i("==onGuideClick==");
                builder.dismissGuide();
            }
        }));
        MyGuide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) context);

    }
}
