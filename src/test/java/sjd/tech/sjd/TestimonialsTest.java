/*
 * Checks that the testimonials screen opened from the home card shows the page name as its title
 * and one list row per served testimonial, in the served order. setUp starts the stub server on an
 * emptied data folder before the answer is written.
 */
package sjd.tech.sjd;

import static org.junit.Assert.assertEquals;
import static sjd.tech.sjd.StubSite.serve;
import static sjd.tech.sjd.StubSite.text;
import static sjd.tech.sjd.StubSite.texts;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sjd.tech.sjd.activity.Testimonils;

@RunWith(RobolectricTestRunner.class)
public class TestimonialsTest {
    @Before
    public void setUp() throws Exception {
        StubSite.start();
    }

    @Test
    public void showsTheTitleAndEveryTestimonial() throws Exception {
        serve("testimonialPost", "{'body':[{'id':'1','posted_by':'Maria','description':'Bookings doubled.'},"
                + "{'id':'2','posted_by':'Tom','description':'It just works.'}],"
                + "'page':[{'name':'Clients say','picture':'/t.png'}]}");
        Activity testimonials = StubSite.fromHome(R.id.cv_testimonials);

        assertEquals(Testimonils.class, testimonials.getClass());
        assertEquals("Clients say", text(testimonials, R.id.tv_titleTesti));
        // texts() reads every laid-out row, so two served entries give two rows; posted_by fills
        // tv_posted_by and description fills tv_discription.
        assertEquals(Arrays.asList("Maria", "Tom"), texts(testimonials, R.id.rv_testinomiles, R.id.tv_posted_by));
        assertEquals(Arrays.asList("Bookings doubled.", "It just works."),
                texts(testimonials, R.id.rv_testinomiles, R.id.tv_discription));
    }
}
