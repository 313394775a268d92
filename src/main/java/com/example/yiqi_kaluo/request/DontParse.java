package com.example.yiqi_kaluo.request;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标记 对应用户自定义实体类中的setXxx()方法中,指示不需要反序列解析.
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface DontParse {

	/**
	 * 默认为true,为true时parser跳过此方法.<br>
	 * 为false时parser解析行为和没有此标记的方法一样.
	 */
	boolean value() default true;
}
