/*
 * Calls each method of the events channel as the Dart side would, then checks the Facebook, TikTok
 * and MoEngage SDK state the call reaches. Every test launches a fresh MainActivity through Host.
 * Work that the SDK runs on its analytics executor is awaited with drainAnalytics before its
 * effects are read. SDK singletons outlive each test, so the MoEngage test clears the instance it
 * created.
 */
package me.cyvafen.abwaabv2_app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.PersistableBundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.moengage.core.DataCenter
import com.moengage.core.model.SdkState
import com.moengage.flutter.MoEInitializer
import com.tiktok.TikTokBusinessSdk
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// By name, so the flush counts its events before the persistable start turns on the SDK's own
// activation events.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class EventsChannelTest {
    /**
     * Replaced by a newly launched activity before each test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        activity = Host.launch()
    }

    private fun call(method: String, arguments: Any? = null) = Host.call(activity, Host.EVENTS, method, arguments)

    /** Waits for the tasks already queued on the SDK's analytics executor. */
    private fun drainAnalytics() {
        val done = CountDownLatch(1)
        InternalAppEventsLogger.Companion.getAnalyticsExecutor().execute { done.countDown() }
        // await returns false after 10 s, so an executor that never reaches this task fails the
        // test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun idsAnswerTheManifestAppIdAndTheSdksAnonymousId() {
        assertEquals("100000000000001", call("getApplicationId").value)
        val anonymousId = call("getAnonymousId").value as String
        assertTrue(anonymousId.startsWith("XZ"))
        // A second call must answer the same anonymous id, so the id is kept and not made anew per
        // call.
        assertEquals(anonymousId, call("getAnonymousId").value)
        // A method the channel does not handle answers notImplemented.
        assertEquals("notImplemented", call("logPurchase").kind)
    }

    @Test
    fun loggedEventsReachTheSdkQueueAndFlushReportsThem() {
        var flushed = -1
        // The SDK reports a finished flush through a local broadcast carrying the number of events
        // sent; flushed stays -1 until that broadcast arrives.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                flushed = intent.getIntExtra(AppEventsLogger.APP_EVENTS_EXTRA_NUM_EVENTS_FLUSHED, -1)
            }
        }, IntentFilter(AppEventsLogger.ACTION_APP_EVENTS_FLUSHED))
        // Parameter values of String, Int, Long and Double type, which logEvent accepts.
        val parameters = mapOf("lesson" to "algebra", "count" to 2, "seconds" to 90L, "score" to 0.5)
        listOf(
            mapOf("name" to "opened"),
            mapOf("name" to "watched", "_valueToSum" to 2.5),
            mapOf("name" to "rated", "parameters" to parameters),
            mapOf("name" to "bought", "_valueToSum" to 9.99, "parameters" to parameters),
            mapOf("name" to "shared", "_valueToSum" to 3),
            // The SDK drops an event with a Bundle parameter: answered, but not queued.
            mapOf("name" to "nested", "parameters" to mapOf("lesson" to mapOf("level" to 1)))
        ).forEach { assertEquals("success", call("logEvent", it).kind) }
        // Queued logEvent work must finish first; otherwise the flush could run before the events
        // are in the SDK's queue.
        drainAnalytics()

        assertEquals("success", call("flush").kind)
        val deadline = System.nanoTime() + 10_000_000_000
        // Polls for up to 10 s. Each pass drains the executor and the main looper, where the
        // broadcast is delivered, then sleeps so the SDK's other threads can make progress.
        while (flushed < 0 && System.nanoTime() < deadline) {
            drainAnalytics()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Six events were answered and the one with a nested map was dropped, so the flush reports
        // 5.
        assertEquals(5, flushed)
    }

    @Test
    fun aListAmongTheParametersThrowsAndLeavesTheCallUnanswered() {
        val answer = Answer()
        // A list value makes logEvent throw out of invokeMethod itself before any answer is given,
        // so kind stays null.
        assertThrows(IllegalArgumentException::class.java) {
            activity.flutterEngine!!.dartExecutor.invokeMethod(Host.EVENTS, "logEvent",
                mapOf("name" to "x", "parameters" to mapOf("ids" to listOf(1, 2))), answer)
        }
        assertNull(answer.kind)
    }

    @Test
    fun userIdAndUserDataAreSetThenCleared() {
        call("setUserID", "student-42")
        call("setUserData", mapOf("parameters" to mapOf("email" to "a@b.example", "firstName" to "Lina",
            "lastName" to "Haddad", "phone" to "0790000000", "dateOfBirth" to "20000101", "gender" to "f",
            "city" to "amman", "state" to "am", "zip" to "11118", "country" to "jo")))
        drainAnalytics()
        assertEquals("student-42", AppEventsLogger.getUserID())
        val userData = AppEventsLogger.getUserData()
        // The SDK's user data must hold one key per field sent, in the same order: em for email,
        // fn for firstName, and so on through country.
        listOf("em", "fn", "ln", "ph", "db", "ge", "ct", "st", "zp", "country").forEach {
            assertTrue(userData, userData.contains("\"$it\""))
        }

        // Clearing removes the user id entirely and drops the em field from the user data.
        call("clearUserID")
        call("clearUserData")
        drainAnalytics()
        assertNull(AppEventsLogger.getUserID())
        assertFalse(AppEventsLogger.getUserData().contains("\"em\""))
    }

    @Test
    fun autoLogAppEventsFlagIsSet() {
        // The boolean argument is passed through to the SDK's flag in both directions.
        call("setAutoLogAppEventsEnabled", false)
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled())
        call("setAutoLogAppEventsEnabled", true)
        assertTrue(FacebookSdk.getAutoLogAppEventsEnabled())
    }

    @Test
    fun tikTokEventIsTrackedAfterTheSdkStarts() {
        assertEquals("success", call("trackTikTokEvent", "lesson_completed").kind)
        // After the track call, the SDK holds a config, is tracking, and has the event name as its
        // latest tracked event.
        val config = TikTokBusinessSdk.config!!
        assertEquals(listOf("me.cyvafen.abwaabv2_app", "YOUR_TIKTOK_APP_ID"), listOf(config.appId, config.ttAppId))
        assertTrue(TikTokBusinessSdk.isTracking)
        assertEquals("lesson_completed", TikTokBusinessSdk.trackedEvents.last())
    }

    @Test
    fun moengageStartsOnTheEventAndFromTheCachedFlagAtTheNextStart() {
        // No MoEngage instance exists before the first event.
        assertNull(MoEInitializer.defaultInstance)
        assertEquals("success", call("trackMoengageEvent").kind)
        val instance = MoEInitializer.defaultInstance!!
        assertEquals(listOf("YOUR_MOENGAGE_APP_ID", DataCenter.DATA_CENTER_2, SdkState.ENABLED),
            listOf(instance.appId, instance.dataCenter, MoEInitializer.sdkState))

        // Clearing the instance and running onCreate again shows the application starting MoEngage
        // by itself, without a new event.
        MoEInitializer.defaultInstance = null
        val application = RuntimeEnvironment.getApplication() as MainApplication
        application.onCreate()
        assertEquals(application, MoEInitializer.defaultInstance!!.application)
        // Cleared again, because this test's own first check requires that no instance exists.
        MoEInitializer.defaultInstance = null
    }

    @Test
    fun activityAsAPluginAnswersOnTheChannelUntilDetached() {
        // A second engine with the activity added as a plugin shows the activity registering the
        // events handler when attached.
        val engine = FlutterEngine(activity)
        engine.plugins.add(activity)
        val answer = Answer()
        engine.dartExecutor.invokeMethod(Host.EVENTS, "getApplicationId", null, answer)
        assertEquals("100000000000001", answer.value)

        // Removing the plugin detaches it, and the same call then answers notImplemented because
        // no handler remains.
        engine.plugins.remove(MainActivity::class.java)
        engine.dartExecutor.invokeMethod(Host.EVENTS, "getApplicationId", null, answer)
        assertEquals("notImplemented", answer.kind)
    }

    @Test
    fun persistableOnCreateFullyInitialisesTheSdkAndActivatesAppEvents() {
        // Built but not created, so onCreate runs only through the call below.
        val fresh = Robolectric.buildActivity(MainActivity::class.java).get()
        // Passing a PersistableBundle selects the two-argument onCreate. After it, the SDK must be
        // fully initialised and tracking the activity lifecycle.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            .callActivityOnCreate(fresh, null, PersistableBundle())
        assertTrue(FacebookSdk.isFullyInitialized())
        assertTrue(ActivityLifecycleTracker.isTracking())
    }
}
