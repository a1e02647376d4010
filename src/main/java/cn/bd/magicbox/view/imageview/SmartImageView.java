/*
 * An ImageView subclass that adds no behaviour and offers only the constructor used when inflating
 * from layout XML.
 */
package cn.bd.magicbox.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The grid cells' image view.
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
