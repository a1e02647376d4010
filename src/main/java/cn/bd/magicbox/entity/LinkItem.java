/*
 * Base for XML-backed cells that copies the element's image, url and title attributes once at
 * construction and exposes them read-only.
 */
package cn.bd.magicbox.entity;

import org.w3c.dom.Element;

/**
 * An item of data.xml: its image's drawable name, and the page it opens with its title.
 */
public abstract class LinkItem {

    private final String image;
    private final String url;
    private final String title;

    LinkItem(Element element) {
        // A missing attribute yields an empty string rather than null, per the DOM getAttribute
        // contract.
        image = element.getAttribute("image");
        url = element.getAttribute("url");
        title = element.getAttribute("title");
    }

    public String getImageName() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
