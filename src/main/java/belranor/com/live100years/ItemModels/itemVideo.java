/*
 * Carries four strings for one video entry: a serial value, a title, a description and a file
 * reference. The constructor fills them and the getters read them back, with no parsing or checks.
 */
package belranor.com.live100years.ItemModels;

public class itemVideo {


    String videossrno,title,Description,videofile;


    public itemVideo(String videossrno, String title, String description, String videofile) {
        this.videossrno = videossrno;
        this.title = title;
        // The field is spelled Description and the parameter description, so the two names differ
        // only by case and the plain assignment reaches the field without this.
        Description = description;
        this.videofile = videofile;
    }

    public String getVideossrno() {
        return videossrno;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return Description;
    }

    public String getVideofile() {
        return videofile;
    }
}
