/*
 * Declares five ordered states: Undefined first, then Small through XLarge.
 */
package com.facebook.study.core

enum class RuntimeState {
    Undefined, Small, Normal, Large, XLarge
}
