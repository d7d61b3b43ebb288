/*
 * Binds the chapter fragment's views into its fields when constructed and detaches them in unbind.
 * The constructor looks up each id in source, writes seven typed views into the fragment, and
 * gives three views debounced click listeners. All three listeners call the same onViewClicked, so
 * the fragment must tell them apart by the view it is passed. The three clickable views are also
 * kept in this object's fields, because unbind has to reach them again to replace their listeners,
 * and unbind may run only once per binding.
 */
package com.obdelia.audio.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

public class AudioChapterFragment_ViewBinding implements Unbinder {

    int _talking_data_codeless_plugin_modified;

    /**
     * Cleared by unbind and checked there to detect an unbind that already ran.
     */
    private AudioChapterFragment target;

    /**
     * Held only so unbind can swap out the listener; ll_play_all and ll_select_chapter have no
     * field on the fragment at all.
     */
    private View ivPaixuClickView;
    private View llPlayAllClickView;
    private View llSelectChapterClickView;

    public AudioChapterFragment_ViewBinding(final AudioChapterFragment target, View source) {
        this.target = target;

        View view;
        // The description string labels the error raised when the id is missing from source.
        // iv_paixu is both a field and a click target, so it is looked up once and the view is
        // reused for both.
        view = Utils.findRequiredView(source, R.id.iv_paixu, "field 'ivPaixu' and method 'onViewClicked'");
        target.ivPaixu = Utils.castView(view, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
        ivPaixuClickView = view;
        // Debouncing keeps a quick double tap from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalChapter = Utils.findRequiredViewAsType(source, R.id.tv_total_chapter, "field 'tvTotalChapter'", TextView.class);
        target.recyclerViewSelectChapter = Utils.findRequiredViewAsType(source, R.id.recyclerView_audio_select_chapter, "field 'recyclerViewSelectChapter'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_audio_chapter, "field 'recyclerView'", RecyclerView.class);
        target.ivPlayAll = Utils.findRequiredViewAsType(source, R.id.iv_play_all, "field 'ivPlayAll'", ImageView.class);
        target.tvPlayAll = Utils.findRequiredViewAsType(source, R.id.tv_play_all, "field 'tvPlayAll'", TextView.class);
        target.ivSelectChapter = Utils.findRequiredViewAsType(source, R.id.iv_select_chapter, "field 'ivSelectChapter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_play_all, "method 'onViewClicked'");
        llPlayAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_chapter, "method 'onViewClicked'");
        llSelectChapterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AudioChapterFragment target = this.target;
        // Setting this.target to null right after the check makes a second unbind throw instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPaixu = null;
        target.tvTotalChapter = null;
        target.recyclerViewSelectChapter = null;
        target.recyclerView = null;
        target.ivPlayAll = null;
        target.tvPlayAll = null;
        target.ivSelectChapter = null;

        // Replacing the listener drops the anonymous listener, which holds the fragment, before
        // this object lets go of the view.
        ivPaixuClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivPaixuClickView = null;
        llPlayAllClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        llPlayAllClickView = null;
        llSelectChapterClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        llSelectChapterClickView = null;
    }
}
