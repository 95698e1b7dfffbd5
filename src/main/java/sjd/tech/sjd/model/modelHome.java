/*
 * Plain holder shared by two kinds of entry, so each user fills only the fields it needs and the
 * rest stay null. subTitle can be set but has no getter, so it is never read back through this
 * class.
 */
package sjd.tech.sjd.model;

/**
 * A card or grid entry (id, name, image) and a service (title, subtitle, details, image).
 */
public class modelHome {
    /**
     * Kept as a String rather than a number, so ids are compared as text.
     */
    private String id;
    private String name;
    private String image;
    private String title;
    private String subTitle;
    private String details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
