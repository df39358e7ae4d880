package com.bratavik.mobile.home;

/**
 * One slide of the dashboard feature slider: the address of its image.
 */
public class SliderItem {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
