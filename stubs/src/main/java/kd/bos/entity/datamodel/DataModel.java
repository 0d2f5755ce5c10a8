package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform's form data model: one data entity whose fields are set by key.
 */
public class DataModel {
    private final DynamicObject dataEntity = new DynamicObject();

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    public void setValue(String key, Object value) {
        dataEntity.set(key, value);
    }
}
