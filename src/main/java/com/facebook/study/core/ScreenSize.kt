/*
 * Declares five ordered states: Undefined first, then Small through XLarge.
 */
package com.facebook.study.core

enum class ScreenSize {
    Undefined, Small, Normal, Large, XLarge
}
