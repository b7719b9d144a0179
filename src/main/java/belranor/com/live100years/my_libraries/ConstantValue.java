/*
 * Collects shared string keys and values as static final compile-time constants, which Java
 * inlines into every class that uses them. Changing one therefore needs the users recompiled as
 * well.
 */
package belranor.com.live100years.my_libraries;

public class ConstantValue {

    public static final String DML_TYPE = "DML_TYPE";
    public static final String DELETE = "Delete";
    public static final String INSERT = "Insert";
    public static final String UPDATE = "Update";

    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "login_id";

    // ENQUIRY DATA API Key
    public static final String ENQUIRY_DATA = "enquiry";
    public static final String FOLLOWUP_DATA = "follow_up";

    // PAYMENT COLLECTION API Key
    public static final String PAYMENT_COLLECTION_DATA = "data";
    /**
     * This has the same value as PAYMENT_COLLECTION_DATA, so a lookup by either name reads the
     * same "data" key.
     */
    public static final String UNPAID_PAYMENT_COLLECTION_DATA = "data";


    //  UNPAID_AMOUNT_DATA API Key
    public static final String UNPAID_AMOUNT_DATA = "unpaid";


}
