/*
 * Robolectric tests of the blog list and of the single-post screen it opens. A fixed blogPost
 * response with two posts and one page entry is served before each test.
 */
package sjd.tech.sjd;

import static org.junit.Assert.assertEquals;
import static sjd.tech.sjd.StubSite.list;
import static sjd.tech.sjd.StubSite.serve;
import static sjd.tech.sjd.StubSite.tap;
import static sjd.tech.sjd.StubSite.text;
import static sjd.tech.sjd.StubSite.texts;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sjd.tech.sjd.activity.Blogs;
import sjd.tech.sjd.activity.Read_More;

@RunWith(RobolectricTestRunner.class)
public class BlogsTest {
    @Before
    public void setUp() throws Exception {
        StubSite.start();
        serve("blogPost", "{'body':["
                + "{'id':'1','title':'Speed','description':'<p>Load <b>fast</b></p>','images':'/1.png','created_at':'2024-03-05 09:15:00'},"
                + "{'id':'2','title':'Hosting','description':'<p>Pick <i>well</i></p>','images':'/2.png','created_at':'2024-04-18 23:30:00'}],"
                + "'page':[{'name':'Our blog','picture':'/blog.png'}]}");
    }

    @Test
    public void listsThePostsEachWithItsOwnDate() throws Exception {
        Activity blogs = StubSite.fromHome(R.id.cv_blogs);

        assertEquals(Blogs.class, blogs.getClass());
        assertEquals("Our blog", text(blogs, R.id.tv_titleBlogs));
        // Titles keep the served order.
        assertEquals(Arrays.asList("Speed", "Hosting"), texts(blogs, R.id.rv_blogs, R.id.tv_title));
        // Shown in GMT+1: 23:30 UTC is already the next day.
        assertEquals(Arrays.asList("2024-03-05", "2024-04-19"), texts(blogs, R.id.rv_blogs, R.id.post_time));
        // Descriptions appear as plain text without their tags.
        assertEquals(Arrays.asList("Load fast", "Pick well"), texts(blogs, R.id.rv_blogs, R.id.tv_discription));
    }

    @Test
    public void aPostsReadMoreOpensThePost() throws Exception {
        Activity blogs = StubSite.fromHome(R.id.cv_blogs);

        // Child 1 is the second post. Its own read-more link must open that post, not the first,
        // and carry the page name along.
        Activity post = tap(blogs, list(blogs, R.id.rv_blogs).getChildAt(1).findViewById(R.id.blog_read_more));
        assertEquals(Read_More.class, post.getClass());
        assertEquals("Hosting", text(post, R.id.title));
        assertEquals("Pick well", text(post, R.id.details));
        assertEquals("Our blog", text(post, R.id.slider_name_ReadMore));
    }

    @Test
    public void readMoreWithoutATitleOpensWithNothingFilledIn() {
        // Opened directly with an Intent that has no title extra, so only the screen's handling of
        // a missing title is tested. The details must then be empty even though a details extra
        // was given.
        Activity post = StubSite.open(new Intent(RuntimeEnvironment.getApplication(), Read_More.class)
                .putExtra("picture", "/1.png").putExtra("details", "<p>Load</p>").putExtra("name", "Our blog"));

        assertEquals("", text(post, R.id.details));
    }
}
