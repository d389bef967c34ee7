/*
 * Constructor-built item pairing a dynamic id with the praising users, the data
 * DynamicContentEntity reads from praiseList.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import java.util.List;

public class DynamicPraiseEntity extends DynamicIdEntity {

    public List<DynamicUserEntity> praiseEntities;

    public DynamicPraiseEntity(String id, List<DynamicUserEntity> praiseEntities) {
        super(id);
        this.praiseEntities = praiseEntities;
    }

}
