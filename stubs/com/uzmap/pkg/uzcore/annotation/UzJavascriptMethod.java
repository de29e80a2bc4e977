// Stand-in for the APICloud engine: marks a method that scripts may call.
package com.uzmap.pkg.uzcore.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UzJavascriptMethod {
}
