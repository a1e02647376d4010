/*
 * Category built from an element by turning every descendant header element into a StrategyHeader,
 * in document order.
 */
package cn.bd.magicbox.entity;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A category: the headers that make one strategy panel.
 */
public final class StrategyCategory {

    public List<StrategyHeader> headers = new ArrayList<StrategyHeader>();

    StrategyCategory(Element element) {
        // The descendant search also reaches header elements nested deeper inside.
        NodeList list = element.getElementsByTagName("header");
        for (int i = 0; i < list.getLength(); i++) {
            headers.add(new StrategyHeader((Element) list.item(i)));
        }
    }
}
