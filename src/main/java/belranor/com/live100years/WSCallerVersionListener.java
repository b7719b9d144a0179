/*
 * Callback interface through which a caller is handed a single boolean response.
 */
package belranor.com.live100years;

public interface WSCallerVersionListener {
    void onGetResponse(boolean response);

}
