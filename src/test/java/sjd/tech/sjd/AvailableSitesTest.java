/*
 * Robolectric tests of the available-sites screen. A fixed availableSite response with three body
 * entries and one page entry is served. The tests then check the screen's two sliders, its list
 * and the detail screen each one opens.
 */
package sjd.tech.sjd;

import static org.junit.Assert.assertEquals;
import static sjd.tech.sjd.StubSite.list;
import static sjd.tech.sjd.StubSite.serve;
import static sjd.tech.sjd.StubSite.tap;
import static sjd.tech.sjd.StubSite.text;
import static sjd.tech.sjd.StubSite.texts;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sjd.tech.sjd.activity.Avaliable_sites;
import sjd.tech.sjd.activity.detailed_activity;

@RunWith(RobolectricTestRunner.class)
public class AvailableSitesTest {
    @Before
    public void setUp() throws Exception {
        StubSite.start();
        serve("availableSite", "{'body':["
                + "{'id':1,'name':'Farm','description':'<p>A <b>farm</b> shop</p>','picture':'/f.png'},"
                + "{'id':2,'name':'Dentist','description':'<p>Book <i>online</i></p>','picture':'/d.png'},"
                + "{'id':3,'name':'Bakery','description':'<p>Fresh bread</p>','picture':'/b.png'}],"
                + "'page':[{'name':'Our work','picture':'/w.png'}]}");
    }

    @Test
    public void slidersShowTheFirstPageAndBodyEntriesAndTheListTheOthers() throws Exception {
        Activity sites = StubSite.fromHome(R.id.avaliable_sites);

        assertEquals(Avaliable_sites.class, sites.getClass());
        // The page entry names the top slider, while the first body entry fills the bottom slider.
        assertEquals("Our work", text(sites, R.id.Top_slider_name));
        assertEquals("Farm", text(sites, R.id.bottom_name));
        // The first body entry is left out of the list because it went to the bottom slider, so
        // three entries give a list of two, in served order.
        assertEquals(Arrays.asList("Dentist", "Bakery"), texts(sites, R.id.recycler_view, R.id.image_text));
    }

    @Test
    public void theBottomSliderAndAListPictureOpenTheirSitesDetail() throws Exception {
        Activity sites = StubSite.fromHome(R.id.avaliable_sites);

        Activity farm = tap(sites, R.id.bottom_slider);
        assertEquals(detailed_activity.class, farm.getClass());
        assertEquals("Farm", text(farm, R.id.Top_slider_name_detailed));
        // The detail screen shows the description with its HTML tags removed.
        assertEquals("A farm shop", text(farm, R.id.tx_viewer));

        // The list's first child is Dentist, the second body entry, because Farm went to the
        // slider. Tapping the row's picture, not the row itself, opens the detail screen.
        Activity dentist = tap(sites, list(sites, R.id.recycler_view).getChildAt(0).findViewById(R.id.imageview));
        assertEquals("Dentist", text(dentist, R.id.Top_slider_name_detailed));
        assertEquals("Book online", text(dentist, R.id.tx_viewer));
    }
}
