/*
 * Robolectric tests of the home screen. Each test starts the stub server, usually serves
 * StubSite.HOME as homePost, launches the home activity, and checks the six cards, the failure
 * toasts, the social icons and the back arrow. CARDS lists the card views in the order the served
 * entries fill them.
 */
package sjd.tech.sjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sjd.tech.sjd.StubSite.HOME;
import static sjd.tech.sjd.StubSite.serve;
import static sjd.tech.sjd.StubSite.tap;
import static sjd.tech.sjd.StubSite.text;

import android.app.Activity;
import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sjd.tech.sjd.activity.About;
import sjd.tech.sjd.activity.Avaliable_sites;
import sjd.tech.sjd.activity.Blogs;
import sjd.tech.sjd.activity.ContactUs;
import sjd.tech.sjd.activity.OurServices;
import sjd.tech.sjd.activity.Testimonils;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Index i of CARDS pairs with index i of the name and screen arrays in the tests.
     */
    private static final int[] CARDS = {R.id.avaliable_sites, R.id.cv_about, R.id.cv_ourservices,
            R.id.cv_blogs, R.id.cv_testimonials, R.id.cv_reachusat};

    @Before
    public void setUp() throws Exception {
        StubSite.start();
    }

    @Test
    public void cardsShowTheNamesAndImagesOfHomePost() throws Exception {
        serve("homePost", HOME);
        TH_sjd_Home home = StubSite.launch();

        // The loading dialog must be closed once the data is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int[] names = {R.id.tv_avaliablesites, R.id.tv_about, R.id.tv_ourservices, R.id.tv_blogs,
                R.id.tv_testimonals, R.id.tv_reachusat};
        String[] expected = {"Sites", "About", "Services", "Blogs", "Clients", "Contact"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(expected[i], text(home, names[i]));
        }
        SimpleDraweeView contact = home.findViewById(R.id.my_image_view);
        // The sixth card's image is in my_image_view. Its relative path must be joined to the
        // admin base URL.
        assertTrue(contact.getController().toString().contains("https://sample-host.example/sjdo/admin/c.png"));
    }

    @Test
    public void aCardOpensTheScreenThatTheIdAtItsPositionNames() throws Exception {
        serve("homePost", HOME);
        TH_sjd_Home home = StubSite.launch();
        Class<?>[] screens = {Avaliable_sites.class, About.class, OurServices.class, Blogs.class,
                Testimonils.class, ContactUs.class};
        for (int i = 0; i < CARDS.length; i++) {
            // getNextStartedActivity removes each intent it returns, so every loop pass sees only
            // the intent its own click started.
            home.findViewById(CARDS[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The same entries in another order: a card whose position holds another id opens nothing.
        serve("homePost", HOME.replace("'7'", "'9'"));
        TH_sjd_Home reordered = StubSite.launch();
        // tap returns null when no activity starts.
        assertNull(tap(reordered, R.id.avaliable_sites));
    }

    @Test
    public void withFewerThanSixEntriesATapShowsTheToast() throws Exception {
        // Removing the last entry leaves five, so the cards are not filled and a tap only shows
        // the toast. Even the second card's name stays empty.
        serve("homePost", HOME.replace(",{'id':'6','pages_name':'Contact','image':'/c.png'}", ""));
        TH_sjd_Home home = StubSite.launch();

        assertNull(tap(home, R.id.cv_about));
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(home, R.id.tv_about));
    }

    @Test
    public void withNoServerTheDialogClosesAndTheToastShows() throws Exception {
        // Stopping the server makes the request fail, so the test checks that the error path still
        // closes the dialog.
        StubSite.stop();
        TH_sjd_Home home = StubSite.launch();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(home, R.id.tv_avaliablesites));
    }

    @Test
    public void socialIconsOpenTheirLinksAndTheBackArrowClosesASubScreen() throws Exception {
        serve("homePost", HOME);
        TH_sjd_Home home = StubSite.launch();
        int[] icons = {R.id.iv_twitter, R.id.iv_facebook, R.id.iv_linkdin};
        int[] links = {R.string.twitter_link, R.string.facebook_link, R.string.linkdin_link};
        // Each icon must open its own link string with ACTION_VIEW.
        for (int i = 0; i < icons.length; i++) {
            home.findViewById(icons[i]).performClick();
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(home.getString(links[i]), view.getDataString());
        }

        Activity testimonials = tap(home, R.id.cv_testimonials);
        // The sub-screen has its own social icons, which open the same links.
        testimonials.findViewById(R.id.iv_linkdin).performClick();
        assertEquals(home.getString(R.string.linkdin_link),
                shadowOf(testimonials).getNextStartedActivity().getDataString());
        // img_srach is the back arrow; tapping it finishes the sub-screen.
        testimonials.findViewById(R.id.img_srach).performClick();
        assertTrue(testimonials.isFinishing());
    }
}
