/*
 * Wraps one string from the constructor and returns it unchanged from getDates1.
 */
package belranor.com.live100years.ItemModels;

public class datesModel {

    String dates1;

    public datesModel(String dates1){
        this.dates1=dates1;
    }

    public String getDates1() {
        return dates1;
    }
}
