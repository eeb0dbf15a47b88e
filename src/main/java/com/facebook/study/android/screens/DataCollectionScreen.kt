/*
 * Builds the data collection screen on a HelpCenterPresenter, with an up arrow in the toolbar.
 * bindViews fills each text view with locale-formatted strings and wires their link phrases to
 * presenter callbacks. The down-your-info block depends on a feature toggle. The paired devices
 * block depends on stored program state. Bullet binding is delegated to the Tos2 binder.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.study.AppResources
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.linkResource
import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.HelpCenterPresenter

class DataCollectionScreen : BaseScreen<BaseViewModel>() {
    private lateinit var termsPolicyFooter: TextView

    /**
     * Every cast to HelpCenterPresenter in bindViews relies on this method returning that type.
     */
    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel {
        return HelpCenterPresenter(scope, navigator)
    }

    override val screenName: Screen get() {
        return Screen.DataCollection
    }

    override val layoutId: Int get() {
        return AppResources.Layouts.data_collection
    }

    override fun setupToolbar(cv: StudyDrawerLayout) {
        cv.showArrowUpButton()
    }

    override fun bindViews(root: View) {
        super.bindViews(root)
        val text = root.findViewById<TextView>(AppResources.Ids.dataCollectionDownYourInfoText)
        val title = root.findViewById<TextView>(AppResources.Ids.dataCollectionDownYourInfoTitle)

        // When the toggle is off, both the text and its title are set to GONE, so they take no
        // space in the layout.
        if (interactor.scope.featureToggles.isDownYourInfoEnabled()) {
            // The link phrase is passed in as the format argument, and the same string resource is
            // then given to linkResource, so the shown phrase and the linked phrase come from one
            // resource.
            text.text = java.lang.String.format(
                interactor.scope.device.locale, 
                text.getViewString(AppResources.Strings.dataCollectionDownYourInfoText),
                text.getViewString(AppResources.Strings.dataCollectionDownYourInfoLink)
            )
            text.linkResource(
                AppResources.Strings.dataCollectionDownYourInfoLink,
                (interactor as HelpCenterPresenter)::onClickDownYourInfoViewpoints
            )
        } else {
            text.visibility = View.GONE
            title.visibility = View.GONE
        }

        termsPolicyFooter = root.findViewById(AppResources.Ids.dataCollectionFooter)
        // The terms phrase is the first format argument and the policy phrase the second; the two
        // linkResource calls below use these same resources.
        termsPolicyFooter.text = java.lang.String.format(
            interactor.scope.device.locale, 
            termsPolicyFooter.getViewString(AppResources.Strings.dataCollectionFooter),
            termsPolicyFooter.getViewString(AppResources.Strings.dataCollectionFooterClick1),
            termsPolicyFooter.getViewString(AppResources.Strings.dataCollectionFooterClick2)
        )

        termsPolicyFooter.linkResource(
            AppResources.Strings.dataCollectionFooterClick1,
            (interactor as HelpCenterPresenter)::onClickTerms
        )
        termsPolicyFooter.linkResource(
            AppResources.Strings.dataCollectionFooterClick2,
            (interactor as HelpCenterPresenter)::onClickPolicy
        )


        // If everCompleted is true, the consent text helper formats this section with the device
        // locale; otherwise the paired devices container is hidden.
        val isPairedDevicesEnabled = interactor.scope.oneTimePrograms.loadProgram(DeviceSetting.PairedDevices).everCompleted
        if (isPairedDevicesEnabled) {
            PairedDevicesConsentScreen.ConsentTextHelper.formatProgramText(root, interactor.scope.device.locale)
        } else root.findViewById<LinearLayout>(AppResources.Ids.pairedDevicesContent).visibility = View.GONE

        Tos2Screen.Tos2Binder.bindBullets(root, interactor as HelpCenterPresenter)
    }
}
