/*
 * Mutable holder for a text's font family, style, content, file path and size.
 */
package com.bratevio.stablediffusion;

public class TextFontInfo {
    /**
     * Strings default to empty rather than null, so getters return non-null values until a setter
     * stores null.
     */
    public String family = "";
    public String style = "";
    public String text = "";
    public String path = "";
    public long size = 0;

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSpacing(long spacing) {
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
