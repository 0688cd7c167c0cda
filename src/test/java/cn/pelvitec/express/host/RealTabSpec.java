package cn.pelvitec.express.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Host setup: lets the framework's TabSpec run in place of Robolectric's fake.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
