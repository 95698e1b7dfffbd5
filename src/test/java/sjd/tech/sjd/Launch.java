package sjd.tech.sjd;

import static sjd.tech.sjd.StubSite.text;

import com.facebook.drawee.view.SimpleDraweeView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (not a test; see README): Robolectric launches the launcher activity
 * against the stand-in serving stubs/data and prints what the home screen then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        StubSite.start(Paths.get("stubs/data"));
        TH_sjd_Home home = StubSite.launch();
        int[] names = {R.id.tv_avaliablesites, R.id.tv_about, R.id.tv_ourservices, R.id.tv_blogs,
                R.id.tv_testimonals, R.id.tv_reachusat};
        int[] images = {R.id.im_avaliablesites, R.id.im_about, R.id.im_ourservices, R.id.im_blogs,
                R.id.im_testimonials, R.id.my_image_view};
        System.out.println(home.getClass().getSimpleName() + ", " + home.getTitle() + ":");
        for (int i = 0; i < names.length; i++) {
            SimpleDraweeView image = home.findViewById(images[i]);
            String uri = String.valueOf(image.getController()).replaceAll(".*uri=([^,}]*).*", "$1");
            System.out.println("  card " + (i + 1) + ": " + text(home, names[i]) + "  " + uri);
        }
    }
}
