/*
 * Plain holder for a post's image path, title, description and creation time, all kept as the
 * strings they were given. Nothing is parsed here: created_at stays raw text, so any date
 * formatting is left to whoever reads it.
 */
package sjd.tech.sjd.model;

/**
 * A blog post, or a testimonial whose title holds posted_by.
 */
public class modelBlog {
    private String image;
    private String title;
    private String discription;
    private String created_at;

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

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
