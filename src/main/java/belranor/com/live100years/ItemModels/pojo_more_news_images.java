/*
 * Wraps a single image string and returns it unchanged.
 */
package belranor.com.live100years.ItemModels;

public class pojo_more_news_images {
    String image;

    public pojo_more_news_images(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
