/*
 * Empty base hooks a module can override to set up its services and entry routes.
 */
package com.peltevan.developtools.router.module;

public  class  ModuleRegister{
    public void initModuleService(){};

    public void initModuleEnterence(){}
}
