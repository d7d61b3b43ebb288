package com.obdelia.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** List rows for tests: the list is laid out at full height, so every row is bound and clickable. */
public final class ListRows {

    private ListRows() {
    }

    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
