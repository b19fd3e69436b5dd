package a.b.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for a nullable annotation kept under an obfuscated name: marks a value that may be null. */
@Retention(RetentionPolicy.CLASS)
public @interface G {
}
