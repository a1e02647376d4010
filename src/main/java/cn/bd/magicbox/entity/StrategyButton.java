/*
 * Button built from an element's image, url and title attributes, like every LinkItem.
 */
package cn.bd.magicbox.entity;

import org.w3c.dom.Element;

/**
 * A button: its image's drawable name and the url it opens ("" for none).
 */
public final class StrategyButton extends LinkItem {

    StrategyButton(Element element) {
        super(element);
    }
}
