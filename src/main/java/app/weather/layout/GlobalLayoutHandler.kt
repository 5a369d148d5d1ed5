/*
 * Runs one of several layout callbacks, chosen by kind, when the view tree that target belongs to
 * finishes a layout pass. target is cast to the type its kind expects, so a mismatched pair fails
 * with ClassCastException. Kinds 0, 1 and 2, and every kind not matched, remove the listener first
 * and act once. Kind 5 removes it after its check. Kinds 3, 4 and 6 stay registered and check
 * their popup again on every layout pass.
 */
package app.weather.layout

import com.skydoves.colorpickerview.ColorHsvPalette
import android.content.SharedPreferences
import android.graphics.Point
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.skydoves.colorpickerview.ColorPickerView
import app.util3.c
import app.util3.d
import base.ViewModelCoroutines
import com.lanrarel.simpleweather.main.LocationsFragment
import com.lanrarel.simpleweather.main.WeatherNowFragment
import content.ContentLayoutCoroutine
import n.StandardMenuPopup
import n.CascadingMenuInfo
import n.CascadingMenuPopup
import o.DropdownPopup
import o.AppCompatSpinner
import p5.PointMapper
import util.PreferenceKeys
import weatherlist.WeatherListCoroutine
import widget.ViewHolderHost

class GlobalLayoutHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            // Restores the saved color and selector position once the picker is laid out
            0 -> {
                val view = target as ColorPickerView
                // Removed first, so the restore below runs only for the first completed layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Turns off clipping in the parent, which lets the picker draw outside its own
                // bounds.
                if (view.parent != null && view.parent is ViewGroup) {
                    (view.parent as ViewGroup).setClipChildren(false)
                }
                if (view.preferenceName != null) {
                    val manager = view.I
                    val preferenceName = view.preferenceName
                    val preferences = manager.b as SharedPreferences
                    if (preferenceName != null) {
                        val name = view.preferenceName
                        view.setPureColor(preferences.getInt(name + "_COLOR", -1))
                        // Saved selector coordinates default to the center. For example, a width
                        // of 400 and a measured height of 300 give (200, 150) when no position was
                        // stored.
                        val center = Point(view.width / 2, view.measuredHeight / 2)
                        val x = Point(
                            preferences.getInt(PreferenceKeys.join(name, "_SELECTOR_X"), center.x),
                            preferences.getInt(PreferenceKeys.join(name, "_SELECTOR_Y"), center.y),
                        ).x
                        val y = Point(
                            preferences.getInt(PreferenceKeys.join(name, "_SELECTOR_X"), center.x),
                            preferences.getInt(PreferenceKeys.join(name, "_SELECTOR_Y"), center.y),
                        ).y
                        val color = preferences.getInt(name + "_COLOR", -1)
                        view.a = color
                        view.b = color
                        view.c = Point(x, y)
                        view.setCoordinate(x, y)
                        view.fireColorListener(view.color, false)
                        view.d(view.c)
                    }
                    // PickerRunnable is posted only for an HSV palette with a stored color other
                    // than -1, and it runs after this layout callback returns.
                    val savedColor = preferences.getInt(view.preferenceName + "_COLOR", -1)
                    if (view.d.drawable is ColorHsvPalette && savedColor != -1) {
                        view.post(PickerRunnable(view, savedColor, 1))
                    }
                } else {
                    // Without a preference name nothing is restored. The point returned by PointMapper.getColorPoint
                    // for the center is taken as the selection, and the color is read at that
                    // point.
                    val centerX = view.width / 2
                    val centerY = view.measuredHeight / 2
                    val point = PointMapper.getColorPoint(view, Point(centerX, centerY))
                    val color = view.c(point.x, point.y)
                    view.a = color
                    view.b = color
                    view.c = Point(point.x, point.y)
                    view.setCoordinate(point.x, point.y)
                    view.fireColorListener(view.color, false)
                    view.d(view.c)
                }
            }

            1 -> {
                val host = target as ViewHolderHost
                // Acts once, on the host's first completed layout.
                host.viewTreeObserver.removeOnGlobalLayoutListener(this)
                host.onHostReady()
            }

            2 -> {
                val fragment = target as WeatherNowFragment
                // Removed from the content view's observer before launching, so each registration
                // starts the coroutine only once.
                fragment.binding.contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                ViewModelCoroutines.launch(fragment, WeatherListCoroutine(fragment, null))
            }

            // Re-shows the menus while the anchor is visible, otherwise dismisses the popup
            3 -> {
                val popup = target as CascadingMenuPopup
                // Nothing happens when the popup is closed, when it has no menus, or when its
                // first menu window is modal.
                if (popup.isShowing()) {
                    val menus = popup.mShowingMenus
                    if (menus.size > 0 && !(menus[0] as CascadingMenuInfo).window.isModal) {
                        val anchor = popup.mShownAnchorView
                        if (anchor != null && anchor.isShown) {
                            // Every menu window is shown again, not only the first one.
                            for (info in menus) {
                                (info as CascadingMenuInfo).window.show()
                            }
                        } else {
                            popup.dismiss()
                        }
                    }
                }
            }

            // Re-shows the window while the anchor is visible, otherwise dismisses the popup
            4 -> {
                val popup = target as StandardMenuPopup
                if (popup.isShowing()) {
                    val window = popup.mPopup
                    // A modal window is left alone, whether or not its anchor is visible.
                    if (!window.isModal) {
                        val anchor = popup.mShownAnchorView
                        if (anchor != null && anchor.isShown) {
                            window.show()
                        } else {
                            popup.dismiss()
                        }
                    }
                }
            }

            // Passes the spinner's text direction and alignment on to its popup
            5 -> {
                val spinner = target as AppCompatSpinner
                // Only shown when the internal popup is closed, so an already open popup is not
                // shown again.
                if (!spinner.internalPopup.isShowing) {
                    val textDirection = spinner.textDirection
                    val textAlignment = spinner.textAlignment
                    spinner.mPopup.show(textDirection, textAlignment)
                }
                // Removal happens in every case, so this callback acts for a single layout pass. A
                // null observer is skipped.
                val viewTreeObserver = spinner.viewTreeObserver
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }

            // Keeps the popup only while its anchor is attached and visible
            6 -> {
                val popup = target as DropdownPopup
                // Throws NullPointerException if the popup has no anchor.
                val anchor = popup.anchorView!!
                // getGlobalVisibleRect fills popup.mVisibleRect and returns false when the anchor is fully
                // clipped, and a clipped anchor dismisses the popup.
                if (anchor.isAttachedToWindow && anchor.getGlobalVisibleRect(popup.mVisibleRect)) {
                    // Width is recomputed before every show so that it matches the current
                    // content.
                    popup.computeContentWidth()
                    popup.show()
                } else {
                    popup.dismiss()
                }
            }

            else -> {
                // Every kind not matched above ends up here, so target must be a
                // LocationsFragment.
                val fragment = target as LocationsFragment
                fragment.binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                ViewModelCoroutines.launch(fragment, ContentLayoutCoroutine(fragment, null))
            }
        }
    }
}
