/*
 * Keeps process-wide mutable static strings, all starting empty, that any class can read or
 * overwrite with no synchronisation. Two final string constants sit alongside them.
 */
package belranor.com.live100years.my_libraries;

public class Global {
    public static String UserName = "";
    public static String UserPassword = "";
    public static String U_ID = "";
    public static String pref_NAME = "";

    /**
     * Empty until some code assigns it, so readers must handle the empty string.
     */
    public static String version_check = "";

    //token id and server token
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String TOKEN_TO_SERVER = "server_token";

    //This is the path to PHP File on server to post the token
    public static final String PATH_TO_SERVER_IMAGE_UPLOAD = "token.php";


}
