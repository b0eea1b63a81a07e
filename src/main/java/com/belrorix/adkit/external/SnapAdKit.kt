/*
 * SnapAdKit registers the app, prepares interstitial or rewarded loads, launches the interstitial
 * activity and passes events on to an external listener. Internal events go through
 * adkitInternalEventSubject, and init subscribes to it on a computation scheduler; that
 * subscription is the only place events are mapped and handed to externalListener. The load
 * methods record a metric and otherwise only rewrite the current AdKitTweakData in
 * adTweakDataSubject, which updateSlotId fills with defaults when none exists yet. The
 * subscriptions are kept in disposableManager, and destroy drops the listener and clears that
 * manager and the user session.
 */
package com.belrorix.adkit.external

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.belrorix.adkit.addisposable.AdKitUserSessionDisposable
import com.belrorix.adkit.adregister.AdKitPreference
import com.belrorix.adkit.adregister.AdRegisterer
import com.belrorix.adkit.config.AdKitTweakData
import com.belrorix.adkit.config.DismissDelayTweakData
import com.belrorix.adkit.config.TweakBooleanData
import com.belrorix.adkit.framework.AdExternalContextProvider
import com.belrorix.adkit.internal.AE
import com.belrorix.adkit.internal.Ay
import com.belrorix.adkit.internal.Bo
import com.belrorix.adkit.internal.Ef
import com.belrorix.adkit.internal.Pw
import com.belrorix.adkit.internal.Ww
import com.belrorix.adkit.internal.Xm
import com.belrorix.adkit.internal.Xw
import com.belrorix.adkit.internal.Yf
import com.belrorix.adkit.internal.jD
import com.belrorix.adkit.internal.pg
import com.belrorix.adkit.internal.yo
import com.belrorix.adkit.internal.zo
import com.belrorix.adkit.metric.AdKitGrapheneConfigSource
import com.belrorix.adkit.repository.AdKitRepository

