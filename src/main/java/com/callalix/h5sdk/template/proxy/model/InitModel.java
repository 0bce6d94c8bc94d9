/*
 * Empty model passed to Entity.init, which does not read it.
 */
package com.callalix.h5sdk.template.proxy.model;

public class InitModel {
}
