/*
 * Holds reinforce items parsed from an XML element; each descendant named item becomes a
 * ReinforceItem, in document order.
 */
package cn.bd.magicbox.entity;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Section "c" of data.xml: the reinforce items.
 */
public final class ReinforceGroup {

    public List<ReinforceItem> items = new ArrayList<ReinforceItem>();

    /** A null node leaves the list empty. */
    public void parse(Node node) {
        // Calling parse again appends to the list rather than replacing it.
        if (node != null) {
            NodeList list = ((Element) node).getElementsByTagName("item");
            for (int i = 0; i < list.getLength(); i++) {
                items.add(new ReinforceItem((Element) list.item(i)));
            }
        }
    }
}
