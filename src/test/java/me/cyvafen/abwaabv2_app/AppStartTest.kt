/*
 * Starts the app as a device would and checks the whole start. The application object must be
 * MainApplication. A created player view must sit as the first child of the content's first frame.
 * getAnonymousId on the events channel must succeed. View 1 is disposed inside use, before the
 * server closes.
 */
package me.cyvafen.abwaabv2_app

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.LocalVideoServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startRegistersThePlayerPluginAndTheEventsChannel() {
        LocalVideoServer().use { server ->
            val activity = Host.launch()
            assertTrue(RuntimeEnvironment.getApplication() is MainApplication)

            val view = Host.openPlayer(activity, 1, server.url + "master.m3u8")
            val frame = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            assertSame(view.getView(), frame.getChildAt(0))

            val answer = Host.call(activity, Host.EVENTS, "getAnonymousId")
            assertEquals("success", answer.kind)
            assertTrue((answer.value as String).startsWith("XZ"))
            activity.flutterEngine!!.platformViewsController.disposeView(1)
        }
    }
}