class SnapAdKit(
    @JvmField val logger: pg,
    @JvmField val adKitUserSessionDisposable: AdKitUserSessionDisposable,
    @JvmField val disposableManager: Ef,
    @JvmField val adRegisterer: AdRegisterer,
    @JvmField val adContextProvider: Xw<AdExternalContextProvider>,
    @JvmField val preference: AdKitPreference,
    @JvmField val adTweakDataSubject: Pw<AdKitTweakData>,
    @JvmField val adkitInternalEventSubject: Ww<InternalAdKitEvent>,
    @JvmField val scheduler: Yf,
    @JvmField val adKitRepository: AdKitRepository,
    @JvmField val grapheneLiteLifecycleManager: Bo,
    @JvmField val grapheneLite: zo,
    @JvmField val adKitGrapheneConfigSource: AdKitGrapheneConfigSource
) {

    companion object {
        const val TAG = "SnapAdKit"

        const val REQUEST_TYPE: String = "request_type"

        /**
         * NoFillPlaybackSubscriber checks throwable messages against this value to decide whether
         * to call playAd.
         */
        const val NO_FILL_EXCEPTION_MESSAGE = "No Fill"
        const val REQUEST_FAILED_SUBMIT_REASON_DIMENSION = "request_failed_submit_reason"
        const val IS_NO_FILL_DIMENSION = "is_no_fill"

        // Starts the activity after reporting the click to SafeDK brand safety
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns here, so nothing is reported and no activity is started.
            if (intent == null) {
                return
            }
            // The click is reported under this package name before the intent is handed to the
            // context.
            BrandSafetyUtils.detectAdClick(intent, "com.belrorix.adkit")
            context.startActivity(intent)
        }
    }

    /**
     * Set by setupListener and reset to null by destroy; while it is null, emitExternalEvents
     * delivers nothing.
     */
    @JvmField
    var externalListener: SnapAdEventListener? = null

    fun setupListener(listener: SnapAdEventListener?) {
        this.externalListener = listener
    }

    fun updateSlotId(publisherSlotId: String?) {
        // When tweak data exists, a copy with only the slot id changed is passed back to the
        // subject; when k() yields null, the elvis branch builds a default object instead.
        adTweakDataSubject.k()?.copy(
            publisherSlotId = publisherSlotId
        )?.run {
            adTweakDataSubject.a(this)
        } ?: run { // There is no tweak data yet
            // The defaults set the dismiss-button visibility and VAST refetch tweaks to FALSE,
            // allow 20 ad fetch retries and use a default dismiss delay.
            adTweakDataSubject.a(
                AdKitTweakData(
                    publisherSlotId = publisherSlotId,
                    dismissButtonVisibilityTweak = TweakBooleanData.FALSE,
                    maxAdFetchRetriesTweak = 20,
                    enableVastRefetch = TweakBooleanData.FALSE,
                    dismissDelayTweakData = DismissDelayTweakData()
                )
            )
        }
    }

    fun register(
        appId: String,
        location: Location?
    ) {
        // The flag is the negation of Ay.a on the stored and the new app ids, and it is computed
        // before appId is overwritten, so the old id is the one compared.
        val isForceRegistrationFlagChanged = !Ay.a(preference.appId, appId)
        preference.shouldForceRegistration = isForceRegistrationFlagChanged
        preference.appId = appId
        // This check runs after the preferences are written, so on a tablet the new appId is still
        // saved, but registration is skipped and AdsInitFailed is sent to the event subject
        // instead.
        if (checkIsTablet()) {
            adkitInternalEventSubject.a(
                AdsInitFailed(
                    IllegalStateException(
                        "Ad init failed, Ad Kit cannot be used on tablets"
                    )
                )
            )
            return
        }
        // A registration result turns into AdsInitSucceed or AdsInitFailed on the event subject,
        // and the returned disposable is kept in disposableManager.
        adRegisterer.register().a(
            {
                adkitInternalEventSubject.a(AdsInitSucceed)
            },
            {
                logger.ads(TAG, "Ad init failed ${jD.a(it)}")
                adkitInternalEventSubject.a(AdsInitFailed(it))
            }
        ).also { disposable ->
            disposableManager.addDisposable(disposable)
        }
    }

    fun init() {
        // Graphene setup runs before the context checks, so it still happens when init aborts for
        // a missing context or package name.
        initGrapheneLite()
        val appContext = adContextProvider.get().context
        val bundleId = appContext?.packageName
        if (appContext == null) {
            logger.ads(TAG, "Application context is null, aborting init")
            return
        } else if (bundleId == null) {
            logger.ads(TAG, "Application package name cannot be null")
            return
        } else {
            preference.bundleId = bundleId
        }

        // Each internal event is handled on the computation scheduler named SnapAdKit and mapped
        // to external events; any errors from this stream are only logged.
        adkitInternalEventSubject
            .a(
                scheduler.computation(
                    "SnapAdKit"
                )
            )
            .a(
                { internalEvent: InternalAdKitEvent ->
                    emitExternalEvents(internalEvent)
                },
                { throwable ->
                    logger.ads(TAG, "Unable to emit external events $throwable")
                }
            )
            .also { disposable -> disposableManager.addDisposable(disposable) }
    }

    fun getSdkVersion(): String = "1.1.0"

    /**
     * The listener is cleared before the disposables, so events still in flight find no listener
     * to deliver to.
     */
    fun destroy() {
        grapheneLiteLifecycleManager.destroy()
        externalListener = null
        disposableManager.clearDisposedDisposables()
        adKitUserSessionDisposable.clear()
    }

    fun loadInterstitial() {
        // Record the load metric
        yo.a(grapheneLite, AE.LOAD_INTERSTITIAL, 0L, 2, null)
        // The tweak data is switched to interstitial mode and the additional format type is reset;
        // if no tweak data exists yet, for example before updateSlotId, only the metric is
        // recorded.
        val updatedTweakData = adTweakDataSubject.k()?.copy(
            isShowingRewardedVideo = false,
            additionalFormatType = Xm.ADDITIONAL_FORMAT_TYPE_UNSET
        )
        if (updatedTweakData != null) {
            adTweakDataSubject.a(updatedTweakData)
        }
    }

    fun playAd() {
        val appContext = adContextProvider.get().context
        if (appContext == null) {
            logger.ads(TAG, "Context is not loaded!")
            return
        }
        val intent = Intent(appContext, InterstitialAdsActivity::class.java)
        // The flag is needed because the intent is started from the provider's context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(appContext, intent)
    }

    fun loadRewarded() {
        // Record the load metric
        yo.a(grapheneLite, AE.LOAD_REWARD, 0L, 2, null)
        // Same as loadInterstitial, except that isShowingRewardedVideo is set to true.
        val updatedTweakData = adTweakDataSubject.k()?.copy(
            isShowingRewardedVideo = true,
            additionalFormatType = Xm.ADDITIONAL_FORMAT_TYPE_UNSET
        )
        if (updatedTweakData != null) {
            adTweakDataSubject.a(updatedTweakData)
        }
    }

    private fun initGrapheneLite() {
        grapheneLiteLifecycleManager.a(adKitGrapheneConfigSource.getGrapheneConfig())
    }

    private fun emitExternalEvents(internalEvent: InternalAdKitEvent) {
        // One internal event can map to several external events, and each is sent with the current
        // slot id, or with null when there is no tweak data.
        internalEvent.toExternalEvent().forEach { event ->
            externalListener?.onEvent(event, adTweakDataSubject.k()?.publisherSlotId)
        }
    }

    private fun checkIsTablet(): Boolean {
        // Large and xlarge screen layouts both count as tablets; for example, a layout whose
        // masked size is SCREENLAYOUT_SIZE_LARGE returns true. With no context the result is
        // false, so registration goes ahead.
        return adContextProvider.get().context?.run {
            val xLargeTablet: Boolean = resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
            val largeTablet: Boolean = resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
            xLargeTablet || largeTablet
        } ?: false
    }
}
