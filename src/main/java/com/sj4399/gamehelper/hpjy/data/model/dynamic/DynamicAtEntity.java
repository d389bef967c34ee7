/*
 * List item pairing a dynamic id with a list of DynamicUserEntity, the same type DynamicInfoEntity
 * reads from the key at.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import java.util.List;

public class DynamicAtEntity extends DynamicIdEntity {
    public List<DynamicUserEntity> atEntities;

    public DynamicAtEntity(String id, List<DynamicUserEntity> atEntities) {
        super(id);
        this.atEntities = atEntities;
    }

}
