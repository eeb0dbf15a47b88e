// Stand-in for the maker's compiler plugin library member (keep or omit a generated method).
package com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation

enum class DataClassOption {
  KEEP,
  OMIT,
}
