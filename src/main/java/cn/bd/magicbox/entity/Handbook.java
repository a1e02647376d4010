/*
 * Holds handbook items parsed from an XML element: every descendant named item becomes a
 * HandbookItem, in document order.
 */
package cn.bd.magicbox.entity;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Section "b" of data.xml: the handbook items.
 */
public final class Handbook {

    public List<HandbookItem> items = new ArrayList<HandbookItem>();

    /** A null node leaves the list empty. */
    public void parse(Node node) {
        if (node != null) {
            // getElementsByTagName searches all descendants, not only direct children, so nested
            // item elements are collected too.
            NodeList list = ((Element) node).getElementsByTagName("item");
            for (int i = 0; i < list.getLength(); i++) {
                items.add(new HandbookItem((Element) list.item(i)));
            }
        }
    }
}
