package sjd.tech.sjd.model;

/**
 * A "page" entry of homePost: a slider image and its page id.
 */
public class SliderImage {
    private String image;
    private String ids;

    public void setImage(String image) {
        this.image = image;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
