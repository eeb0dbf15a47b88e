/*
 * Lets the user pick one of four pause lengths and confirm it, which records a pause interval
 * starting now. bindViews fills the lateinit views and wires the clicks, so it must run before
 * either click handler or onIntervalChanged touches them. The PausePresenter created here holds
 * the selected index and decides which indices are selectable. It calls back into
 * onIntervalChanged to redraw the button, radio and pause-end-text state. Confirming logs the
 * duration in ISO-8601 form, appends the interval to the presenter's pause settings, logs it and
 * pops back to the root screen.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.ToolbarController.UpButtonType
import com.facebook.study.android.ui.dpToPx
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.setTintedDrawable
import com.facebook.study.duration.IsoDurationBuilder
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.login.TimeInterval
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.PausePresenter

class PauseScreen : BaseScreen<BaseViewModel>(), PausePresenter.PauseCallback {
  private lateinit var radioGroup: RadioGroup
  /**
   * The array order matters: position 0..3 becomes the presenter's selectedIndex and later indexes
   * PausePresenter.PAUSE_DURATIONS.
   */
  private lateinit var radioItems: Array<RadioButton>
  private lateinit var currentPauseEndText: TextView
  private lateinit var btn: Button

  override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel =
    PausePresenter(scope, navigator, this)

  override val screenName get() = Screen.Pause

  override val layoutId get() = R.layout.pause

  override fun setupToolbar(drawer: StudyDrawerLayout) = with(drawer) {
    toolbar.configure(
      colorId = R.color.colorPrimary,
      titleRes = R.string.pauseActionBarTitle,
      titleTextColorId = R.color.colorActionBarText,
      upArrowTint = R.color.colorActionBarText,
      statusBarColorId = R.color.colorPrimaryDark,
      buttonType = UpButtonType.Arrow,
      navigationIconMarginStart = context.dpToPx(8)
    )
    lockNavDrawer()
  }

  override fun bindViews(root: View) {
    super.bindViews(root)
    radioGroup = root.findViewById(R.id.pauseRadioGroup)
    radioItems = arrayOf<RadioButton>(
        root.findViewById(R.id.pauseRadioItem1),
        root.findViewById(R.id.pauseRadioItem2),
        root.findViewById(R.id.pauseRadioItem3),
        root.findViewById(R.id.pauseRadioItem4)
    )
    currentPauseEndText = root.findViewById(R.id.pauseCurrentPauseEndTxt)
    btn = root.findViewById(R.id.pauseBtn)

    radioItems.forEachIndexed { index, radioButton ->
      radioButton.setOnClickListener { view -> onRadioItemClicked(index, view) }
    }
    currentPauseEndText.setTintedDrawable(
        R.drawable.facebook_icons_pause_circle_filled_24, R.color.colorTxtGrey45)
    btn.setOnClickListener { view -> onPauseButtonClicked(view) }
  }

  private fun onRadioItemClicked(id: Int, view: View) {
    val interactor = interactor as PausePresenter
    // A click on an index the presenter rejects changes nothing: the selection stays as it was, no
    // event is sent and nothing is redrawn.
    if (interactor.isSelectable(id)) {
      interactor.selectedIndex = id
      val logger = interactor.scope.logger.createClickLogger()
      val selectedIndex = interactor.selectedIndex
      logger.sendEvent(
          "pause", "click", "radio", "radio", selectedIndex.toString())
      // An empty pause text hides the current-pause-end line, and both the confirm button and the
      // radio group stay enabled.
      interactor.callback.onIntervalChanged(true, true, interactor.selectedIndex, "")
    }
  }

  private fun onPauseButtonClicked(view: View) {
    val interactor = interactor as PausePresenter
    // The selection is checked again here, so a press with no selectable index set does nothing.
    if (interactor.isSelectable(interactor.selectedIndex)) {
      val duration = PausePresenter.PAUSE_DURATIONS[interactor.selectedIndex]
      val logger = interactor.scope.logger.createClickLogger()
      // ISO-8601 form of the duration, e.g. "PT1H30M"
      val isoDuration = buildString {
        append("PT")
        val action: (Int, Int, Int, Int) -> Unit = IsoDurationBuilder(this)
        // Splits the total milliseconds into hours, minutes, seconds and millis. For example,
        // 5,400,000 ms gives millis 0, totalSeconds 5400, seconds 0, totalMinutes 90 and minutes
        // 30, so the builder gets (1, 30, 0, 0).
        val millis = (duration.millis % 1000L).toInt()
        val totalSeconds = duration.millis / 1000L
        val seconds = (totalSeconds % 60L).toInt()
        val totalMinutes = totalSeconds / 60L
        val minutes = (totalMinutes % 60L).toInt()
        action((totalMinutes / 60L).toInt(), minutes, seconds, millis)
      }
      logger.sendEvent(
          "pause", "click", "button", "pause", isoDuration)

      val settings = interactor.pauseSettings
      // The interval starts at the settings clock's current time and lasts the chosen duration.
      val interval = TimeInterval(settings.scope.clock.now(), duration)
      // Adds the new interval to the stored pauses by reassigning the property instead of changing
      // it in place.
      settings.pauses = settings.pauses + interval
      val settingsLogger = settings.scope.logger.createLogicLogger()
      settingsLogger.logEvent(
          "pause", "paused_intervals", "paused_intervals", interval.toString())
      // Only runs after the pause is stored and logged, so the root screen sees the new interval.
      interactor.navigator.popToRoot()
    }
  }

  override fun onIntervalChanged(shouldEnableConfirm: Boolean, shouldEnableRadioGroup: Boolean,
                                 selectedIndex: Int, currentPauseText: String) {
    btn.isEnabled = shouldEnableConfirm
    radioItems.forEachIndexed { index, radioButton ->
      radioButton.isEnabled = shouldEnableRadioGroup
      // A selectedIndex outside 0..3 leaves every button unchecked.
      radioButton.isChecked = (index == selectedIndex)
    }
    val pauseTextVisible = currentPauseText.isNotEmpty()
    // The text is assigned even when the line is hidden, so for an empty pause text it holds only
    // the label and a trailing space.
    currentPauseEndText.visibility = if (pauseTextVisible) View.VISIBLE else View.GONE
    currentPauseEndText.text = "${currentPauseEndText.getViewString(
        R.string.pauseCurrentPauseEndTxt)} $currentPauseText"
  }
}
