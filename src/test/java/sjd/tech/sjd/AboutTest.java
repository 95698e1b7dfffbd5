/*
 * Robolectric tests of the About screen reached from the home card. Each test serves a fixed
 * aboutPost response, opens the screen, and checks its text, its profile picture, its grid and the
 * screens its taps open.
 */
package sjd.tech.sjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sjd.tech.sjd.StubSite.list;
import static sjd.tech.sjd.StubSite.serve;
import static sjd.tech.sjd.StubSite.tap;
import static sjd.tech.sjd.StubSite.text;
import static sjd.tech.sjd.StubSite.texts;

import android.app.Activity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sjd.tech.sjd.activity.About;
import sjd.tech.sjd.activity.Blogs;
import sjd.tech.sjd.activity.Read_More_Profile;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Before
    public void setUp() throws Exception {
        StubSite.start();
        // Two page entries are served so the tests can tell which one the screen uses; the "Old"
        // entry must not appear anywhere. The body ids are not in ascending order, which shows the
        // tiles keep the served order.
        serve("aboutPost", "{'body':[{'id':'7','name':'Sites'},{'id':'3','name':'Blogs'},{'id':'5','name':'Clients'}],"
                + "'page':[{'name':'Old','title':'Old','description':'Old','picture':'/o.png','profile_pic':'/o.png'},"
                + "{'name':'About us','title':'Who we are','description':'<p>We <b>build</b> apps.</p>',"
                + "'picture':'/office.png','profile_pic':'/me.png'}]}");
    }

    @Test
    public void showsTheLastPageEntryAndAGridOfTheBodyEntries() throws Exception {
        Activity about = StubSite.fromHome(R.id.cv_about);

        assertEquals(About.class, about.getClass());
        assertEquals("About us", text(about, R.id.tv_titleAbouts));
        assertEquals("Who we are", text(about, R.id.tv_sjdTitle));
        // The description's HTML tags are dropped, so only its text is compared.
        assertEquals("We build apps.", text(about, R.id.tv_discriptionAbouts));
        SimpleDraweeView profile = about.findViewById(R.id.image_profilePic);
        // The served relative path must be joined to the server's admin base URL, so the drawee
        // controller's string must contain the full address.
        assertTrue(profile.getController().toString().contains("https://sample-host.example/sjdo/admin/me.png"));
        assertEquals(Arrays.asList("Sites", "Blogs", "Clients"), texts(about, R.id.rv_sites, R.id.tv_name));
    }

    @Test
    public void aGridTileOpensTheScreenThatItsIdNames() throws Exception {
        Activity about = StubSite.fromHome(R.id.cv_about);

        // Child 1 is the second tile, served with id 3. It must open Blogs, which ties each tile's
        // target to its id.
        assertEquals(Blogs.class, tap(about, list(about, R.id.rv_sites).getChildAt(1)).getClass());
    }

    @Test
    public void readMoreOpensTheProfilePage() throws Exception {
        Activity about = StubSite.fromHome(R.id.cv_about);

        // tap returns the activity that the tap started.
        Activity profile = tap(about, R.id.tv_morebhbhbh);
        assertEquals(Read_More_Profile.class, profile.getClass());
        assertEquals("Who we are", text(profile, R.id.title_text_pr));
        assertEquals("We build apps.", text(profile, R.id.details_text_pr));
        assertEquals("About us", text(profile, R.id.slider_title));
    }
}
