/*
 * An empty class; its internal constructor lets only this module create instances.
 */
package com.facebook.study.core

class Placeholder internal constructor()
