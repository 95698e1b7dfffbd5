/*
 * Plain holder for one available site: its id, name, description and picture path. The id can be
 * set but has no getter, so only the name, description and picture are read back. No value is
 * checked, and unset strings stay null.
 */
package sjd.tech.sjd.model;

/**
 * A "body" entry of availableSite.
 */
public class modelAvaliableServices {
    private int id;
    private String name;
    private String description;
    private String picture;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
