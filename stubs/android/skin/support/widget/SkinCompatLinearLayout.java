package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for skin-support's SkinCompatLinearLayout (skin.support): a LinearLayout (no skins
 * are switched here).
 */
public class SkinCompatLinearLayout extends LinearLayout {

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
