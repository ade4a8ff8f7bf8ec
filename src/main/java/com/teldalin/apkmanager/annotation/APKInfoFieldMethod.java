/*
 * Runtime-retained field annotation that pairs a field with a getter name and a string key, so
 * both can be read by reflection.
 */
package com.teldalin.apkmanager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface APKInfoFieldMethod {

    /**
     * APKInfo里对应的方法名
     */
    String getterName();

    String fieldKey();

}
