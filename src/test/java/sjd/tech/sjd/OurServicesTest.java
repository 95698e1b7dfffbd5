/*
 * Checks the services screen opened from the home card against JSON served by the stub server.
 * Each test writes a ServicesPost answer built from SERVICES, launches the app through
 * StubSite.fromHome and reads trimmed texts off the screen it reaches. The body rows fill the
 * list, the page name fills the header, and the additional_service names fill the four fixed texts
 * and the More services list.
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
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sjd.tech.sjd.activity.More_services;
import sjd.tech.sjd.activity.OurServices;
import sjd.tech.sjd.activity.Read_More;

@RunWith(RobolectricTestRunner.class)
public class OurServicesTest {
    /**
     * Two body rows with HTML details and one page entry; String.format puts the
     * additional_service items in place of %s, and serve turns the single quotes into double ones.
     */
    private static final String SERVICES = "{'body':["
            + "{'title':'Web','title_2':'Sites','detail':'<p>Sites that <b>sell</b></p>','image':'/web.png'},"
            + "{'title':'Apps','title_2':'Phones','detail':'<p>Apps <i>people</i> keep</p>','image':'/app.png'}],"
            + "'page':[{'name':'Services','picture':'/s.png'}],'additional_service':[%s]}";
    /**
     * Six additional services, two more than the services screen's four fixed texts can hold.
     */
    private static final String SIX = "{'name':'Logos'},{'name':'SEO'},{'name':'Mail'},"
            + "{'name':'Copy'},{'name':'Photos'},{'name':'Training'}";

    @Before
    public void setUp() throws Exception {
        StubSite.start();
    }

    @Test
    public void listsTheServicesAndTheFirstFourAdditionalOnes() throws Exception {
        serve("ServicesPost", String.format(SERVICES, SIX));
        Activity services = StubSite.fromHome(R.id.cv_ourservices);

        assertEquals(OurServices.class, services.getClass());
        assertEquals("Services", text(services, R.id.tv_name_about));
        assertEquals(Arrays.asList("Web", "Apps"), texts(services, R.id.rv_ourservices, R.id.tv_sjd));
        // The detail HTML is expected without its tags, so "<p>Sites that <b>sell</b></p>" must
        // read "Sites that sell".
        assertEquals(Arrays.asList("Sites that sell", "Apps people keep"),
                texts(services, R.id.rv_ourservices, R.id.tv_sdj_diccribe));
        // Of six served names, only the first four fill the fixed texts; "Photos" and "Training"
        // are left out here.
        assertEquals(Arrays.asList("Logos", "SEO", "Mail", "Copy"), additionalTexts(services));
    }

    @Test
    public void withTwoAdditionalServicesOnlyTwoTextsFill() throws Exception {
        serve("ServicesPost", String.format(SERVICES, "{'name':'Logos'},{'name':'SEO'}"));
        Activity services = StubSite.fromHome(R.id.cv_ourservices);

        // With two names served, the third and fourth texts are expected to be empty strings after
        // trimming.
        assertEquals(Arrays.asList("Logos", "SEO", "", ""), additionalTexts(services));
    }

    @Test
    public void aServicesReadMoreOpensItsDetails() throws Exception {
        serve("ServicesPost", String.format(SERVICES, SIX));
        Activity services = StubSite.fromHome(R.id.cv_ourservices);

        // list() lays the list out whole first, so child 1, the second row ("Apps"), exists before
        // its read_more view is tapped.
        Activity apps = tap(services, list(services, R.id.rv_ourservices).getChildAt(1).findViewById(R.id.read_more));
        assertEquals(Read_More.class, apps.getClass());
        assertEquals("Apps", text(apps, R.id.title));
        assertEquals("Apps people keep", text(apps, R.id.details));
        // The details screen shows the page name from page[0] as its slider name, not the
        // service's own title.
        assertEquals("Services", text(apps, R.id.slider_name_ReadMore));
    }

    @Test
    public void moreServicesHoldsEveryAdditionalName() throws Exception {
        serve("ServicesPost", String.format(SERVICES, SIX));
        Activity services = StubSite.fromHome(R.id.cv_ourservices);

        Activity more = tap(services, R.id.linear_readMore);
        assertEquals(More_services.class, more.getClass());
        assertEquals(Arrays.asList("Logos", "SEO", "Mail", "Copy", "Photos", "Training"),
                texts(more, R.id.rv_moreServices, R.id.tv_service));
    }

    /**
     * Reads the four fixed additional-service texts in screen order, each trimmed by text().
     */
    private static List<String> additionalTexts(Activity services) {
        return Arrays.asList(text(services, R.id.tx_first), text(services, R.id.tx_second),
                text(services, R.id.tx_third), text(services, R.id.tx_fourth));
    }
}
