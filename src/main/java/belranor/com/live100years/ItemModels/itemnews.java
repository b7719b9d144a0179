/*
 * Carries four strings for one news or activity entry: its serial value, name, image and
 * description. The constructor sets them and the getters expose them unchanged.
 */
package belranor.com.live100years.ItemModels;

public class itemnews {

    String activitiessrno,name,image,Description;

    public itemnews(String activitiessrno, String name, String image, String description) {
        this.activitiessrno = activitiessrno;
        this.name = name;
        this.image = image;
        // The capitalised field name differs from the parameter, so the assignment needs no this.
        Description = description;
    }

    public String getActivitiessrno() {
        return activitiessrno;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return Description;
    }
}
