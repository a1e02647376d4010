/*
 * Reinforce cell whose image, url and title come from the element's attributes.
 */
package cn.bd.magicbox.entity;

import org.w3c.dom.Element;

/**
 * A reinforce grid cell.
 */
public final class ReinforceItem extends LinkItem {

    ReinforceItem(Element element) {
        super(element);
    }
}
