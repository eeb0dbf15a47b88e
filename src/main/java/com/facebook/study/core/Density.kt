/*
 * Screen density buckets with scale factors relative to mdpi at 1.0; xxhdpi, for example, is 3x.
 */
package com.facebook.study.core

enum class Density(val densityMultiplier: Float) {
    ldpi(0.75f),
    mdpi(1f),
    hdpi(1.5f),
    xhdpi(2f),
    xxhdpi(3f),
    xxxhdpi(4f);

    companion object
}
