// Stand-in for the maker's code generation library member (names the generator of an annotation).
package com.facebook.metagen;

public @interface CodeGeneratorMetadataAnnotation {
    String generator();
}
