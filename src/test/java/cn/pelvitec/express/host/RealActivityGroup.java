package cn.pelvitec.express.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host setup: lets the framework's ActivityGroup run in place of Robolectric's fake.
 */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {
}
