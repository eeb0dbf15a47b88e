/*
 * Splits on whitespace runs and drops blank pieces: " a  b" gives [a, b].
 */
package com.facebook.study.login

private val regex = Regex("\\s+")

fun String.split(): List<String> = split(regex).filter { it.isNotBlank() }
