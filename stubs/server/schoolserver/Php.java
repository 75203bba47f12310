// Marks a static method Object m(Req) of the school server stand-in as the answer to the named endpoints.
package schoolserver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Each value is a file name ("login.php"), or "folder/file" when the file name alone means two things, or "*.ext" for
 * every file of that extension that has no route of its own.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface Php {
    String[] value();

    /** The answer's content type: JSON (the method's answer as JSON), or another type whose text the method answers. */
    String type() default "application/json";
}
