package cn.pelvitec.express.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/**
 * Host setup: Robolectric's own shadow fakes TabActivity; this one, with no implementations, lets
 * the framework's code run, so the tabs start their activities as on a device.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
