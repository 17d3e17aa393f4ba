package com.garratix.opengallery;

/**
 * One image of the gallery: its file path and its title, the last segment of that path.
 */
public class GalleryRow {
    private String img_uri;
    private String title;

    public String getImg_uri() {
        return img_uri;
    }

    public void setImg_uri(String img_uri) {
        this.img_uri = img_uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
