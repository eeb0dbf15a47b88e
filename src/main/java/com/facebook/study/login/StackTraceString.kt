package com.facebook.study.login

import java.io.PrintWriter
import java.io.StringWriter

fun Exception.stackTraceString(): String = StringWriter().also { printStackTrace(PrintWriter(it)) }.toString()
