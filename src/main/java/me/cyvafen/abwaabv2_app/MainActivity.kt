/*
 * Connects a Flutter method channel to the Facebook App Events, MoEngage and TikTok SDKs. Dart
 * calls arrive on channelName, and onMethodCall sends each one by method name to a handler that
 * calls the SDK and answers through the channel result. The appEventsLogger and anonymousId fields
 * are set in configureFlutterEngine or onAttachedToEngine, so handlers that read them depend on
 * one of those running first. MoEngage setup also stores a flag in shared preferences, which
 * MainApplication reads on later process starts to repeat the same setup.
 */
package me.cyvafen.abwaabv2_app

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.SdkState
import com.moengage.flutter.MoEInitializer
import com.tiktok.TikTokBusinessSdk

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity(), FlutterPlugin, MethodChannel.MethodCallHandler {
    private val logTag = "MainActivity"
    /**
     * Set from the SDK's anonymous device GUID when the engine is configured or attached, and
     * returned as is by handleGetAnonymousId.
     */
    private lateinit var anonymousId: String
    private lateinit var appEventsLogger: AppEventsLogger
    /**
     * Assigned only in onAttachedToEngine, so onDetachedFromEngine can clear its handler only
     * after an attach has run.
     */
    private lateinit var channel: MethodChannel

    // tiktok parameters
    val tiktokAppId = "YOUR_TIKTOK_APP_ID";
    val bundleName = "me.cyvafen.abwaabv2_app";

    // always update this to match the methods channel name on the dart side
    private val channelName = "me.cyvafen.abwaabv2_app/events"

    /**
     * Fully initializes the Facebook SDK before activating app event logging, so activation finds
     * the SDK ready.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        FacebookSdk.fullyInitialize();
        AppEventsLogger.activateApp(application)
    }

    /**
     * Registers the generated plugins first, then fills both lateinit fields, and only then
     * installs the channel handler, so no Dart call can reach a handler before appEventsLogger and
     * anonymousId exist; the lambda forwards to the same onMethodCall used by the plugin path.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        appEventsLogger = AppEventsLogger.newLogger(applicationContext)
        anonymousId = AppEventsLogger.getAnonymousAppDeviceGUID(applicationContext)
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelName
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    /**
     * Plugin-style attachment opens the same channel name, keeps the channel in a field for later
     * detachment, and builds the logger from the binding's application context.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, channelName)
        channel.setMethodCallHandler(this)
        appEventsLogger = AppEventsLogger.newLogger(flutterPluginBinding.applicationContext)
        anonymousId =
            AppEventsLogger.getAnonymousAppDeviceGUID(flutterPluginBinding.applicationContext)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * Unknown method names get notImplemented, which the Flutter side receives as a missing-plugin
     * error rather than a silent success.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getApplicationId" -> handleGetApplicationId(call, result)
            "clearUserID" -> handleClearUserId(call, result)
            "clearUserData" -> handleClearUserData(call, result)
            "getAnonymousId" -> handleGetAnonymousId(call, result)
            "flush" -> handleFlush(call, result)
            "trackTikTokEvent" -> handleTikTokLogEvent(call, result)
            "setUserID" -> handleSetUserId(call, result)
            "setAutoLogAppEventsEnabled" -> handleSetAutoLogAppEventsEnabled(call, result)
            "trackMoengageEvent" -> handleMoengageLogEvent(call, result)
            "setUserData" -> handleSetUserData(call, result)
            "logEvent" -> handleLogEvent(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * Builds the MoEngage configuration and initializes the default instance each time it is
     * called; the call's arguments are ignored. Success is sent before the flag is cached, so the
     * reply does not wait on the preference write.
     */
    private fun handleMoengageLogEvent(call: MethodCall, result: MethodChannel.Result) {
        val builder = MoEngage.Builder(this.application, "YOUR_MOENGAGE_APP_ID")
            .setDataCenter(DataCenter.DATA_CENTER_2)

            .configureNotificationMetaData(
                NotificationConfig(
                    R.mipmap.cyvafen_logo,
                    R.mipmap.cyvafen_logo,
                    -1,
                    true,
                    false,
                    true
                )
            )
            .configureLogs(LogConfig(5, false))
            .configureFcm(FcmConfig(true))

        MoEInitializer.initialiseDefaultInstance(this, builder, SdkState.ENABLED)
        result.success(null)
        // Lets MainApplication repeat this initialization at the next process start without a Dart
        // call.
        cacheValue("initMoengage", true);
    }

    /**
     * The preferences file and the key are both named "initMoengage"; apply() writes
     * asynchronously, so the value may reach disk after this returns.
     */
    private fun cacheValue(key: String, value: Boolean) {
        val sharedPrefs = getSharedPreferences("initMoengage", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun handleClearUserData(call: MethodCall, result: MethodChannel.Result) {
        AppEventsLogger.clearUserData()
        result.success(null)
    }

    /**
     * The "parameters" map is converted to a Bundle. Missing keys, or keys whose value is not a
     * String, read back as null, and if the map is absent every field is null. An unsupported
     * value type throws from createBundleFromMap before any user data is set.
     */
    private fun handleSetUserData(call: MethodCall, result: MethodChannel.Result) {

        val parameters = call.argument<Any>("parameters") as? Map<String, Any>
        val parametersMap = createBundleFromMap(parameters);
        val email = parametersMap?.getString("email")
        val firstName = parametersMap?.getString("firstName")
        val lastName = parametersMap?.getString("lastName")
        val phone = parametersMap?.getString("phone")
        val dateOfBirth = parametersMap?.getString("dateOfBirth")
        val gender = parametersMap?.getString("gender")
        val city = parametersMap?.getString("city")
        val state = parametersMap?.getString("state")
        val zip = parametersMap?.getString("zip")
        val country = parametersMap?.getString("country")
        AppEventsLogger.setUserData(
            email,
            firstName,
            lastName,
            phone,
            dateOfBirth,
            gender,
            city,
            state,
            zip,
            country
        )
        result.success(null)
    }

    private fun handleClearUserId(call: MethodCall, result: MethodChannel.Result) {
        AppEventsLogger.clearUserID()
        result.success(null)
    }

    private fun handleFlush(call: MethodCall, result: MethodChannel.Result) {
        appEventsLogger.flush()
        result.success(null)
    }

    private fun handleGetApplicationId(call: MethodCall, result: MethodChannel.Result) {
        val applicationId = appEventsLogger.applicationId
        result.success(applicationId)
    }

    private fun handleGetAnonymousId(call: MethodCall, result: MethodChannel.Result) {
        result.success(anonymousId)
    }

    /**
     * Picks one of four logEvent overloads by which of _valueToSum and parameters are present. For
     * example, {name: "purchase", _valueToSum: 9.99} with no parameters calls logEvent(name,
     * 9.99). Because of the safe cast to Double, an integer sum arriving as Int gives null and the
     * event is logged without a sum.
     */
    private fun handleLogEvent(call: MethodCall, result: MethodChannel.Result) {
        val name = call.argument<Any>("name") as? String
        val parameters = call.argument<Any>("parameters") as? Map<String, Any>
        val valueToSum = call.argument<Any>("_valueToSum") as? Double

        if (valueToSum != null && parameters != null) {
            val parametersMap = createBundleFromMap(parameters)
            appEventsLogger.logEvent(name, valueToSum, parametersMap)
        } else if (valueToSum != null) {
            appEventsLogger.logEvent(name, valueToSum)
        } else if (parameters != null) {
            val parametersMap = createBundleFromMap(parameters)
            appEventsLogger.logEvent(name, parametersMap)
        } else {
            appEventsLogger.logEvent(name)
        }
        result.success(null)
    }

    private fun handleSetUserId(call: MethodCall, result: MethodChannel.Result) {
        // The call's arguments must be the bare String ID; any other type makes the cast throw.
        val userId = call.arguments as String
        AppEventsLogger.setUserID(userId)
        result.success(null)
    }

    /**
     * Converts a map to a Bundle, recursing on nested maps, and returns null for a null map. For
     * example, {"a": 1, "b": {"c": "x"}} becomes a Bundle with Int a = 1 and a nested Bundle b
     * holding c = "x". Lists and other types throw IllegalArgumentException.
     */
    private fun createBundleFromMap(parameterMap: Map<String, Any>?): Bundle? {
        if (parameterMap == null) return null

        val parameters = Bundle()
        for ((key, value) in parameterMap) {
            when (value) {
                is String -> {
                    parameters.putString(key, value)
                }

                is Int -> {
                    parameters.putInt(key, value)
                }

                is Long -> {
                    parameters.putLong(key, value)
                }

                is Double -> {
                    parameters.putDouble(key, value)
                }

                is Boolean -> {
                    parameters.putBoolean(key, value)
                }

                is Map<*, *> -> {
                    // The nested map's keys are cast to String without a check.
                    parameters.putBundle(key, createBundleFromMap(value as Map<String, Any>))
                }

                else -> {
                    throw IllegalArgumentException("Unsupported value type: ${value::class}")
                }
            }
        }

        return parameters
    }

    private fun handleSetAutoLogAppEventsEnabled(call: MethodCall, result: MethodChannel.Result) {

        // The call's arguments must be a bare Boolean, or the cast throws.
        FacebookSdk.setAutoLogAppEventsEnabled(call.arguments as Boolean)
        result.success(null)
    }


    /**
     * Initializes the TikTok SDK on every call, using bundleName as the app id and tiktokAppId as
     * the TikTok id, then starts tracking and records one event whose name is the call's String
     * argument.
     */
    private fun handleTikTokLogEvent(call: MethodCall, result: MethodChannel.Result) {
        val eventName = call.arguments as String
        // Initialize TikTok Business SDK
        TikTokBusinessSdk.initializeSdk(
    TikTokBusinessSdk.TTConfig(applicationContext)
        .setAppId(bundleName)
        .setTTAppId(tiktokAppId)
)
        TikTokBusinessSdk.startTrack()
        TikTokBusinessSdk.trackEvent(eventName)
        result.success(null)
    }



}
