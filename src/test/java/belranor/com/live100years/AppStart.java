/*
 * Resolves the launcher activity from the manifest instead of naming a class, and builds it with
 * the launch intent through setup. It waits until the first list row's image has a drawable, so
 * the screenshot shows loaded content rather than an empty list. It then walks the visible view
 * tree for texts and draws the decor view into a bitmap.
 */
package belranor.com.live100years;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here: does the host's part and no more. It launches the manifest's launcher
 * activity against the clinic stand-in, waits for its first list, prints the texts that the screen
 * shows and saves a screenshot of it to target/dashboard.png. Run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ClinicTest {

    @Test
    public void start() throws Exception {
        // Uses the same action, category and package as a home screen launch, so the first match
        // is the launcher screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<?> screen = Class.forName(launcher.activityInfo.name);
        // Setting the component lets the built activity receive this intent as its launch intent.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), main).setup().get();

        ListView list = activity.findViewById(R.id.lv);
        // Waits for an image drawable, not only for rows, because the images load after the list
        // is set. This needs the launcher screen's rows to contain an img view.
        waitUntil(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.img)).getDrawable() != null);

        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The NATIVE graphics mode on the class is what lets draw render real pixels into this
        // bitmap. The decor must already be laid out to a non-zero size.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/dashboard.png");
    }

    /**
     * Skips a view that is not VISIBLE along with all its children, and skips empty texts, so only
     * what is on screen gets printed.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
