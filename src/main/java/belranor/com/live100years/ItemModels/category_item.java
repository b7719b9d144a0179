/*
 * Holds three strings for one category: an id, a label and an image value. The constructor sets
 * them and the getters return them unchanged, with no checks, so null passes straight through.
 */
package belranor.com.live100years.ItemModels;

public class category_item {


    String  cat_id ;
    String dr_category;
    String cat_img;

    public category_item(String cat_id,String dr_category,String cat_img) {
        this.cat_id = cat_id;
        this.dr_category = dr_category;
        this.cat_img=cat_img;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getDr_category() {
        return dr_category;
    }

    public String getCat_img() {
        return cat_img;
    }
}
