/*
 * Holds four strings for one report image: a serial value, the image, its title and a creation
 * value. They are read back through getters exactly as passed in.
 */
package belranor.com.live100years.ItemModels;

public class itemdocumentreports {


    String reportsrno,image,image_title,createdon;

    public itemdocumentreports(String reportsrno, String image, String image_title, String createdon) {
        this.reportsrno = reportsrno;
        this.image = image;
        this.image_title = image_title;
        // createdon stays a raw string, so any date ordering or formatting must be done by the
        // caller after parsing.
        this.createdon = createdon;
    }

    public String getReportsrno() {
        return reportsrno;
    }

    public String getImage() {
        return image;
    }

    public String getImage_title() {
        return image_title;
    }

    public String getCreatedon() {
        return createdon;
    }
}
