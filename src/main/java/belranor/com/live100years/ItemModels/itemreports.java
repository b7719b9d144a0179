/*
 * Holds four strings for one document record: its own serial value, a health serial value, a
 * profile date and a document name. The healthsrno and profile_date fields repeat those of
 * itemhealth as plain strings, with no object reference between them.
 */
package belranor.com.live100years.ItemModels;

public class itemreports {


    String documentsrno,healthsrno,profile_date,document_name;

    public itemreports(String documentsrno, String healthsrno, String profile_date, String document_name) {
        this.documentsrno = documentsrno;
        this.healthsrno = healthsrno;
        this.profile_date = profile_date;
        this.document_name = document_name;
    }

    public String getDocumentsrno() {
        return documentsrno;
    }

    public String getHealthsrno() {
        return healthsrno;
    }

    public String getProfile_date() {
        return profile_date;
    }

    public String getDocument_name() {
        return document_name;
    }
}
