/*
 * Pairs one EquipmentEntity with its BaseAttribute list; the constructor stores both references as
 * given without copying, so later changes to the list show here.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.ArrayList;

public class EquipmentDetailEntity implements DisplayItem {

    public EquipmentEntity equipmentEntity;
    public ArrayList<BaseAttribute> baseAttributes;

    public EquipmentDetailEntity(EquipmentEntity equipmentEntity, ArrayList<BaseAttribute> baseAttributes) {
        this.equipmentEntity = equipmentEntity;
        this.baseAttributes = baseAttributes;
    }
}
