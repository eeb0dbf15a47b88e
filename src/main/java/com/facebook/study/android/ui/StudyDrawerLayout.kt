package com.facebook.study.android.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeHandler.ControllerChangeListener
import com.facebook.study.R
import com.facebook.study.android.StudyActivity
import com.facebook.study.android.ui.DrawerMenu.DrawerItemType
import com.facebook.study.android.ui.ToolbarController.UpButtonType

/**
 * The activity's content: the toolbar above the screens' [container], and the navigation drawer
 * (R.layout.drawer) laid over both from the start side while open.
 */
class StudyDrawerLayout(context: Context) : FrameLayout(context), ControllerChangeListener {
    val toolbar = ToolbarController(context)
    val container = ChangeHandlerFrameLayout(context)

    /**
     * Read by StudyActivity's back handling: Cross ends the task.
     */
    var upButtonType = UpButtonType.Menu

    private val scrim = View(context)
    private val drawer = LayoutInflater.from(context).inflate(R.layout.drawer, this, false)
    private val menu = DrawerMenu(drawer.findViewById(R.id.drawerLinearLayout))
    private var isLocked = false

    val isNavDrawerOpen: Boolean
        get() = drawer.visibility == View.VISIBLE

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(MATCH_PARENT, context.getActionBarHeight()))
            addView(container, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        scrim.setBackgroundColor(0x66000000)
        scrim.setOnClickListener { closeNavDrawer() }
        addView(scrim)
        addView(drawer)
        closeNavDrawer()
        // The up button opens the drawer while it is unlocked and goes up otherwise.
        toolbar.setNavigationOnClickListener {
            if (isLocked) (context as StudyActivity).handleUpPressed() else openNavDrawer()
        }
    }

    private fun openNavDrawer() = setDrawerVisibility(View.VISIBLE)

    fun closeNavDrawer() = setDrawerVisibility(View.GONE)

    private fun setDrawerVisibility(visibility: Int) {
        scrim.visibility = visibility
        drawer.visibility = visibility
    }

    /**
     * 0 unlocks the drawer, as DrawerLayout.LOCK_MODE_UNLOCKED; any other mode locks it closed.
     */
    fun setDrawerLockMode(lockMode: Int) {
        isLocked = lockMode != 0
        if (isLocked) closeNavDrawer()
    }

    fun lockNavDrawer() = setDrawerLockMode(1)

    fun selectItem(name: String) = menu.selectItem(name)

    fun hidePauseItem() = menu.hideItem(DrawerItemType.Pause)

    fun hideDownYourInfoItem() = menu.hideItem(DrawerItemType.DownYourInfo)

    /**
     * A coloured toolbar with an up arrow and [actionBarTitle] (0 for none); the drawer is locked.
     */
    fun showArrowUpButton(
        @StringRes actionBarTitle: Int = 0,
        @ColorRes statusBarColorId: Int = R.color.colorPrimaryDark
    ) {
        toolbar.configure(R.color.colorPrimary, actionBarTitle, R.color.colorActionBarText,
            R.color.colorActionBarText, statusBarColorId, UpButtonType.Arrow)
        upButtonType = UpButtonType.Arrow
        lockNavDrawer()
    }

    fun setActionBarTitle(@StringRes actionBarTitle: Int) = showArrowUpButton(actionBarTitle)

    /**
     * A transparent toolbar whose up arrow is tinted with [colorId]; 0 shows no up button.
     */
    fun setToolbarTint(@ColorRes colorId: Int) {
        toolbar.configure(android.R.color.transparent, 0, 0, colorId, 0, UpButtonType.Arrow, 0f)
        if (colorId == 0) toolbar.navigationIcon = null
        upButtonType = UpButtonType.Arrow
        lockNavDrawer()
    }

    override fun onChangeStarted(
        to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
        handler: ControllerChangeHandler
    ) = closeNavDrawer()

    override fun onChangeCompleted(
        to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
        handler: ControllerChangeHandler
    ) {
    }
}
