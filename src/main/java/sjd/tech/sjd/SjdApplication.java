package sjd.tech.sjd;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's start: initializes Fresco, which every SimpleDraweeView needs before it is inflated.
 */
public class SjdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
