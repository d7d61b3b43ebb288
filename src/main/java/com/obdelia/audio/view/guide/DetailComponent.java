/*
 * Builds one guide overlay piece: a vertical LinearLayout, full width and wrapped height, around a
 * single image. Fixed placement values come from the getters below. The class has no fields, so
 * each getView call returns a fresh view.
 */
package com.obdelia.audio.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdelia.audio.R;
import com.obdelia.audio.view.viewutil.guide.Component;

public class DetailComponent implements Component {
  @Override
  public View getView(LayoutInflater inflater) {
    LinearLayout ll = new LinearLayout(inflater.getContext());
    LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    //内部子元素设为垂直排列
    ll.setOrientation(LinearLayout.VERTICAL);
    ll.setLayoutParams(layoutParams);
    ImageView imageView = new ImageView(inflater.getContext());
    imageView.setImageResource(R.mipmap.guide_detail);
    ll.removeAllViews();
    ll.addView(imageView);
    return ll;
  }

  /**
   * Anchor, fit position and offsets are all constants, and nothing here computes them.
   */
  @Override
  public int getAnchor() {
    return 2;
  }

  @Override
  public int getFitPosition() {
    return 16;
  }

  @Override
  public  int getXOffset() {
    return 0;
  }

  @Override
  public int getYOffset() {
    return 0;
  }
}
