/*
 * Shows a comic's detail page in the shared details layout, with the more-details row hidden. It
 * loads the comic from the long "bookid" extra, opens the chapter list or the reader with that id,
 * and adds the comic to the shelf through the base class. Once the info arrives, the book fields
 * are filled through DetailsActivity.showBookInfo with "话" as the unit.
 */
package com.obdelia.audio.view.cartoon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.view.activity.ChapterListActivity;
import com.obdelia.audio.view.activity.DetailsActivity;

/**
 * function: 漫画详情
 */
public class CartoonDetailsActivity extends CartoonBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText("漫画详情");
        findViewById(R.id.ll_more_detail).setVisibility(View.GONE);
        tvShelf = findViewById(R.id.tv_shelf_detail);
        // A missing extra becomes "0". tvShelf is assigned before this line because the info
        // callback writes to it.
        loadCartoon(String.valueOf(getIntent().getLongExtra("bookid", 0)));
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
        findViewById(R.id.tv_catalog_detail).setOnClickListener(this);
        findViewById(R.id.tv_read_detail).setOnClickListener(this);
        tvShelf.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_catalog_detail:
                // The chapter list takes the id as a long flagged as cartoon, while the reader
                // below takes it as the string "bookid" extra that CartoonReadActivity reads.
                bundle.putLong(ChapterListActivity.BOOKID, Long.parseLong(bookId));
                bundle.putBoolean(ChapterListActivity.CHAPTER_CARTOON, true);
                startActivity(ChapterListActivity.class, bundle);
                break;
            case R.id.tv_read_detail:
                bundle.putString("bookid", bookId);
                startActivity(CartoonReadActivity.class, bundle);
                break;
            case R.id.tv_shelf_detail:
                addBookShelf();
                break;
        }
    }

    @Override
    public void onCarToonInfoSuccess(BookDetialBean mBookDetialBean) {
        // Calls super first so bookDetialBean and the shelf label are set before the shared detail
        // fields.
        super.onCarToonInfoSuccess(mBookDetialBean);
        DetailsActivity.showBookInfo(this, mBookDetialBean, "话");
    }
}
