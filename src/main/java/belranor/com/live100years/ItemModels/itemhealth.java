/*
 * Pairs a health serial value with a profile date, both plain strings returned as given.
 */
package belranor.com.live100years.ItemModels;

public class itemhealth {

    String healthsrno,profile_date;

    public itemhealth(String healthsrno, String profile_date) {
        this.healthsrno = healthsrno;
        this.profile_date = profile_date;
    }

    public String getHealthsrno() {
        return healthsrno;
    }

    public String getProfile_date() {
        return profile_date;
    }
}
