/*
 * Holds one blood-pressure reading as four strings: a serial value, systolic, diastolic and a
 * creation value.
 */
package belranor.com.live100years.Pojo_class;

public class Blood_pressusre_pojo {

    String bpsrno,systolic,diastolic,createdon;

    public Blood_pressusre_pojo(String bpsrno, String systolic, String diastolic, String createdon) {
        this.bpsrno = bpsrno;
        // The readings are kept as text, so numeric comparison needs parsing first, and
        // Integer.parseInt would throw NumberFormatException on empty or non-numeric input.
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.createdon = createdon;
    }

    public String getBpsrno() {
        return bpsrno;
    }

    public String getSystolic() {
        return systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public String getCreatedon() {
        return createdon;
    }
}
