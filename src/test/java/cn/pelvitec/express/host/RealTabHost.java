package cn.pelvitec.express.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setup: lets the framework's TabHost run in place of Robolectric's fake.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
