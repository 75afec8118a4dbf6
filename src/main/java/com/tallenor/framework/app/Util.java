/*
 * Finds the presenter named by a generic supertype's type arguments. For
 * YaboActivity<LoginPresenter>, it asks InstanceManager for LoginPresenter and returns that object
 * if it is a BasePresenter. The first match wins; otherwise the result is null.
 */
package com.tallenor.framework.app;

import com.tallenor.framework.manager.InstanceManager;
import com.tallenor.framework.mvp.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class Util {
    static <P extends BasePresenter> P createPresenter(Type type) throws Exception {
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            if (pt.getActualTypeArguments().length > 0) {
                for (Type t : pt.getActualTypeArguments()) {
                    // Type variables, wildcards and nested parameterized types are not Class
                    // objects, so they are skipped.
                    if (t instanceof Class){

                        Object object = InstanceManager.getInstance((Class) t);
                        if(object instanceof  BasePresenter){
                            return (P) object;
                        }
                    }
                }
            }
        }
        return null;
    }
}
