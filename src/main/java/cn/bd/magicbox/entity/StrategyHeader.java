/*
 * Header built from an element: the icon attribute names a drawable, and every descendant button
 * element becomes a StrategyButton under it, in document order.
 */
package cn.bd.magicbox.entity;

import android.content.Context;

import cn.bd.magicbox.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A header icon above its rows of buttons.
 */
public final class StrategyHeader {

    private final String icon;

    public List<StrategyButton> buttons = new ArrayList<StrategyButton>();

    StrategyHeader(Element element) {
        icon = element.getAttribute("icon");
        NodeList list = element.getElementsByTagName("button");
        for (int i = 0; i < list.getLength(); i++) {
            buttons.add(new StrategyButton((Element) list.item(i)));
        }
    }

    /** The icon's drawable, or 0 when the icon is not a drawable. */
    public int getIconResId(Context context) {
        // Looks the icon name up among this package's drawables, so an icon "h1" resolves to
        // R.drawable.h1 when that resource exists.
        return ResUtil.getResourceId(context, "drawable", icon);
    }
}
