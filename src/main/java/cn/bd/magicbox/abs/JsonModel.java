/*
 * Base for reply models that copy their fields out of a parsed JSON value.
 */
package cn.bd.magicbox.abs;

/**
 * A reply model that fills itself from parsed JSON.
 */
public abstract class JsonModel {

    public abstract void populate(Object root);
}
