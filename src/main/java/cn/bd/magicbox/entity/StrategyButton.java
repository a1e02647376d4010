package cn.bd.magicbox.entity;

import org.w3c.dom.Element;

/**
 * A button: its image's drawable name and the url it opens ("" for none).
 */
public final class StrategyButton {

    private final String image;
    private final String url;

    StrategyButton(Element element) {
        image = element.getAttribute("image");
        url = element.getAttribute("url");
    }

    public String getImageName() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
