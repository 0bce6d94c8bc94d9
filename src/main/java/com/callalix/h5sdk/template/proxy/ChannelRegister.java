/*
 * Keeps one process-wide registry holding a single EntityInterface; getInstance returns the shared
 * object, and registEntity replaces whatever was stored before.
 */
package com.callalix.h5sdk.template.proxy;

import com.callalix.h5sdk.template.proxy.channel.EntityInterface;

/**
 * 渠道注册器
 */
public class ChannelRegister {

    /**
     * Null until registEntity is called, and each later call overwrites it.
     */
    private EntityInterface mEntityInterface;

    private static class SingleInstance {
        private static ChannelRegister mInstance = new ChannelRegister();
    }

    public static ChannelRegister getInstance() {
        return SingleInstance.mInstance;
    }

    /**
     * 注册EntityClass
     * @param entityInterface
     */
    public void registEntity(EntityInterface entityInterface) {
        this.mEntityInterface = entityInterface;
    }

    public EntityInterface getEntityInterface() {
        return this.mEntityInterface;
    }


}
