/*
 * Carries five strings for one audio entry: a serial value, a name, an image, a description and an
 * audio reference. The constructor sets them once and the getters return them as given.
 */
package belranor.com.live100years.ItemModels;

public class itemaudio {


    String audiossrno,name,image,Description,audio;

    /**
     * All five parameters are String, so a call site that swaps two arguments still compiles and
     * silently stores values in the wrong fields.
     */
    public itemaudio(String audiossrno, String name, String image, String description, String audio) {
        this.audiossrno = audiossrno;
        this.name = name;
        this.image = image;
        Description = description;
        this.audio = audio;
    }

    public String getAudiossrno() {
        return audiossrno;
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

    public String getAudio() {
        return audio;
    }
}
