/*
 * Robolectric tests for SnapAdKit, built from real helpers whose state the tests then inspect: the
 * preference, the shared scheduler and the metric counts. The listener puts events on a blocking
 * queue, so an assertion can wait for a delivery made on another thread. Activity starts are read
 * back through Robolectric's shadow of the application context.
 */
package com.belrorix.adkit.external

import android.content.Context
import android.content.Intent
import com.belrorix.adkit.addisposable.AdKitUserSessionDisposable
import com.belrorix.adkit.adregister.AdKitPreference
import com.belrorix.adkit.adregister.AdRegisterer
import com.belrorix.adkit.framework.AdExternalContextProvider
import com.belrorix.adkit.internal.AE
import com.belrorix.adkit.internal.Bo
import com.belrorix.adkit.internal.Ef
import com.belrorix.adkit.internal.Pw
import com.belrorix.adkit.internal.Ww
import com.belrorix.adkit.internal.Xw
import com.belrorix.adkit.internal.Yf
import com.belrorix.adkit.internal.pg
import com.belrorix.adkit.internal.zo
import com.belrorix.adkit.metric.AdKitGrapheneConfigSource
import com.belrorix.adkit.repository.AdKitRepository
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SnapAdKitTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One Yf shared by the kit and assertNoEventArrives, so both get the same executor for a given
     * name.
     */
    private val scheduler = Yf()
    /**
     * The same counter goes to the kit and to Bo, so the tests read the counts that destroy()
     * reports.
     */
    private val grapheneLite = zo()
    /**
     * Reads the same "adkit" preferences file that the kit writes.
     */
    private val preference = AdKitPreference(context)
    /**
     * Thread-safe queue, because events may arrive on executor threads.
     */
    private val events = LinkedBlockingQueue<Pair<SnapAdEvent, String?>>()
    private val snapAdKit = newKit(context).apply {
        // The listener is set before init() here and in the test that builds its own kit.
        setupListener { event, slotId -> events.add(event to slotId) }
        init()
    }

    // Built as the README's example builds it.
    private fun newKit(context: Context?): SnapAdKit {
        val logger = pg()
        // Arguments are positional; the preference and scheduler passed in are the test's own, so
        // their state stays observable.
        return SnapAdKit(
            logger, AdKitUserSessionDisposable(), Ef(), AdRegisterer(preference, scheduler),
            Xw { AdExternalContextProvider(context) }, preference, Pw(), Ww(), scheduler,
            AdKitRepository(), Bo(grapheneLite, logger), grapheneLite, AdKitGrapheneConfigSource()
        )
    }

    /**
     * Waits up to 5 seconds; if nothing arrives, !! throws and the test fails.
     */
    private fun nextEvent() = events.poll(5, TimeUnit.SECONDS)!!

    private fun assertNoEventArrives() {
        val drained = CountDownLatch(1)
        // Yf gives a single-thread executor per name, so this countDown runs only after every task
        // queued earlier on "SnapAdKit" has run.
        scheduler.computation("SnapAdKit").execute(drained::countDown)
        assertTrue(drained.await(5, TimeUnit.SECONDS))
        assertTrue(events.isEmpty())
    }

    /**
     * Takes the intent off the shadow's record, so each started activity is returned once, and
     * null comes back when none is left.
     */
    private fun nextStartedActivity(): Intent? = shadowOf(context).nextStartedActivity

    @Test
    fun registerTellsTheListenerInitSucceededWithTheSlotId() {
        assertEquals("1.1.0", snapAdKit.getSdkVersion())
        snapAdKit.updateSlotId("slot-1")
        // Success also needs the bundle id that AdRegisterer checks for, which depends on the
        // init() in the field setup.
        snapAdKit.register("app-1", null)
        assertEquals(SnapAdEvent.InitSucceeded to "slot-1", nextEvent())
        // The flag is expected to be true after the first registration and false after the second.
        assertTrue(preference.shouldForceRegistration)
        snapAdKit.register("app-1", null)
        assertFalse(preference.shouldForceRegistration)
    }

    @Test
    fun registerWithABlankAppIdFails() {
        // A whitespace-only id counts as blank for isNullOrBlank.
        snapAdKit.register(" ", null)
        assertTrue(nextEvent().first is SnapAdEvent.InitFailed)
    }

    @Test
    @Config(qualifiers = "large")
    fun registerOnATabletFailsAndStillStoresTheAppId() {
        snapAdKit.register("app-2", null)
        val event = nextEvent().first as SnapAdEvent.InitFailed
        assertEquals("Ad init failed, Ad Kit cannot be used on tablets", event.throwable.message)
        // A fresh AdKitPreference reads the same file, which shows the id was saved even though
        // registration failed.
        assertEquals("app-2", AdKitPreference(context).appId)
    }

    @Test
    fun loadSubscribersTellTheListener() {
        LoadAdSuccessSubscriber<AdKitAd>(snapAdKit).accept(AdKitAd())
        assertSame(SnapAdEvent.LoadSucceeded, nextEvent().first)
        val error = IllegalStateException("Timeout")
        LoadAdFailureSubscriber<Throwable>(snapAdKit).accept(error)
        // assertSame checks that the failure carries the very throwable that was passed in, not a
        // copy.
        assertSame(error, (nextEvent().first as SnapAdEvent.LoadFailed).throwable)
    }

    @Test
    fun loadsCountTheirMetricAndSetTheRewardedFlagOnceThereIsTweakData() {
        // Counts even though no tweak data exists yet: the counts end at interstitial 2 (from here
        // and the later load) and reward 1.
        snapAdKit.loadInterstitial()
        assertNull(snapAdKit.adTweakDataSubject.k())
        snapAdKit.updateSlotId("slot-1")
        snapAdKit.loadRewarded()
        snapAdKit.updateSlotId("slot-2")
        // The rewarded flag is expected to survive a slot change, until the next interstitial load
        // clears it.
        assertTrue(snapAdKit.adTweakDataSubject.k()!!.isShowingRewardedVideo)
        snapAdKit.loadInterstitial()
        assertFalse(snapAdKit.adTweakDataSubject.k()!!.isShowingRewardedVideo)
        assertEquals(mapOf(AE.LOAD_INTERSTITIAL to 2L, AE.LOAD_REWARD to 1L), grapheneLite.counts)
    }

    @Test
    fun playAdStartsTheInterstitialActivityInANewTask() {
        snapAdKit.playAd()
        val intent = nextStartedActivity()!!
        assertEquals(InterstitialAdsActivity::class.java.name, intent.component!!.className)
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // test checks that bit alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun noFillPlaybackPlaysOnlyForNoFill() {
        val subscriber = NoFillPlaybackSubscriber<Throwable>(snapAdKit)
        // Only the message "No Fill" is expected to start playback; "Timeout" starts nothing.
        subscriber.accept(IllegalStateException("Timeout"))
        assertNull(nextStartedActivity())
        subscriber.accept(IllegalStateException("No Fill"))
        assertEquals(InterstitialAdsActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun withoutAContextInitForwardsNothingAndPlayAdStartsNothing() {
        // Xw wraps a provider whose context is null, since null?.applicationContext is null.
        val kit = newKit(null)
        kit.setupListener { event, slotId -> events.add(event to slotId) }
        kit.init()
        kit.adkitInternalEventSubject.a(AdsLoadedSucceed)
        kit.playAd()
        assertNoEventArrives()
        assertNull(nextStartedActivity())
    }

    @Test
    fun destroyReportsTheCountsAndStopsDelivery() {
        snapAdKit.loadInterstitial()
        snapAdKit.destroy()
        assertTrue(grapheneLite.counts.isEmpty())
        // Bo logs "$config ${counts}", and a map prints entries as key=value, hence
        // "LOAD_INTERSTITIAL=1".
        assertTrue(ShadowLog.getLogsForTag("Graphene").single().msg.contains("LOAD_INTERSTITIAL=1"))
        // A listener set after destroy() is expected to receive nothing.
        snapAdKit.setupListener { event, slotId -> events.add(event to slotId) }
        snapAdKit.adkitInternalEventSubject.a(AdsLoadedSucceed)
        assertNoEventArrives()
    }
}
