package com.peltevan.developtools.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**用于注入方法层级的Router注册
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EnteranceMethod {

    /**
     * @return 返回该方法所提供的功能的注册路径
     */
    String methodPath();

}
