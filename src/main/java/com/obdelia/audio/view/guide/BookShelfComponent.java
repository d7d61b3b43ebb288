/*
 * Supplies a tappable guide overlay piece: a vertical, full-width LinearLayout that holds a single
 * image, plus fixed placement values. Tapping anywhere on the layout forwards to the
 * OnGuideClickListener given to the constructor. Each getView call builds a new view that shares
 * that one listener.
 */
package com.obdelia.audio.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.view.viewutil.guide.Component;

public class BookShelfComponent implements Component {
  private OnGuideClickListener guideClickListener;

  /**
   * The listener is called without a null check, so passing null makes a later tap throw
   * NullPointerException.
   */
  public BookShelfComponent(OnGuideClickListener listener){
    this. guideClickListener = listener;
  }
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
    imageView.setImageResource(R.mipmap.guide_isee);
    ll.removeAllViews();
    ll.addView(imageView);
    ll.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        guideClickListener.onGuideClick();
      }
    }));
    return ll;
  }

  /**
   * The placement values below are constants and are not derived from the view or the screen.
   */
  @Override
  public int getAnchor() {
    return 4;
  }

  @Override
  public int getFitPosition() {
    return 32;
  }

  @Override
  public  int getXOffset() {
    return 100;
  }

  @Override
  public int getYOffset() {
    return -50;
  }


  /**
   * Callback fired when the guide layout is tapped, through the DotOnclickListener wrapper.
   */
  public interface OnGuideClickListener{
    void onGuideClick();
  }
}
