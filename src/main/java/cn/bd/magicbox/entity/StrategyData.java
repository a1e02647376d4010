/*
 * Holds strategy categories parsed from an XML element; each category element found among its
 * descendants builds its own headers and their buttons.
 */
package cn.bd.magicbox.entity;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Section "a" of data.xml: the strategy categories.
 */
public final class StrategyData {

    public List<StrategyCategory> categories = new ArrayList<StrategyCategory>();

    /** A null node leaves the list empty. */
    public void parse(Node node) {
        if (node != null) {
            // Repeated parse calls append, so the same node parsed twice doubles the list.
            NodeList list = ((Element) node).getElementsByTagName("category");
            for (int i = 0; i < list.getLength(); i++) {
                categories.add(new StrategyCategory((Element) list.item(i)));
            }
        }
    }
}
