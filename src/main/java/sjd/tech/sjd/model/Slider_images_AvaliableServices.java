/*
 * Plain holder for a slider's name and picture path. It is filled with setters and read with
 * getters, with no checks, so either value may be null.
 */
package sjd.tech.sjd.model;

/**
 * A "page" entry: a slider's name and picture.
 */
public class Slider_images_AvaliableServices {
    private String name;
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
