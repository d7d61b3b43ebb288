/*
 * Builds a wrapping set of text labels on a FlowLayout, inflating one item view per string passed
 * to addItems. A tap marks the tapped label selected, clears the others and then reports its
 * position and text to the listener. notifyDataSetChanged sets the selection from code, and
 * removeAllItem removes every label.
 */
package com.obdelia.audio.view.viewutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.obdelia.audio.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Labels that wrap into as many rows as they need; one is selected, and a tap selects it.
 */
public class SelfAdaptionColumnLayout extends FlowLayout {
    private OnItemClickListener onItemClickListener;

    public SelfAdaptionColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllItem() {
        removeAllViews();
    }

    public void addItems(List<String> items) {
        for (String item : items) {
            TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_category_type, this, false);
            label.setText(item);
            label.setOnClickListener(v -> {
                // The position is read from the child index when the tap happens rather than
                // captured, so labels from a second addItems call keep counting on from the
                // earlier ones.
                int position = indexOfChild(v);
                notifyDataSetChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            });
            addView(label);
        }
    }

    public void notifyDataSetChanged(int selectedIndex) {
        // An index that matches no child, such as -1, clears every selection.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedIndex);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String clickTip);
    }
}
