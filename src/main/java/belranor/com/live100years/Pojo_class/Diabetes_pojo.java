/*
 * Holds one diabetes reading as four strings: a serial value, fasting, post-prandial and a
 * creation value.
 */
package belranor.com.live100years.Pojo_class;

public class Diabetes_pojo {

    String diabetessrno,fasting,post_prandial,createdon;


    public Diabetes_pojo(String diabetessrno, String fasting, String post_prandial, String createdon) {
        this.diabetessrno = diabetessrno;
        // Fasting and post-prandial values stay as unparsed text, so callers must convert them,
        // and handle empty or malformed input, before any numeric use.
        this.fasting = fasting;
        this.post_prandial = post_prandial;
        this.createdon = createdon;
    }

    public String getDiabetessrno() {
        return diabetessrno;
    }

    public String getFasting() {
        return fasting;
    }

    public String getPost_prandial() {
        return post_prandial;
    }

    public String getCreatedon() {
        return createdon;
    }
}
