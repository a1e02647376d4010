/*
 * Handbook cell whose image, url and title come from the element's attributes.
 */
package cn.bd.magicbox.entity;

import org.w3c.dom.Element;

/**
 * A handbook grid cell.
 */
public final class HandbookItem extends LinkItem {

    HandbookItem(Element element) {
        super(element);
    }
}
