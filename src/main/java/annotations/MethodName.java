package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Представляет аннотацию для методов.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodName {

    /**
     * Значение, заданное аннотацией.
     *
     * @return строковое значение; по умолчанию пустая строка
     */
    String value() default "";
}
