package com.facebook.storage.attribution;

import com.facebook.metagen.CodeGeneratorMetadataAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Class level annotation showing that this class uses storage */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@CodeGeneratorMetadataAnnotation(generator = "com.facebook.metagen.generator.mustache.MustacheCodeGenerator")
public @interface UsesStorage {}
